package unnamed;

import com.ixdavel.android.core.model.DeviceProfile;

import java.util.List;

import io.reactivex.functions.BiFunction;

/**
 * Shared stateless instance pairing a List and a DeviceProfile into a ProfileBundle. Other
 * argument types throw ClassCastException.
 */
public final class DeviceProfileCombiner2 implements BiFunction {
    private static final DeviceProfileCombiner2 INSTANCE = new DeviceProfileCombiner2();

    private DeviceProfileCombiner2() {
    }

    public static BiFunction getInstance() {
      return INSTANCE;
    }

    @Override
    public Object apply(Object t1, Object t2) {
      return new ProfileBundle<>((List) t1, (DeviceProfile) t2);
    }
}
