package unnamed;

/**
 * The app's configuration and feature/debug flags (ConfigFlags).
 */
public interface DeviceInfoFields {
    boolean isFeatureFlagsEnabled();

    boolean isDebugFlagsEnabled();

    String getApiUrl();

    String getVideoApiUrl();

    String getAccountApiUrl();

    String getAnalyticsToken();

    boolean isDebugMenuEnabled();

    boolean isDebuggable();
}
