/*
 * Stateless Rx BiFunction singleton, usable with zip or combineLatest, that pairs a List with a
 * DeviceProfile in a new ProfileBundle; arguments of other types throw ClassCastException.
 */
package unnamed;

import com.ixdavel.android.core.model.DeviceProfile;

import java.util.List;

import io.reactivex.functions.BiFunction;

public final class ListWithProfileCombiner implements BiFunction {
    private static final ListWithProfileCombiner INSTANCE = new ListWithProfileCombiner();

    private ListWithProfileCombiner() {
    }

    public static BiFunction getInstance() {
      return INSTANCE;
    }

    @Override
    public Object apply(Object items, Object profile) {
      return new ProfileBundle<>((List) items, (DeviceProfile) profile);
    }
}
