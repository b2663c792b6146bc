package unnamed;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The app's stores in one place: the user's session preferences, the profiles, offers, banners,
 * gift vendors, settings and config. ApiService writes what it fetches into them; screens read and
 * observe them here.
 */
@Singleton
public class AdManager implements EncryptedStorage {
    private final Preferences userPrefs;
    private final ProfileStore profileStore;
    private final OffersStore offersStore;
    private final BannersStore bannersStore;
    private final GiftStore giftStore;
    private final SettingsStore settingsStore;
    private final ConfigStore configStore;

    @Inject
    public AdManager(Preferences userPrefs, ProfileStore profileStore, OffersStore offersStore,
                     BannersStore bannersStore, GiftStore giftStore, SettingsStore settingsStore,
                     ConfigStore configStore) {
        this.userPrefs = userPrefs;
        this.profileStore = profileStore;
        this.offersStore = offersStore;
        this.bannersStore = bannersStore;
        this.giftStore = giftStore;
        this.settingsStore = settingsStore;
        this.configStore = configStore;
    }

    @Override
    public Preferences getUserPrefs() {
        return userPrefs;
    }

    @Override
    public ProfileStore getProfileStore() {
        return profileStore;
    }

    @Override
    public OffersStore getOffersStore() {
        return offersStore;
    }

    @Override
    public BannersStore getBannersStore() {
        return bannersStore;
    }

    @Override
    public GiftStore getGiftStore() {
        return giftStore;
    }

    @Override
    public SettingsStore getSettingsStore() {
        return settingsStore;
    }

    @Override
    public ConfigStore getConfigStore() {
        return configStore;
    }

    /**
     * Ends the user's session: the session token, the login flags, the user profile and the
     * pending gift are forgotten; with forgetDevice (a logout the server forced) the device's
     * registration too. Completes when done.
     */
    public Observable<Void> logout(boolean forgetDevice) {
        return Completable.fromAction(() -> {
            userPrefs.clearSession(forgetDevice);
            profileStore.clear();
        }).toObservable();
    }
}
