/*
 * RxJava Function that binds a MainActivity into an operator chain. apply returns whatever
 * requestBanners produces for the response as the next value. The activity is fixed at create time
 * and stays referenced while the chain holds this function.
 */
package unnamed;

import io.reactivex.functions.Function;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.core.model.BaseResponse;

/**
 * Casts its input to BaseResponse for MainActivity.requestBanners. Any other type throws
 * ClassCastException.
 */
public final class MainActivityResponseTransformer implements Function {
   private final MainActivity activity;

   public static Function create(MainActivity activity) {
      return new MainActivityResponseTransformer(activity);
   }

   private MainActivityResponseTransformer(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object apply(Object object) throws Exception {
      return MainActivity.requestBanners(this.activity, (BaseResponse)object);
   }
}
