package unnamed;

import com.ixdavel.android.app.IxdavelApp;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Puts the user's share code, or the share link made from a URL template and that code, on the
 * clipboard. The code is the share token of the latest device profile.
 */
@Singleton
public class ShareTokenHelper {

    private final AdManager adManager;

    @Inject
    public ShareTokenHelper(AdManager adManager) {
        this.adManager = adManager;
    }

    /**
     * Copies the share code.
     */
    public void shareDefault() {
        copy(shareToken());
    }

    /**
     * Copies the template (one %s) filled in with the share code.
     */
    public void share(String urlTemplate) {
        copy(String.format(urlTemplate, shareToken()));
    }

    private String shareToken() {
        return adManager.getProfileStore().getCachedDeviceProfile().shareToken;
    }

    private void copy(String text) {
        IxdavelApp app = IxdavelApp.getInstance();
        ClipboardUtils.copyToClipboard(app, app.getString(R.string.share_freemyapps), text);
        ToastUtils.show(R.string.copied_to_clipboard);
    }
}
