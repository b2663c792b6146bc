package unnamed;

/**
 * Where ApiService keeps what it fetches and the tokens it sends: the app's stores (AdManager).
 */
public interface EncryptedStorage {
    Preferences getUserPrefs();

    ProfileStore getProfileStore();

    OffersStore getOffersStore();

    BannersStore getBannersStore();

    GiftStore getGiftStore();

    SettingsStore getSettingsStore();

    ConfigStore getConfigStore();
}
