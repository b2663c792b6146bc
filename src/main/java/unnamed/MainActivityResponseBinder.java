/*
 * RxJava Function that binds a MainActivity into an operator chain. apply returns whatever
 * refreshAccountKeeping produces as the next value. The activity is fixed at create time and stays
 * referenced while the chain holds this function.
 */
package unnamed;

import io.reactivex.functions.Function;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.core.model.BaseResponse;

/**
 * Casts its input to BaseResponse for MainActivity.refreshAccountKeeping. Any other type throws
 * ClassCastException.
 */
public final class MainActivityResponseBinder implements Function {
   private final MainActivity activity;

   public static Function create(MainActivity activity) {
      return new MainActivityResponseBinder(activity);
   }

   private MainActivityResponseBinder(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object apply(Object object) throws Exception {
      return MainActivity.refreshAccountKeeping(this.activity, (BaseResponse)object);
   }
}
