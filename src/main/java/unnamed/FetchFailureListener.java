/*
 * One shared, stateless failure listener for the Remote Config fetch; it logs the exception at
 * error level through Timber with an empty message.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

final class FetchFailureListener implements OnFailureListener {

    private static final FetchFailureListener INSTANCE = new FetchFailureListener();

    private FetchFailureListener() {
    }

    public static OnFailureListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onFailure(Exception e) {
        Timber.e(e, "");
    }
}
