// Stand-in for the Batch SDK (push and user events), which no registry serves. Only the members the
// app calls; tracked events are kept where a test can read them.
package com.batch.android;

import java.util.ArrayList;
import java.util.List;

public final class Batch {

    private Batch() {
    }

    public static final class User {
        /** Tracked events, each as {event, label}. */
        public static final List<String[]> events = new ArrayList<>();

        private User() {
        }

        public static void trackEvent(String event, String label) {
            events.add(new String[]{event, label});
        }
    }
}
