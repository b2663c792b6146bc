/*
 * RxJava Function that binds a MainActivity into an operator chain. Each value's result comes from
 * the activity's static requestUserProfile and becomes the next value. The activity, fixed at
 * create time, stays referenced while the chain holds this function.
 */
package unnamed;

import io.reactivex.functions.Function;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.core.model.BaseResponse;

/**
 * Casts its input to BaseResponse for MainActivity.requestUserProfile. Any other type throws
 * ClassCastException.
 */
public final class MainActivityResponseConsumer implements Function {
   private final MainActivity activity;

   public static Function create(MainActivity activity) {
      return new MainActivityResponseConsumer(activity);
   }

   private MainActivityResponseConsumer(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object apply(Object object) throws Exception {
      return MainActivity.requestUserProfile(this.activity, (BaseResponse)object);
   }
}
