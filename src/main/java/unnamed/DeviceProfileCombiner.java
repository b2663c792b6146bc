/*
 * Singleton RxJava BiFunction that pairs a DeviceProfile with a List into a ProfileBundle. The
 * casts throw ClassCastException when the inputs are of other types.
 */
package unnamed;

import com.ixdavel.android.core.model.DeviceProfile;

import java.util.List;

import io.reactivex.functions.BiFunction;

public final class DeviceProfileCombiner implements BiFunction {
   private static final DeviceProfileCombiner INSTANCE = new DeviceProfileCombiner();

   public static BiFunction getInstance() {
      return INSTANCE;
   }

   private DeviceProfileCombiner() {
   }

   @Override
   public Object apply(Object profile, Object items) {
      return new ProfileBundle<>((DeviceProfile)profile, (List)items);
   }
}
