/*
 * Declines every authentication challenge: OkHttp treats a null request from authenticate as
 * giving up, so the 401 or 407 response reaches the caller unchanged.
 */
package app.network.okhttp;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class NullAuthenticator implements Authenticator {
  public static final NullAuthenticator instance = new NullAuthenticator();

  private NullAuthenticator() {
  }

  @Override public final Request authenticate(Route route, Response response) throws IOException {
    AuthenticateArguments.check(route, response);
    return null;
  }
}
