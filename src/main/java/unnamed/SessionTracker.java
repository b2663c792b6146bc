/*
 * Turns activity start and stop callbacks into app sessions, using a count of started activities.
 * The first start opens a session and reports an app open. When the count reaches zero, a
 * TimeoutTask is posted to close the session unless a start cancels it first. The listener, when
 * set, hears onForeground or onBackground on every count change.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.ixdavel.android.app.IxdavelApp;

import java.util.UUID;

import javax.inject.Inject;

public class SessionTracker extends LifecycleCallbacks {

    @Inject AnalyticsManager services;

    @Nullable
    private SessionListener listener;

    boolean sessionActive;
    long sessionStart;

    String sessionId;
    private int activityCount = 0;
    private Handler handler;
    /**
     * Built during field initialization, before the constructor body, so the task refers to this
     * tracker; the same object is posted and later removed.
     */
    private Runnable timeoutTask = TimeoutTask.create(this);

    public SessionTracker() {
        IxdavelApp.getInstance().getComponent().inject(this);
        sessionActive = false;
        // A no-argument Handler binds to the constructing thread's Looper, so the tracker must be
        // built on such a thread, and the timeout runs there.
        handler = new Handler();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        activityCount++;
        updateTimer();

        // Example: A starts (count 1), B starts (2), A stops (1), B stops (0, timeout posted). If
        // A starts again within 30 seconds, the timeout is removed and sessionActive is still
        // true, so no second appOpen is sent.
        if (!sessionActive) {
            services.getImpressionTracker().clearSentImpressions();
            services.getTracker().appOpen();

            this.sessionActive = true;
            this.sessionStart = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        activityCount--;
        updateTimer();
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    private void updateTimer() {
        if (activityCount > 0) {
            cancelTimeout();
        } else {
            scheduleTimeout();
        }
    }

    private void cancelTimeout() {
        if (listener != null) {
            listener.onForeground();
        }
        handler.removeCallbacks(timeoutTask);
    }

    // Ends the session 30 seconds after the last started activity stops.
    private void scheduleTimeout() {
        if (listener != null) {
            listener.onBackground();
        }
        handler.postDelayed(timeoutTask, 30000);
    }

    public String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }

        return sessionId;
    }
}
