package unnamed;

/**
 * Told when the app comes to the foreground (an activity started) or goes to the background (the
 * last started activity stopped).
 */
public interface SessionListener {
    void onForeground();

    void onBackground();
}
