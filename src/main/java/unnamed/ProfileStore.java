package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.UserProfile;
import com.ixdavel.android.core.model.observer.DeviceProfileObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The latest device profile (credits, feature flags) and user profile as the server last sent
 * them, kept across restarts; the streams emit the stored profile and then every new one (the
 * first subscriber to a store with no device profile has it fetched). Also
 * the small per-user states that go with them: the gift waiting for a login, the rate-us prompt,
 * the hint steps seen, and each offer's conversion state.
 */
@Singleton
public class ProfileStore {
    private static final String DEVICE_PROFILE = "device_profile";
    private static final String USER_PROFILE = "user_profile";
    private static final String PENDING_DENOMINATION_ID = "pending_denomination_id";
    private static final String RATE_US_STATE = "rate_us_state";
    private static final String RATE_US_REMIND_AT = "rate_us_remind_at";
    private static final String RATE_US_AFTER_GIFT_SHOWN = "rate_us_after_gift_shown";
    private static final String HINT_FLAGS = "hint_flags";
    private static final String OFFER_STATE = "offer_state_";

    private static final int RATE_US_NOT_ASKED = 0;
    private static final int RATE_US_REMIND_LATER = 1;
    private static final int RATE_US_DISMISSED = 2;
    private static final long RATE_US_REMIND_DELAY = TimeUnit.DAYS.toMillis(3);

    private final SharedPreferences prefs;
    private final Gson gson;
    private final FetchedValue<DeviceProfile> deviceProfile;
    private final BehaviorSubject<UserProfile> userProfile = BehaviorSubject.create();
    private final List<DeviceProfileObserver> observers = new CopyOnWriteArrayList<>();

    @Inject
    public ProfileStore(SharedPreferences prefs, Gson gson, Provider<ApiService> apiService) {
        this.prefs = prefs;
        this.gson = gson;
        deviceProfile = new FetchedValue<>(() -> apiService.get().getDeviceProfile(), "Device profile");
        DeviceProfile storedDevice = gson.fromJson(prefs.getString(DEVICE_PROFILE, null), DeviceProfile.class);
        if (storedDevice != null) {
            deviceProfile.set(storedDevice);
        }
        UserProfile storedUser = gson.fromJson(prefs.getString(USER_PROFILE, null), UserProfile.class);
        if (storedUser != null) {
            userProfile.onNext(storedUser);
        }
    }

    public Observable<DeviceProfile> getDeviceProfile() {
        return deviceProfile.observe();
    }

    /**
     * The stored device profile, or an empty one when none is stored yet.
     */
    public DeviceProfile getCachedDeviceProfile() {
        DeviceProfile profile = deviceProfile.get();
        return profile != null ? profile : new DeviceProfile();
    }

    public void setDeviceProfile(DeviceProfile profile) {
        prefs.edit().putString(DEVICE_PROFILE, gson.toJson(profile)).apply();
        deviceProfile.set(profile);
        for (DeviceProfileObserver observer : observers) {
            observer.onDeviceProfileUpdate(profile);
        }
    }

    /**
     * The observer is told of every device profile stored from now on.
     */
    public void addObserver(DeviceProfileObserver observer) {
        observers.add(observer);
    }

    public boolean hidesInstalledTimedOffers() {
        return getCachedDeviceProfile().hideInstalledTimedOffers();
    }

    /**
     * Whether the stored device profile turns the timed offers on; false before any profile.
     */
    public boolean timedOffersEnabled() {
        return getCachedDeviceProfile().timedOffersEnabled();
    }

    public Observable<UserProfile> getUserProfile() {
        return userProfile;
    }

    /**
     * The stored user profile, or an empty one when none is stored yet.
     */
    public UserProfile getCachedUserProfile() {
        UserProfile profile = userProfile.getValue();
        return profile != null ? profile : new UserProfile();
    }

    public void setUserProfile(UserProfile profile) {
        prefs.edit().putString(USER_PROFILE, gson.toJson(profile)).apply();
        userProfile.onNext(profile);
    }

    /**
     * The denomination the user chose to redeem before being asked to log in; empty when none.
     */
    public String getPendingDenominationId() {
        return prefs.getString(PENDING_DENOMINATION_ID, "");
    }

    public void setPendingDenominationId(String denominationId) {
        prefs.edit().putString(PENDING_DENOMINATION_ID, denominationId).apply();
    }

    /**
     * At start-up the prompt comes back only when the user asked to be reminded, once the delay
     * has passed.
     */
    public boolean shouldShowRateUs() {
        return prefs.getInt(RATE_US_STATE, RATE_US_NOT_ASKED) == RATE_US_REMIND_LATER
                && System.currentTimeMillis() >= prefs.getLong(RATE_US_REMIND_AT, 0L);
    }

    /**
     * After a redeemed gift the prompt is shown once, to a user never asked before.
     */
    public boolean shouldShowRateUsAfterGift() {
        return prefs.getInt(RATE_US_STATE, RATE_US_NOT_ASKED) == RATE_US_NOT_ASKED
                && !prefs.getBoolean(RATE_US_AFTER_GIFT_SHOWN, false);
    }

    public void onRateUsAfterGiftShown() {
        prefs.edit().putBoolean(RATE_US_AFTER_GIFT_SHOWN, true).apply();
    }

    public void setRemindLater() {
        prefs.edit()
                .putInt(RATE_US_STATE, RATE_US_REMIND_LATER)
                .putLong(RATE_US_REMIND_AT, System.currentTimeMillis() + RATE_US_REMIND_DELAY)
                .apply();
    }

    public void setDismissed() {
        prefs.edit().putInt(RATE_US_STATE, RATE_US_DISMISSED).apply();
    }

    /**
     * Hint steps (Hint.TIMED_OFFERS_STEP, ACTIVE_TIMED_OFFERS_STEP) are bits of one stored int.
     */
    public boolean isFlagSet(int flag) {
        return (prefs.getInt(HINT_FLAGS, 0) & flag) == flag;
    }

    public void setFlag(int flag) {
        prefs.edit().putInt(HINT_FLAGS, prefs.getInt(HINT_FLAGS, 0) | flag).apply();
    }

    /**
     * The conversion state recorded for an offer; 0 when none.
     */
    public int getOfferState(String offerId) {
        return prefs.getInt(OFFER_STATE + offerId, 0);
    }

    /**
     * Forgets the user's profile and pending gift (the device profile stays until the next fetch).
     */
    void clear() {
        prefs.edit().remove(USER_PROFILE).remove(PENDING_DENOMINATION_ID).apply();
    }
}
