package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.json.JsonFactory;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.UserEnrollResponse;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns a failed login or enrollment (an HTTP error whose body carries the server's title and
 * message, or its errors) into the login error dialog.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    /**
     * Returns true when the dialog was shown; false leaves the error to the caller.
     */
    public static boolean handle(Throwable error, BaseActivity activity, LoginErrorDialogBuilder.Callback callback) {
        if (!(error instanceof HttpException)) {
            return false;
        }
        ResponseBody body = ((HttpException) error).response().errorBody();
        if (body == null) {
            return false;
        }
        BaseResponse<UserEnrollResponse> response;
        try {
            response = JsonFactory.provideGson().fromJson(body.string(),
                    new TypeToken<BaseResponse<UserEnrollResponse>>() { }.getType());
        } catch (Exception e) {
            return false;
        }
        if (response == null) {
            return false;
        }
        String title = null;
        String message = null;
        if (response.data != null) {
            title = response.data.title;
            message = response.data.message;
        }
        if (TextUtils.isEmpty(message) && response.errors != null && !response.errors.isEmpty()) {
            message = response.errors.get(0).message;
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
            return false;
        }
        new LoginErrorDialogBuilder(activity, title, message, callback).build().show();
        return true;
    }
}
