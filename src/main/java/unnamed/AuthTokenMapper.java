package unnamed;

import com.ixdavel.android.app.ui.login.meed.MeedLoginActivity;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.meed.accounts.AuthToken;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Passes each login response through MeedLoginActivity.checkAuthToken, which lets only a finished
 * token through.
 */
public final class AuthTokenMapper implements Function<BaseResponse<AuthToken>, ObservableSource<BaseResponse<AuthToken>>> {

    private AuthTokenMapper() {
    }

    public static Function<BaseResponse<AuthToken>, ObservableSource<BaseResponse<AuthToken>>> create() {
        return new AuthTokenMapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableSource<BaseResponse<AuthToken>> apply(BaseResponse<AuthToken> response) throws Exception {
        return (ObservableSource<BaseResponse<AuthToken>>) MeedLoginActivity.checkAuthToken(response);
    }
}
