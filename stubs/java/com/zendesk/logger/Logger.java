// Stand-in for the Zendesk Support SDK's logger, which no registry serves.
package com.zendesk.logger;

public class Logger {
    public static boolean loggable = true;

    public static void setLoggable(boolean enabled) {
        loggable = enabled;
    }
}
