/*
 * Timeout task posted by AnalyticsManager.setSessionKeepAlive(true). It first clears the
 * keep-alive flag, which also removes any pending copies, so the Appsee listener stops holding the
 * session open; then it ends the Appsee session.
 */
package unnamed;

import com.appsee.Appsee;

final class SessionCloser implements Runnable {
  private final AnalyticsManager manager;

  private SessionCloser(AnalyticsManager manager) {
    this.manager = manager;
  }

  public static Runnable create(AnalyticsManager manager) {
    return new SessionCloser(manager);
  }

  public void run() {
    manager.setSessionKeepAlive(false);
    Appsee.finishSession(true, true);
  }
}
