// Stand-in for the Appsee SDK's session-ending info, which no registry serves. A listener may say the
// session should not end.
package com.appsee;

public class AppseeSessionEndingInfo {
    private boolean shouldEndSession = true;

    public void setShouldEndSession(boolean shouldEnd) {
        shouldEndSession = shouldEnd;
    }

    boolean shouldEndSession() {
        return shouldEndSession;
    }
}
