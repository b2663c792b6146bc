package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

/**
 * Holds its provider so the fetched values can be activated on that same FirebaseRemoteConfig.
 */
final class FetchSuccessListener implements OnSuccessListener {

    private final RemoteConfigProvider owner;

    private FetchSuccessListener(RemoteConfigProvider owner) {
        this.owner = owner;
    }

    public static OnSuccessListener create(RemoteConfigProvider owner) {
        return new FetchSuccessListener(owner);
    }

    @Override
    public void onSuccess(Object o) {
        Timber.d("Firebase Remote Config successfully fetched.");
        // Fetched values become visible to getString only after this activation.
        owner.remoteConfig.activateFetched();
    }
}
