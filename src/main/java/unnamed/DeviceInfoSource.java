package unnamed;

import com.ixdavel.android.core.model.DeviceInfo;
import com.ixdavel.android.core.model.Gaid;

import io.reactivex.Observable;

/**
 * This device's data as the app has stored it (the advertising id read at registration and the
 * inviter's share token), without asking Play services again.
 */
public class DeviceInfoSource {
    private final AdManager adManager;

    public DeviceInfoSource(AdManager adManager) {
        this.adManager = adManager;
    }

    public Observable<DeviceInfo> buildDeviceInfo() {
        return Observable.fromCallable(() -> {
            Gaid gaid = adManager.getUserPrefs().getGaid();
            return toDeviceInfo(gaid != null ? gaid : new Gaid(null, false, "unavailable"),
                    adManager.getUserPrefs().getShareToken());
        });
    }

    static DeviceInfo toDeviceInfo(Gaid gaid, String shareToken) {
        DeviceInfo info = new DeviceInfo();
        info.gaid = gaid.gaid;
        info.limitAdTrackingEnabled = gaid.optOut ? "1" : "0";
        info.adIdStatus = gaid.status;
        info.shareToken = shareToken;
        return info;
    }
}
