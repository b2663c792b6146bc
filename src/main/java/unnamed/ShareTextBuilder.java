package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.model.SocialShareTexts;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The text shared by SMS, e-mail, Twitter and other apps: the profile's share message (or the
 * default one) and the share link made with the given code.
 */
@Singleton
public class ShareTextBuilder {

    private final AdManager adManager;

    @Inject
    public ShareTextBuilder(AdManager adManager) {
        this.adManager = adManager;
    }

    @NonNull
    public String build(@Nullable String shareCode) {
        IxdavelApp app = IxdavelApp.getInstance();
        String link = app.getString(R.string.share_url_template, shareCode);
        SocialShareTexts texts = adManager.getProfileStore().getCachedDeviceProfile().socialShareTexts;
        String shareMessage = texts != null ? texts.shareMessage : null;
        if (TextUtils.isEmpty(shareMessage)) {
            return app.getString(R.string.share_text, shareCode, link);
        }
        return Html.fromHtml(shareMessage).toString().trim() + " " + link;
    }
}
