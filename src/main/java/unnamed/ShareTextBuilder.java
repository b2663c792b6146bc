package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.model.DeviceProfile;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The text shared by SMS, e-mail, Twitter and other apps: the profile's share message (or the
 * default one) and the share link made with the given code.
 */
@Singleton
public class ShareTextBuilder {

    private String shareMessage;

    @Inject
    public ShareTextBuilder(AdManager adManager) {
        adManager.getProfileStore().getDeviceProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DeviceProfile>(null) {
                    @Override
                    public void onSuccess(DeviceProfile profile) throws Throwable {
                        super.onSuccess(profile);
                        if (profile != null && profile.socialShareTexts != null) {
                            shareMessage = profile.socialShareTexts.shareMessage;
                        }
                    }
                });
    }

    @NonNull
    public String build(@Nullable String shareCode) {
        IxdavelApp app = IxdavelApp.getInstance();
        String link = app.getString(R.string.share_url_template, shareCode);
        if (TextUtils.isEmpty(shareMessage)) {
            return app.getString(R.string.share_text, shareCode, link);
        }
        return Html.fromHtml(shareMessage).toString().trim() + " " + link;
    }
}
