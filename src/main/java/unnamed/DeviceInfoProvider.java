package unnamed;

import com.ixdavel.android.core.model.DeviceInfo;

import io.reactivex.Observable;

/**
 * Gives this device's real data, as sent when it registers.
 */
public interface DeviceInfoProvider {
    Observable<DeviceInfo> loadDeviceInfo();
}
