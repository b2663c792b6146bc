package unnamed;

import com.ixdavel.android.core.model.DeviceInfo;
import com.ixdavel.android.core.model.Gaid;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;

/**
 * This device's data read afresh: its advertising id, and the stored share token of the user who
 * invited it.
 */
@Singleton
public class CurrentDeviceInfoProvider implements DeviceInfoProvider {
    private final GaidSource gaidSource;
    private final Preferences userPrefs;

    @Inject
    public CurrentDeviceInfoProvider(GaidSource gaidSource, Preferences userPrefs) {
        this.gaidSource = gaidSource;
        this.userPrefs = userPrefs;
    }

    @Override
    public Observable<DeviceInfo> loadDeviceInfo() {
        return Observable.fromCallable(() -> DeviceInfoSource.toDeviceInfo(gaidSource.loadGaid(), userPrefs.getShareToken()));
    }
}
