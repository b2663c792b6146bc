package unnamed;

import java.util.Map;

/**
 * Attribution listener. Property and event callbacks are ignored; warnings and messages both go to
 * the debug log.
 */
public class LoggingListener implements EventListener {

    @Override
    public void onUserProperties(Map<String, String> properties) {

    }

    @Override
    public void onEvents(Map<String, String> events) {

    }

    @Override
    public void logWarning(String message) {
        Logger2.debug(message);
    }

    @Override
    public void logMessage(String message) {
        Logger2.debug(message);
    }
}
