package unnamed;

import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.UserProfile;

import io.reactivex.functions.Function;

/**
 * Takes the profile out of its response; a response carrying errors becomes an error with the
 * first message.
 */
public final class ProfileErrorMapper implements Function<BaseResponse<UserProfile>, UserProfile> {

    private ProfileErrorMapper() {
    }

    public static Function<BaseResponse<UserProfile>, UserProfile> create() {
        return new ProfileErrorMapper();
    }

    @Override
    public UserProfile apply(BaseResponse<UserProfile> response) throws Exception {
        if (response.errors != null && !response.errors.isEmpty()) {
            throw new Exception(response.errorMessage());
        }
        return response.data;
    }
}
