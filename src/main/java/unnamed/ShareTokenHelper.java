package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.model.DeviceProfile;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Puts the user's share code, or the share link made from a URL template and that code, on the
 * clipboard. The code is the share token of the latest device profile.
 */
@Singleton
public class ShareTokenHelper {

    private String shareToken;

    @Inject
    public ShareTokenHelper(AdManager adManager) {
        adManager.getProfileStore().getDeviceProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DeviceProfile>(null) {
                    @Override
                    public void onSuccess(DeviceProfile profile) throws Throwable {
                        super.onSuccess(profile);
                        if (profile != null) {
                            shareToken = profile.shareToken;
                        }
                    }
                });
    }

    /**
     * Copies the share code.
     */
    public void shareDefault() {
        copy(shareToken);
    }

    /**
     * Copies the template (one %s) filled in with the share code.
     */
    public void share(String urlTemplate) {
        copy(String.format(urlTemplate, shareToken));
    }

    private void copy(String text) {
        IxdavelApp app = IxdavelApp.getInstance();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(app.getString(R.string.share_freemyapps), text));
        ToastUtils.show(R.string.copied_to_clipboard);
    }
}
