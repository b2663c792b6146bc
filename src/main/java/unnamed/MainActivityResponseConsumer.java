package unnamed;

import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.core.model.BaseResponse;

/**
 * Casts its input to BaseResponse for MainActivity.consumeResponse. Any other type throws
 * ClassCastException.
 */
public final class MainActivityResponseConsumer implements Mapper {
   private final MainActivity activity;

   public static Mapper create(MainActivity activity) {
      return new MainActivityResponseConsumer(activity);
   }

   private MainActivityResponseConsumer(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object apply(Object object) throws Exception {
      return MainActivity.consumeResponse(this.activity, (BaseResponse)object);
   }
}
