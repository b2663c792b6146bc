package unnamed;

/**
 * The app's configuration and feature/debug flags (ConfigFlags).
 */
public interface DeviceInfoFields {
    boolean isAdTrackingLimited();

    boolean isRooted();

    String getDeviceId();

    String getAdvertisingId();

    String getShareToken();

    String getUser();

    boolean isTablet();

    boolean isDebuggable();
}
