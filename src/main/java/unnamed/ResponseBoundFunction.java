/*
 * RxJava Function that holds one BaseResponse and combines it with each incoming value through
 * MainActivity.combineResponses, returning the combined result. An input that is not a
 * BaseResponse throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Function;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.core.model.BaseResponse;

public final class ResponseBoundFunction implements Function {
   private final BaseResponse baseResponse;

   public static Function create(BaseResponse response) {
      return new ResponseBoundFunction(response);
   }

   private ResponseBoundFunction(BaseResponse baseResponse) {
      this.baseResponse = baseResponse;
   }

   @Override
   public Object apply(Object object) throws Exception {
      return MainActivity.combineResponses(this.baseResponse, (BaseResponse)object);
   }
}
