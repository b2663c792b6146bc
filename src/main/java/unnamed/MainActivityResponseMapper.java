/*
 * RxJava Function that binds a MainActivity into an operator chain. The value produced by
 * requestOffers for each response is what apply returns downstream. The activity is fixed at
 * create time and stays referenced while the chain holds it.
 */
package unnamed;

import io.reactivex.functions.Function;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.core.model.BaseResponse;

/**
 * Casts its input to BaseResponse for MainActivity.requestOffers. Any other type throws
 * ClassCastException.
 */
public final class MainActivityResponseMapper implements Function {
   private final MainActivity activity;

   public static Function create(MainActivity activity) {
      return new MainActivityResponseMapper(activity);
   }

   private MainActivityResponseMapper(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object apply(Object object) throws Exception {
      return MainActivity.requestOffers(this.activity, (BaseResponse)object);
   }
}
