// Stands in for the app's server: its in-memory state (devices, accounts, sessions, credits, gifts, rounds,
// referrals), seeded from stubs/seed.json. Every answer is computed from this state. JSON keys are the app models'.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public final class State {

    /** An answer that is an error: the Error model's code and message; a few also carry an HTTP status and data. */
    public static final class ApiError extends RuntimeException {
        final String code;
        int status = 200;
        JsonObject data;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Device {
        String id, token, gaid, platform, referrerShareToken;
        JsonObject info;
    }

    static final class User {
        String id, email, phone, password, provider, providerToken, shareToken, gender;
        int credits, age, termsVersion;
        boolean basicData, onboarded, emailVerified;
        Date lastRedeemedAt;
        Device device;
        User referrer;
        final List<JsonObject> history = new ArrayList<>();
        final Map<String, JsonObject> gifts = new LinkedHashMap<>();
        final Map<String, Round> rounds = new LinkedHashMap<>();
        final List<Referral> referrals = new ArrayList<>();
        final Map<String, Integer> completed = new HashMap<>();
    }

    static final class Round {
        String offerId, packageId, status;
        Date startedAt, pendingSince;
        long usedSeconds;
        boolean goalPaid;
    }

    static final class Referral {
        User sharee;
        Date at;
        Double payout;
        String platform;
    }

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> authTokens = new HashMap<>();
    private final Map<String, User> jwts = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Integer> impressions = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final List<JsonObject> pings = new ArrayList<>();
    private final List<JsonObject> stats = new ArrayList<>();
    private String failure;

    State(String seedJson) {
        seed = JsonParser.parseString(seedJson).getAsJsonObject();
    }

    // ---- errors and small helpers

    ApiError error(String code, Object... args) {
        JsonElement text = seed.getAsJsonObject("texts").getAsJsonObject("errors").get(code);
        if (text == null) return new ApiError(code, code);
        try {
            return new ApiError(code, String.format(Locale.US, text.getAsString(), args));
        } catch (java.util.IllegalFormatException e) {
            return new ApiError(code, text.getAsString());
        }
    }

    private String newId(String prefix) {
        return prefix + "-" + (nextId++);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private String newCode(int length, String alphabet) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return code.toString();
    }

    static String iso(Date date) {
        if (date == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Without an offset: the app reads these in the device's own time zone. */
    static String localIso(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }

    private int seedInt(String key) {
        return seed.get(key).getAsInt();
    }

    private String text(String group, String kind, int index, Object... args) {
        String text = seed.getAsJsonObject("texts").getAsJsonObject(group).getAsJsonArray(kind).get(index).getAsString();
        return String.format(Locale.US, text, args);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private void addHistory(User user, String type, int amount, String title, String subtitle, String icon) {
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("amount", amount);
        record.addProperty("occurred_at", iso(new Date()));
        record.addProperty("title", title);
        record.addProperty("subtitle", subtitle);
        record.addProperty("icon", icon);
        record.addProperty("digest", newToken().substring(0, 12));
        user.history.add(0, record);
    }

    // ---- devices, accounts, sessions

    /** Registers a device from its DeviceInfo; answers a DeviceToken. */
    synchronized JsonObject registerDevice(JsonObject info) {
        Device device = new Device();
        device.id = newId("device");
        device.token = newToken();
        device.info = info;
        device.gaid = str(info, "gaid");
        device.platform = str(info, "platform") != null ? str(info, "platform") : "android";
        device.referrerShareToken = str(info, "share_token");
        devices.put(device.token, device);
        JsonObject token = new JsonObject();
        token.addProperty("public_identifier", device.id);
        token.addProperty("token", device.token);
        return token;
    }

    /** The DeviceInfo body a device registered with; null for an unknown token. */
    public synchronized JsonObject deviceInfo(String deviceToken) {
        Device device = deviceToken == null ? null : devices.get(deviceToken);
        return device == null ? null : device.info;
    }

    synchronized Device device(String deviceToken) {
        Device device = deviceToken == null ? null : devices.get(deviceToken);
        if (device == null) throw error("AUTHENTICATION_FAILED");
        return device;
    }

    private User findByLogin(String email, String phone) {
        for (User user : users.values()) {
            if (email != null && email.equalsIgnoreCase(user.email)) return user;
            if (phone != null && phone.equals(user.phone)) return user;
        }
        return null;
    }

    private User newUser(String provider) {
        User user = new User();
        user.id = newId("user");
        user.provider = provider;
        user.shareToken = newCode(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        user.credits = seedInt("signup_credits");
        if (user.credits > 0) addHistory(user, "signup", user.credits, text("history", "signup", 0), text("history", "signup", 1), null);
        users.put(user.id, user);
        return user;
    }

    private JsonObject authToken(User user) {
        String token = newToken();
        authTokens.put(token, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("auth_token", token);
        return answer;
    }

    /** A refused sign-up: an answer whose data is an AuthToken with result false, as the sign-up screen reads it. */
    private ApiError notCreated(ApiError error) {
        error.data = new JsonObject();
        error.data.addProperty("result", false);
        return error;
    }

    /** Creates an account of the app's account service with an e-mail or a phone number and a password; answers an AuthToken. */
    synchronized JsonObject signUp(String email, String phone, String password) {
        if ((email == null || email.isEmpty()) && (phone == null || phone.isEmpty())) throw notCreated(error("MISSING_FIELD", "email"));
        if (password == null || password.isEmpty()) throw notCreated(error("MISSING_FIELD", "password"));
        // The app sends an e-mail or a phone number in the same field and knows one "taken" code for both.
        if (findByLogin(email, phone) != null) throw notCreated(error("IDENTITY_CREATION_FAILURE_EMAIL_ALREADY_TAKEN"));
        User user = newUser("meed");
        user.email = email;
        user.emailVerified = email != null;
        user.phone = phone;
        user.password = password;
        return authToken(user);
    }

    /** Signs in to an account of the app's account service; answers an AuthToken. A wrong login is an HTTP 401 with a title and message. */
    synchronized JsonObject signIn(String email, String phone, String password) {
        User user = findByLogin(email, phone);
        if (user == null || user.password == null || !user.password.equals(password)) {
            ApiError wrong = error("WRONG_CREDENTIALS");
            wrong.status = 401;
            wrong.data = new JsonObject();
            wrong.data.addProperty("title", text("enroll", "failed", 0));
            wrong.data.addProperty("message", wrong.getMessage());
            throw wrong;
        }
        return authToken(user);
    }

    /** Logs in with a provider token (facebook, google: that provider's user; meed: an AuthToken); answers an AccessToken. */
    synchronized JsonObject authenticate(String providerKey, String token) {
        if (token == null || token.isEmpty()) throw error("MISSING_FIELD", "auth_token");
        User user;
        if ("meed".equals(providerKey)) {
            user = authTokens.get(token);
            if (user == null) throw error("INVALID_PROVIDER_TOKEN");
        } else if ("facebook".equals(providerKey) || "google".equals(providerKey)) {
            user = null;
            for (User u : users.values()) if (providerKey.equals(u.provider) && token.equals(u.providerToken)) user = u;
            if (user == null) {
                user = newUser(providerKey);
                user.providerToken = token;
            }
        } else {
            throw error("MISSING_FIELD", "provider_key");
        }
        String jwt = newToken();
        jwts.put(jwt, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("jwt", jwt);
        return answer;
    }

    /** Enrolls the logged-in user on a registered device; answers a UserEnrollResponse whose token is the session token. */
    synchronized JsonObject enroll(String deviceToken, String jwt) {
        Device device = deviceToken == null ? null : devices.get(deviceToken);
        User user = jwt == null ? null : jwts.get(jwt);
        if (device == null || user == null) {
            // A failed enrollment is an HTTP error whose data is the UserEnrollResponse the login error dialog shows.
            ApiError failure = error(device == null ? "DEVICE_NOT_REGISTERED" : "AUTHENTICATION_FAILED");
            failure.status = 403;
            failure.data = new JsonObject();
            failure.data.addProperty("result", false);
            failure.data.addProperty("title", text("enroll", "failed", 0));
            failure.data.addProperty("message", failure.getMessage());
            throw failure;
        }
        user.device = device;
        if (user.referrer == null && device.referrerShareToken != null) {
            for (User sharer : users.values()) {
                if (sharer != user && device.referrerShareToken.equalsIgnoreCase(sharer.shareToken)) {
                    user.referrer = sharer;
                    Referral referral = new Referral();
                    referral.sharee = user;
                    referral.at = new Date();
                    referral.platform = device.platform;
                    sharer.referrals.add(referral);
                }
            }
        }
        String session = newToken();
        sessions.put(session, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("meed_account_identifier", user.id);
        answer.addProperty("user_device_user", user.id + ":" + device.id);
        answer.addProperty("token", session);
        return answer;
    }

    /** The user of a session token; an unknown token answers AUTHENTICATION_FAILED. */
    synchronized User user(String sessionToken) {
        User user = sessionToken == null ? null : sessions.get(sessionToken);
        if (user == null) throw error("AUTHENTICATION_FAILED");
        return user;
    }


    // ---- profiles

    private String accountName(User user) {
        if (user.email != null) return user.email;
        if (user.phone != null) return user.phone;
        return user.provider + " " + user.id;
    }

    synchronized JsonObject userProfile(User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("email", user.email);
        profile.addProperty("verification_required", user.email != null && !user.emailVerified);
        profile.addProperty("show_onboarding", !user.onboarded && user.basicData);
        if (user.basicData) user.onboarded = true;
        profile.addProperty("can_update_email", true);
        profile.addProperty("show_data_collection", !user.basicData);
        profile.addProperty("gender", user.gender == null ? "unknown" : user.gender);
        profile.addProperty("age", user.age);
        profile.addProperty("show_consent", user.basicData && user.termsVersion != seedInt("terms_version"));
        return profile;
    }

    synchronized JsonObject deviceProfile(User user) {
        JsonObject profile = seed.getAsJsonObject("device_profile").deepCopy();
        profile.addProperty("credit_count", user.credits);
        profile.addProperty("share_token", user.shareToken);
        profile.addProperty("account_name", accountName(user));
        profile.addProperty("legal_updates_accepted", user.termsVersion == seedInt("terms_version"));
        profile.add("social_share_texts", seed.getAsJsonObject("texts").getAsJsonObject("social_share_texts").deepCopy());
        JsonObject mixpanel = new JsonObject();
        mixpanel.addProperty("gaid", user.device == null ? null : user.device.gaid);
        int conversions = 0;
        for (int n : user.completed.values()) conversions += n;
        mixpanel.addProperty("conversions_made", conversions);
        mixpanel.addProperty("users_referred", user.referrals.size());
        double earned = 0;
        Date lastReferred = null;
        for (Referral r : user.referrals) {
            if (r.payout != null) earned += r.payout;
            lastReferred = r.at;
        }
        mixpanel.addProperty("ref_earned_credits", earned);
        mixpanel.addProperty("last_user_referred_at", localIso(lastReferred));
        mixpanel.addProperty("user_invited", user.referrer != null);
        double usd = 0;
        for (JsonObject gift : user.gifts.values()) usd += gift.get("price_in_usd").getAsDouble();
        mixpanel.addProperty("cards_redeemed", user.gifts.size());
        mixpanel.addProperty("usd_redeemed", usd);
        mixpanel.addProperty("last_card_redeemed_at", localIso(user.lastRedeemedAt));
        mixpanel.addProperty("signup_method", user.provider);
        profile.add("mixpanel_stats", mixpanel);
        return profile;
    }

    /** A registered device before any user enrolled on it: the flags, no credits, no share code, nothing to accept. */
    synchronized JsonObject anonymousDeviceProfile(Device device) {
        JsonObject profile = seed.getAsJsonObject("device_profile").deepCopy();
        profile.addProperty("credit_count", 0);
        profile.addProperty("legal_updates_accepted", true);
        profile.add("social_share_texts", seed.getAsJsonObject("texts").getAsJsonObject("social_share_texts").deepCopy());
        return profile;
    }

    /** The server's settings: terms version and the limits the answers apply. */
    synchronized JsonObject settings() {
        JsonObject settings = new JsonObject();
        settings.addProperty("terms_version", seedInt("terms_version"));
        settings.addProperty("active_timed_offers_limit", seedInt("active_timed_offers_limit"));
        settings.addProperty("age_restriction", seed.getAsJsonObject("device_profile").get("age_restriction").getAsInt());
        settings.addProperty("referral_payout_credits", seedInt("referral_payout_credits"));
        return settings;
    }

    /** The feature flags of the device profile. */
    synchronized JsonObject config() {
        JsonObject config = new JsonObject();
        for (Map.Entry<String, JsonElement> flag : seed.getAsJsonObject("device_profile").entrySet()) {
            if (flag.getValue().isJsonPrimitive() && flag.getValue().getAsJsonPrimitive().isBoolean()) config.add(flag.getKey(), flag.getValue());
        }
        return config;
    }

    /** Gender, age and e-mail; an age under the profile's age restriction answers WRONG_BIRTHDAY_SELECTED. */
    synchronized void submitBasicData(User user, String gender, int age, String email) {
        int restriction = seed.getAsJsonObject("device_profile").get("age_restriction").getAsInt();
        if (age < restriction) throw error("WRONG_BIRTHDAY_SELECTED");
        if (email != null && !email.isEmpty()) setEmail(user, email);
        user.gender = gender;
        user.age = age;
        user.basicData = true;
        if (user.referrer != null) settleReferrals(user.referrer);
    }

    private void setEmail(User user, String email) {
        User other = findByLogin(email, null);
        if (other != null && other != user) throw error("EMAIL_ALREADY_USED");
        // A new e-mail waits for verification, which nothing here performs.
        if (!email.equalsIgnoreCase(user.email)) user.emailVerified = false;
        user.email = email;
    }

    synchronized void updateEmail(User user, String email) {
        if (email == null || email.isEmpty()) throw error("MISSING_FIELD", "email");
        setEmail(user, email);
    }

    /** Checks an e-mail for the user: a UserInfoResponse. */
    synchronized JsonObject checkEmail(User user, String email) {
        User other = email == null ? null : findByLogin(email, null);
        JsonObject answer = new JsonObject();
        answer.addProperty("email", email);
        answer.addProperty("email_already_used", other != null && other != user);
        answer.addProperty("eligible", email != null && email.contains("@") && (other == null || other == user));
        return answer;
    }

    /** Terms and the consent are one document: accepting either accepts the current version. */
    synchronized void acceptTerms(User user) {
        user.termsVersion = seedInt("terms_version");
        if (user.referrer != null) settleReferrals(user.referrer);
    }

    // ---- offers and banners

    private JsonObject offerCopy(User user, JsonObject offer) {
        JsonObject copy = offer.deepCopy();
        String id = str(offer, "public_identifier");
        copy.addProperty("clicked", user != null && user.completed.containsKey(id) || clicks.containsKey(id + "/" + (user == null ? "" : user.id)));
        copy.addProperty("click_url", "{server}/click/" + id + (user == null ? "" : "?user=" + user.id));
        copy.addProperty("impression_tracking_url", "{server}/impressions/" + id);
        return copy;
    }

    /** Every offer; each carries its placement key ("app_wall", "offer_wall") in offer_wall. */
    synchronized JsonArray offers(User user) {
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, JsonElement> placement : seed.getAsJsonObject("offers").entrySet()) {
            for (JsonElement offer : placement.getValue().getAsJsonArray()) {
                JsonObject copy = offerCopy(user, offer.getAsJsonObject());
                copy.addProperty("offer_wall", placement.getKey());
                answer.add(copy);
            }
        }
        return answer;
    }

    private JsonObject findOffer(String offerId) {
        for (Map.Entry<String, JsonElement> placement : seed.getAsJsonObject("offers").entrySet()) {
            for (JsonElement offer : placement.getValue().getAsJsonArray()) {
                if (offerId != null && offerId.equals(str(offer.getAsJsonObject(), "public_identifier"))) return offer.getAsJsonObject();
            }
        }
        throw error("NOT_FOUND", "offer " + offerId);
    }

    synchronized JsonObject offer(User user, String offerId) {
        for (JsonElement offer : offers(user)) {
            if (offerId.equals(str(offer.getAsJsonObject(), "public_identifier"))) return offer.getAsJsonObject();
        }
        throw error("NOT_FOUND", "offer " + offerId);
    }

    /** Replaces the offers of a placement ("app_wall", "offer_wall") for this run. */
    public synchronized void setOffers(String placement, JsonArray offers) {
        seed.getAsJsonObject("offers").add(placement, offers.deepCopy());
    }

    synchronized JsonArray banners() {
        return seed.getAsJsonArray("banners").deepCopy();
    }

    /** Counts an impression of an offer; answers the count so far. */
    synchronized int impression(String offerId) {
        findOffer(offerId);
        return impressions.merge(offerId, 1, Integer::sum);
    }

    public synchronized int impressions(String offerId) {
        return impressions.getOrDefault(offerId, 0);
    }

    /** Records a click of an offer by a user; answers where the click leads (the offer's store page). */
    synchronized String click(String offerId, String userId) {
        JsonObject offer = findOffer(offerId);
        clicks.merge(offerId + "/" + (userId == null ? "" : userId), 1, Integer::sum);
        String pkg = str(offer, "package_identifier");
        return pkg == null ? "{server}/offers/" + offerId : "market://details?id=" + pkg;
    }

    // ---- timed offer rounds

    private int activeRounds(User user) {
        int active = 0;
        for (Round round : user.rounds.values()) if ("active".equals(round.status) || "pending".equals(round.status)) active++;
        return active;
    }

    private JsonObject roundJson(Round round) {
        JsonObject offer = findOffer(round.offerId);
        JsonObject json = new JsonObject();
        json.addProperty("offer_id", round.offerId);
        json.addProperty("package_id", round.packageId);
        json.addProperty("status", round.status);
        json.addProperty("show_support", "pending".equals(round.status) && !round.goalPaid
                && System.currentTimeMillis() - round.pendingSince.getTime() > seedInt("pending_support_after_secs") * 1000L);
        json.addProperty("started_at", iso(round.startedAt));
        json.addProperty("used_secs", round.usedSeconds);
        json.addProperty("goal_secs", offer.get("first_goal_duration_secs").getAsLong());
        json.addProperty("application_name", str(offer, "application_name"));
        json.addProperty("icon_image", str(offer, "icon_image"));
        json.addProperty("value_in_credits", offer.get("value_in_credits").getAsLong());
        return json;
    }

    synchronized JsonArray rounds(User user) {
        JsonArray answer = new JsonArray();
        for (Round round : user.rounds.values()) answer.add(roundJson(round));
        return answer;
    }

    /** The user's round of a timed offer, made if new; one more active or pending round than the limit answers ACTIVE_TO_LIMIT_REACHED. */
    private Round takeSlot(User user, String offerId, String packageId) {
        JsonObject offer = findOffer(offerId);
        Round round = user.rounds.get(offerId);
        boolean counted = round != null && ("active".equals(round.status) || "pending".equals(round.status));
        int limit = seedInt("active_timed_offers_limit");
        if (!counted && activeRounds(user) >= limit) throw error("ACTIVE_TO_LIMIT_REACHED", limit);
        if (round == null) {
            round = new Round();
            round.offerId = offerId;
            round.packageId = packageId != null ? packageId : str(offer, "package_identifier");
            round.startedAt = new Date();
            user.rounds.put(offerId, round);
        }
        return round;
    }

    /** Starts (or resumes) a round of a timed offer. */
    synchronized void startRound(User user, String offerId, String packageId) {
        takeSlot(user, offerId, packageId).status = "active";
    }

    /** Marks a round pending (its goal waits to be checked); it keeps its place within the limit. */
    synchronized void markRoundPending(User user, String offerId) {
        Round round = takeSlot(user, offerId, null);
        if (!"pending".equals(round.status)) round.pendingSince = new Date();
        round.status = "pending";
    }

    /** App usage of a package adds to its round; reaching the first goal pays its credits once. */
    synchronized void appUsage(User user, String packageId, long totalSeconds) {
        for (Round round : user.rounds.values()) {
            if (!round.packageId.equals(packageId) || "deleted".equals(round.status)) continue;
            round.usedSeconds = Math.max(round.usedSeconds, totalSeconds);
            JsonObject offer = findOffer(round.offerId);
            if (!round.goalPaid && round.usedSeconds >= offer.get("first_goal_duration_secs").getAsLong()) {
                round.goalPaid = true;
                int value = offer.get("first_goal_value_in_credits").getAsInt();
                user.credits += value;
                user.completed.merge(round.offerId, 1, Integer::sum);
                addHistory(user, "offer", value, text("history", "offer", 0), text("history", "offer", 1, str(offer, "application_name")), str(offer, "icon_image"));
            }
        }
    }

    // ---- gifts

    synchronized JsonArray vendors() {
        return seed.getAsJsonArray("vendors").deepCopy();
    }

    /** Redeems a denomination: checks and takes the credits, records the redeemed gift and a history record. */
    synchronized JsonObject redeem(User user, String denominationId) {
        JsonObject vendor = null, denomination = null;
        for (JsonElement v : seed.getAsJsonArray("vendors")) {
            for (JsonElement d : v.getAsJsonObject().getAsJsonArray("denominations")) {
                if (denominationId != null && denominationId.equals(str(d.getAsJsonObject(), "id"))) {
                    vendor = v.getAsJsonObject();
                    denomination = d.getAsJsonObject();
                }
            }
        }
        if (denomination == null) throw error("NOT_FOUND", "denomination " + denominationId);
        int price = denomination.get("price_in_credits").getAsInt();
        if (user.credits < price) throw error("NOT_ENOUGH_CREDITS", price - user.credits);
        user.credits -= price;
        Date now = new Date();
        String method = str(vendor, "redemption_method");
        JsonObject gift = new JsonObject();
        String id = newId("gift");
        gift.addProperty("id", id);
        gift.addProperty("display_name", str(denomination, "display_name"));
        gift.addProperty("vendor_id", str(vendor, "id"));
        gift.addProperty("vendor_name", str(vendor, "name"));
        gift.addProperty("denomination_id", denominationId);
        gift.addProperty("price_in_usd", denomination.get("price_in_usd").getAsDouble());
        gift.addProperty("price_in_credits", price);
        gift.addProperty("icon_image", str(vendor, "icon_image"));
        gift.addProperty("background_color", str(vendor, "background_color"));
        gift.addProperty("instructions", str(vendor, "instructions"));
        gift.addProperty("disclaimers", str(vendor, "disclaimers"));
        gift.addProperty("redemption_method", method);
        gift.addProperty("code", method != null && method.contains("Code") ? newCode(12, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789") : null);
        gift.addProperty("pin", method != null && method.contains("PIN") ? newCode(4, "0123456789") : null);
        gift.addProperty("url", method != null && method.contains("URL") ? "{server}/gifts/" + id : null);
        gift.addProperty("redeemed_at", iso(now));
        user.lastRedeemedAt = now;
        user.gifts.put(id, gift);
        addHistory(user, "redeem", -price, text("history", "redeem", 0), text("history", "redeem", 1, str(denomination, "display_name")), str(vendor, "icon_image"));
        return gift;
    }

    synchronized JsonObject gift(User user, String giftId) {
        JsonObject gift = giftId == null ? null : user.gifts.get(giftId);
        if (gift == null) throw error("NOT_FOUND", "gift " + giftId);
        return gift.deepCopy();
    }

    /** A gift's URL, for its redemption page; null when no user holds it. */
    synchronized JsonObject anyGift(String giftId) {
        for (User user : users.values()) if (user.gifts.containsKey(giftId)) return user.gifts.get(giftId);
        return null;
    }

    synchronized JsonArray gifts(User user) {
        JsonArray answer = new JsonArray();
        List<JsonObject> newestFirst = new ArrayList<>(user.gifts.values());
        java.util.Collections.reverse(newestFirst);
        for (JsonObject gift : newestFirst) answer.add(gift.deepCopy());
        return answer;
    }

    synchronized JsonArray history(User user) {
        JsonArray answer = new JsonArray();
        for (JsonObject record : user.history) answer.add(record.deepCopy());
        return answer;
    }

    // ---- sharing

    /** Pays the sharer for each referred user who has given basic data and accepted the terms, once. */
    private void settleReferrals(User sharer) {
        for (Referral referral : sharer.referrals) {
            if (referral.payout == null && referral.sharee.basicData && referral.sharee.termsVersion > 0) {
                int payout = seedInt("referral_payout_credits");
                referral.payout = (double) payout;
                sharer.credits += payout;
                addHistory(sharer, "referral", payout, text("history", "referral", 0), text("history", "referral", 1), null);
            }
        }
    }

    synchronized JsonArray referrals(User user) {
        JsonArray answer = new JsonArray();
        for (Referral r : user.referrals) {
            JsonObject record = new JsonObject();
            record.addProperty("sharee_created_at", iso(r.at));
            record.addProperty("sharee_share_token", r.sharee.shareToken);
            record.add("payout_in_credits", r.payout == null ? JsonNull.INSTANCE : new JsonPrimitive(r.payout));
            record.addProperty("email", r.sharee.email);
            answer.add(record);
        }
        return answer;
    }

    private static Date startOf(Date date, int field) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.setTime(date);
        if (field == Calendar.MONTH) c.set(Calendar.DAY_OF_MONTH, 1);
        else c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (field != Calendar.MONTH && c.getTime().after(date)) c.add(Calendar.DAY_OF_MONTH, -7);
        return c.getTime();
    }

    private static JsonObject month(Date month, long count) {
        JsonObject json = new JsonObject();
        json.addProperty("month", iso(month));
        json.addProperty("payouts_count", count);
        return json;
    }

    synchronized JsonObject shareStatistics(User user) {
        JsonArray perSharee = referrals(user);
        long payouts = 0, pending = 0, credits = 0, android = 0, ios = 0;
        TreeMap<Date, long[]> weeks = new TreeMap<>();
        TreeMap<Date, Long> months = new TreeMap<>();
        for (Referral r : user.referrals) {
            if (r.payout == null) {
                pending++;
                continue;
            }
            payouts++;
            credits += r.payout.longValue();
            boolean ios_ = "ios".equalsIgnoreCase(r.platform);
            if (ios_) ios++; else android++;
            long[] week = weeks.computeIfAbsent(startOf(r.at, Calendar.WEEK_OF_YEAR), k -> new long[3]);
            week[ios_ ? 1 : 0]++;
            week[2] += r.payout.longValue();
            months.merge(startOf(r.at, Calendar.MONTH), 1L, Long::sum);
        }
        JsonObject results = new JsonObject();
        results.addProperty("credits_total", credits);
        JsonArray activity = new JsonArray();
        for (JsonObject record : user.history) {
            if (!"referral".equals(str(record, "type"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("description", str(record, "subtitle"));
            item.addProperty("credits", record.get("amount").getAsLong());
            item.addProperty("occurred_at", str(record, "occurred_at"));
            activity.add(item);
        }
        results.add("recent_activity", activity);
        results.add("payouts_per_sharee", perSharee);
        results.addProperty("payouts_count", payouts);
        results.addProperty("pending_shares_count", pending);
        JsonArray weekly = new JsonArray();
        for (Map.Entry<Date, long[]> week : weeks.descendingMap().entrySet()) {
            JsonObject record = new JsonObject();
            record.addProperty("start_date_of_week", iso(week.getKey()));
            record.addProperty("android_payouts_count", week.getValue()[0]);
            record.addProperty("ios_payouts_count", week.getValue()[1]);
            record.addProperty("payout_in_credits", week.getValue()[2]);
            weekly.add(record);
        }
        results.add("weekly", weekly);
        JsonObject allTime = new JsonObject();
        allTime.addProperty("payouts_count", payouts);
        Date thisMonth = startOf(new Date(), Calendar.MONTH);
        Calendar last = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        last.setTime(thisMonth);
        last.add(Calendar.MONTH, -1);
        allTime.add("last_month", month(last.getTime(), months.getOrDefault(last.getTime(), 0L)));
        Map.Entry<Date, Long> best = null;
        for (Map.Entry<Date, Long> m : months.entrySet()) if (best == null || m.getValue() > best.getValue()) best = m;
        allTime.add("best_month", best == null ? JsonNull.INSTANCE : month(best.getKey(), best.getValue()));
        JsonObject platforms = new JsonObject();
        JsonObject a = new JsonObject();
        a.addProperty("payouts_count", android);
        JsonObject i = new JsonObject();
        i.addProperty("payouts_count", ios);
        platforms.add("android", a);
        platforms.add("ios", i);
        allTime.add("device_platforms", platforms);
        results.add("all_time", allTime);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("super_sharer", payouts >= seedInt("super_sharer_payouts"));
        statistics.add("results", results);
        return statistics;
    }

    // ---- startup

    /** Records a startup ping with the device (known or not) and the time. */
    synchronized void ping(String deviceToken) {
        JsonObject ping = new JsonObject();
        ping.addProperty("known_device", deviceToken != null && devices.containsKey(deviceToken));
        ping.addProperty("received_at", iso(new Date()));
        pings.add(ping);
    }

    synchronized int stats(JsonObject body) {
        JsonObject record = body.deepCopy();
        record.addProperty("received_at", iso(new Date()));
        stats.add(record);
        return stats.size();
    }

    /** A web page of the seed's texts (terms, privacy...); system_status tells the server's state. */
    synchronized String page(String name) {
        JsonObject pages = seed.getAsJsonObject("texts").getAsJsonObject("pages");
        String title, body;
        if ("system_status".equals(name)) {
            title = "System status";
            body = String.format(Locale.US, "All systems running. %d devices, %d users, %d sessions.",
                    devices.size(), users.size(), sessions.size());
        } else if (pages.has(name)) {
            title = pages.getAsJsonObject(name).get("title").getAsString();
            body = pages.getAsJsonObject(name).get("body").getAsString();
        } else {
            throw error("NOT_FOUND", "page " + name);
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
    }

    /** While set, every API answer is this error (the server in maintenance or failing); null ends it. */
    public synchronized void failWith(String code) {
        failure = code;
    }

    synchronized void checkFailure() {
        if (failure == null) return;
        throw "ACTIVE_TO_LIMIT_REACHED".equals(failure) ? error(failure, seedInt("active_timed_offers_limit")) : error(failure);
    }

    public synchronized int pingCount() {
        return pings.size();
    }

    public synchronized int statsCount() {
        return stats.size();
    }
}
