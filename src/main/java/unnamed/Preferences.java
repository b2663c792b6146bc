package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixdavel.android.core.model.DeviceToken;
import com.ixdavel.android.core.model.Gaid;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's stored session: the device's token and advertising id, the account's session token,
 * the inviter's share token, and the login and analytics flags. Kept in the app's SharedPreferences.
 */
@Singleton
public class Preferences {
    private static final String DEVICE_TOKEN = "device_token";
    private static final String SESSION_TOKEN = "session_token";
    private static final String SHARE_TOKEN = "share_token";
    private static final String GAID = "gaid";
    private static final String LOGGED_OUT = "logged_out";
    private static final String LAST_LOGIN_TIME = "last_login_time";
    private static final String BASIC_DATA_REQUIRED = "basic_data_required";
    private static final String USER_ALIASED = "user_aliased";

    private final SharedPreferences prefs;
    private final Gson gson;

    @Inject
    public Preferences(SharedPreferences prefs, Gson gson) {
        this.prefs = prefs;
        this.gson = gson;
    }

    public DeviceToken getDeviceToken() {
        return gson.fromJson(prefs.getString(DEVICE_TOKEN, null), DeviceToken.class);
    }

    public void setDeviceToken(DeviceToken token) {
        prefs.edit().putString(DEVICE_TOKEN, gson.toJson(token)).apply();
    }

    public String getSessionToken() {
        return prefs.getString(SESSION_TOKEN, "");
    }

    public void setSessionToken(String token) {
        prefs.edit().putString(SESSION_TOKEN, token).apply();
    }

    public String getShareToken() {
        return prefs.getString(SHARE_TOKEN, null);
    }

    public void setShareToken(String token) {
        prefs.edit().putString(SHARE_TOKEN, token).apply();
    }

    public Gaid getGaid() {
        return gson.fromJson(prefs.getString(GAID, null), Gaid.class);
    }

    public void setGaid(Gaid gaid) {
        prefs.edit().putString(GAID, gson.toJson(gaid)).apply();
    }

    /**
     * Logged in from a successful login until logout; a new install starts logged out.
     */
    public boolean isLoggedIn() {
        return !prefs.getBoolean(LOGGED_OUT, true);
    }

    public void setLoggedOut(boolean loggedOut) {
        prefs.edit().putBoolean(LOGGED_OUT, loggedOut).apply();
    }

    public void setLastLoginTime(long time) {
        prefs.edit().putLong(LAST_LOGIN_TIME, time).apply();
    }

    /**
     * Set when the server asks for the user's basic data (gender, age, e-mail), cleared once given.
     */
    public boolean isBasicDataRequired() {
        return prefs.getBoolean(BASIC_DATA_REQUIRED, false);
    }

    public void setBasicDataRequired(boolean required) {
        prefs.edit().putBoolean(BASIC_DATA_REQUIRED, required).apply();
    }

    /**
     * Whether analytics already linked this install's user (kept across logouts).
     */
    public boolean isUserAliased() {
        return prefs.getBoolean(USER_ALIASED, false);
    }

    public void setUserAliased(boolean aliased) {
        prefs.edit().putBoolean(USER_ALIASED, aliased).apply();
    }

    /**
     * Forgets the account's session; with forgetDevice also the device's registration.
     */
    void clearSession(boolean forgetDevice) {
        SharedPreferences.Editor editor = prefs.edit()
                .remove(SESSION_TOKEN)
                .remove(LAST_LOGIN_TIME)
                .remove(BASIC_DATA_REQUIRED)
                .putBoolean(LOGGED_OUT, true);
        if (forgetDevice) {
            editor.remove(DEVICE_TOKEN);
        }
        editor.apply();
    }
}
