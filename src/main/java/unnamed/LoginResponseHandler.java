/*
 * Binds an activity, an e-mail and a password into an RxJava Consumer. A stream of auth-token
 * responses can then forward each emission to the login activity's static handler along with those
 * values. Instances come only from create, and accept passes the same stored values on every
 * emission.
 */
package unnamed;

import com.ixdavel.android.app.ui.login.meed.MeedLoginActivity;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.meed.accounts.AuthToken;

import io.reactivex.functions.Consumer;

/**
 * Hands each sign-up response, with the e-mail and password it was made with, to
 * MeedLoginActivity.handleLoginResponse.
 */
public final class LoginResponseHandler implements Consumer<BaseResponse<AuthToken>> {

    /**
     * Holds the activity as a strong reference for as long as the subscription keeps this consumer
     * alive.
     */
    private final MeedLoginActivity owner;
    private final String email;
    private final String password;

    private LoginResponseHandler(MeedLoginActivity owner, String email, String password) {
        this.owner = owner;
        this.email = email;
        this.password = password;
    }

    public static Consumer<BaseResponse<AuthToken>> create(MeedLoginActivity owner, String email, String password) {
        return new LoginResponseHandler(owner, email, password);
    }

    @Override
    public void accept(BaseResponse<AuthToken> response) throws Exception {
        // RxJava treats an exception thrown by the static handler as an error of the stream this
        // consumer is attached to.
        MeedLoginActivity.handleLoginResponse(owner, email, password, response);
    }
}
