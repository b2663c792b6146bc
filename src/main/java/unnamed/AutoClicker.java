package unnamed;

import com.ixdavel.android.core.model.ClickableOffer;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Completable;
import timber.log.Timber;

/**
 * While the device profile enables it, opens a tapped offer's web click link in the background,
 * so the click is counted without a browser.
 */
@Singleton
public class AutoClicker {

    private boolean enabled;

    @Inject
    public AutoClicker() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void click(ClickableOffer offer) {
        if (!enabled || offer.clickUrl == null
                || !(offer.clickUrl.startsWith("http://") || offer.clickUrl.startsWith("https://"))) {
            return;
        }
        Completable.fromAction(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(offer.clickUrl).openConnection();
            try {
                connection.getResponseCode();
                offer.internalClicked = true;
            } finally {
                connection.disconnect();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> { }, error -> Timber.w(error, "Auto click failed"));
    }
}
