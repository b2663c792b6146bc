package unnamed;

import com.ixdavel.android.core.model.DeviceProfile;

import java.util.List;

public final class DeviceProfileCombiner implements Combiner {
   /**
    * Holds no state, so one shared instance pairs a DeviceProfile with a list, profile first.
    */
   private static final DeviceProfileCombiner INSTANCE = new DeviceProfileCombiner();

   public static Combiner getInstance() {
      return INSTANCE;
   }

   private DeviceProfileCombiner() {
   }

   @Override
   public Object apply(Object profile, Object items) {
      return new DataPair<>((DeviceProfile)profile, (List)items);
   }
}
