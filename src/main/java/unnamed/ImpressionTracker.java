/*
 * Sends events in the "Impression" category through the inherited trackEvent, using screen and
 * dialog names, and pings offer tracking URLs. Offer impressions are de-duplicated by public
 * identifier until clearSentImpressions empties the set. Each ping is a background request to the
 * offer's URL with its placeholders filled in.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.model.Offer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ImpressionTracker extends EventTracker implements SubscriptionSink {

  /**
   * Offer IDs already pinged. An ID is added only after its request is issued, so offers without a
   * tracking URL are never recorded and are re-checked on every call.
   */
  private Set<String> sentOfferIds = new HashSet<>();

  private ApiService impressionApi;

  @Override
  protected String getCategory() {
    return "Impression";
  }

  @Inject
  public ImpressionTracker(
                           FirebaseAnalytics firebaseAnalytics,
                           MixpanelAPI analytics,
                           DeviceInfoFields deviceInfoFields, ApiService apiService) {
    super(firebaseAnalytics, analytics, deviceInfoFields);
    impressionApi = apiService;
  }

  public void trackScreenEvent(BaseFragment fragment) {
    // Example: "OffersFragment" is sent as "OffersScreen"; String.replace swaps every occurrence.
    trackEvent(fragment.getScreenName().replace("Fragment", "Screen"));
  }

  public void trackBuilderEvent(DialogBuilderBase builder) {
    trackEvent(builder.getDialogName().replace("Builder", ""));
  }

  public void clearSentImpressions() {
    sentOfferIds.clear();
  }

  public void trackImpression(Offer offer) {
    if (sentOfferIds.contains(offer.publicIdentifier)) {
      Timber.d("Skipping impression for offer with id: %s Reason: already sent impression in this session", offer.publicIdentifier);
    }

    else {
      String url = offer.impressionTrackingUrl;

      if (url != null && !url.isEmpty()) {
        // [session_id] comes from the app's current session and [imp_id] from a fresh random UUID,
        // so every ping carries a new impression ID.
        String impressionUrl = url
                .replace("[session_id]", IxdavelApp.getInstance().session.getSessionId())
                .replace("[imp_id]", UUID.randomUUID().toString());

        impressionApi.requestUrl(impressionUrl)
                .compose(Schedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this));

        sentOfferIds.add(offer.publicIdentifier);
      }
    }
  }

  @Override
  public void deliver(Disposable payload) {
  }

  public void onSessionReset() {
  }
}
