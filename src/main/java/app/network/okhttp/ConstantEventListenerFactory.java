/*
 * Supplies OkHttp with one shared EventListener for every call, so any state the listener keeps
 * spans all calls, including concurrent ones.
 */
package app.network.okhttp;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ConstantEventListenerFactory implements EventListener.Factory {
  private final EventListener listener;

  public ConstantEventListenerFactory(EventListener listener) {
    this.listener = listener;
  }

  @Override public final EventListener create(Call call) {
    EventListener.a(listener, call);
    return listener;
  }
}
