// Stand-in for the Appsee SDK (session recording and analytics), which no registry serves. Only the
// members the app calls; what it is given is kept in memory where a test can read it.
package com.appsee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Appsee {

    /** One added event: its name and properties. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    public static String apiKey;
    public static boolean debugToLogcat;
    public static String userId;
    public static boolean sessionStarted;
    public static final List<Event> events = new ArrayList<>();
    public static final List<String> screens = new ArrayList<>();
    public static final List<AppseeListener> listeners = new ArrayList<>();
    /** Third-party ids set, by system name. */
    public static final Map<String, String> thirdPartyIds = new HashMap<>();
    /** finishSession calls, each as {verifyBackground, shouldUpload}. */
    public static final List<boolean[]> finishedSessions = new ArrayList<>();

    private Appsee() {
    }

    public static void start(String key) {
        apiKey = key;
        for (AppseeListener listener : new ArrayList<>(listeners)) {
            listener.onAppseeSessionStarting(new AppseeSessionStartingInfo());
        }
        sessionStarted = true;
        for (AppseeListener listener : new ArrayList<>(listeners)) {
            listener.onAppseeSessionStarted(new AppseeSessionStartedInfo());
        }
    }

    public static void setDebugToLogcat(boolean enabled) {
        debugToLogcat = enabled;
    }

    public static void addAppseeListener(AppseeListener listener) {
        listeners.add(listener);
    }

    public static void set3rdPartyId(String system, String id, boolean isPersistent) {
        thirdPartyIds.put(system, id);
    }

    /** Makes a new id for the given system, remembers it and returns it. */
    public static String generate3rdPartyId(String system, boolean isPersistent) {
        String id = UUID.randomUUID().toString();
        thirdPartyIds.put(system, id);
        return id;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void addEvent(String name, Map<String, Object> properties) {
        events.add(new Event(name, new LinkedHashMap<>(properties)));
    }

    public static void startScreen(String screenName) {
        screens.add(screenName);
    }

    /**
     * Asks the listeners whether the session may end; it ends (and is recorded) unless one of them
     * says it should not.
     */
    public static void finishSession(boolean verifyBackground, boolean shouldUpload) {
        AppseeSessionEndingInfo info = new AppseeSessionEndingInfo();
        for (AppseeListener listener : new ArrayList<>(listeners)) {
            listener.onAppseeSessionEnding(info);
        }
        if (info.shouldEndSession()) {
            sessionStarted = false;
            finishedSessions.add(new boolean[]{verifyBackground, shouldUpload});
            for (AppseeListener listener : new ArrayList<>(listeners)) {
                listener.onAppseeSessionEnded(new AppseeSessionEndedInfo());
            }
        }
    }
}
