/*
 * Rx Function singleton that casts each input to BaseResponse and returns the result of
 * LoggedInActivity.mapResponse; an input of any other type throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Function;
import com.ixdavel.android.app.ui.activities.LoggedInActivity;
import com.ixdavel.android.core.model.BaseResponse;

public final class BaseResponseMapper implements Function {
    private static final BaseResponseMapper INSTANCE = new BaseResponseMapper();

    private BaseResponseMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        return LoggedInActivity.mapResponse((BaseResponse) response);
    }
}
