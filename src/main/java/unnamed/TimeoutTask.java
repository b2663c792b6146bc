/*
 * Ends a SessionTracker's session by writing its fields directly. Clearing sessionId makes the
 * next getSessionId create a fresh UUID.
 */
package unnamed;

final class TimeoutTask implements Runnable {

    private final SessionTracker tracker;

    private TimeoutTask(SessionTracker tracker) {

        this.tracker = tracker;
    }

    public static Runnable create(SessionTracker tracker) {
        return new TimeoutTask(tracker);
    }

    @Override
    public void run() {
        tracker.sessionId = null;
        tracker.sessionActive = false;
        tracker.services.getImpressionTracker().onSessionReset();
        // Duration in whole seconds, truncated: a session that started 65,500 ms earlier gives
        // 65.5, which is cast to 65.
        tracker.services
                .getTracker()
                .appClose((long) ((System.currentTimeMillis() - tracker.sessionStart) / 1000.0));
    }
}
