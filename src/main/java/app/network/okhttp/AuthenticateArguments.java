package app.network.okhttp;

import okhttp3.Response;
import okhttp3.Route;

/** Argument check NullAuthenticator runs before answering a challenge: the response is required, the route may be null. */
final class AuthenticateArguments {
  private AuthenticateArguments() {
  }

  static void check(Route route, Response response) {
    if (response == null) throw new NullPointerException("response");
  }
}
