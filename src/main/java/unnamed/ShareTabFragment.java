/*
 * Share screen that shows the user's share code, share link and credit payout, and offers one
 * control per share channel. onViewReady wires the code, the link and the channel buttons to small
 * listener classes, each of which calls back into one package-private method here. setUpScreen
 * then subscribes to the device profile. Each emitted profile fills the texts and stores its token
 * in shareCode, which the share text, the Facebook URL and the saved state all read. Every channel
 * logs its analytics event after its attempt, and SMS and email fall back to the plain-text send
 * intent when no app handles them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.activities.LoggedInActivity;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.DeviceProfile;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class ShareTabFragment extends BaseFragment {
    /**
     * View references bound in onViewReady. The email, Twitter and sharing stats buttons may be
     * missing from the layout and are null-checked. The rest are used unchecked.
     */
    TextView shareCodeText;
    TextView creditsDescriptionText;
    TextView youEarnCreditsDescriptionText;
    TextView shareCreditsAmountText;
    TextView shareLinkText;
    ImageButton facebookShareButton;
    ImageButton smsShareButton;
    ImageButton emailShareButton;
    ImageButton twitterShareButton;
    Button otherShareButton;
    Button sharingStatsButton;

    /**
     * These fields are set by the component in onAttach, before super.onAttach runs.
     * profileService supplies the device profile stream.
     */
    @Inject
    AdManager profileService;
    @Inject
    ShareTokenHelper shareTokenHelper;
    @Inject
    AnalyticsManager analytics;
    @Inject
    ShareTextBuilder shareTextBuilder;

    /**
     * Share token from the latest bound profile, or restored from saved state, and null until
     * either happens. buildShareText and shareOnFacebook read it.
     */
    private String shareCode;

//==================================================================================================
// Constructors
//==================================================================================================

    public static ShareTabFragment newInstance() {
        ShareTabFragment fragment = new ShareTabFragment();

        // The arguments bundle is empty, and onCreate calls getArguments without using the result.
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

//==================================================================================================
// Base Fragment
//==================================================================================================

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the @Inject fields are already set when the
        // superclass attaches and by the time onCreateView uses them.
        IxdavelApp.getInstance().getComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is enabled so that onOptionsItemSelected receives the home button.
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_tab, container, false);

        // The views must be bound before setUpScreen(), because setUpScreen starts the profile load that
        // writes into them. Both calls run every time the view is created.
        onViewReady(view);
        setUpScreen();

        return view;
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);

        // findViewById returns null for an id that is not in this layout. Every view used below
        // without a null check must exist, or its setOnClickListener call throws.
        shareCodeText = (TextView) view.findViewById(R.id.share_code_tv);
        creditsDescriptionText = (TextView) view.findViewById(R.id.get_credits_description_tv);
        youEarnCreditsDescriptionText = (TextView) view.findViewById(R.id.you_earn_credits_description_tv);
        shareCreditsAmountText = (TextView) view.findViewById(R.id.share_credits_amount_tv);
        shareLinkText = (TextView) view.findViewById(R.id.share_link_tv);
        facebookShareButton = (ImageButton) view.findViewById(R.id.facebook_share_option_ib);
        smsShareButton = (ImageButton) view.findViewById(R.id.sms_share_option_ib);
        emailShareButton = (ImageButton) view.findViewById(R.id.email_share_option_ib);
        twitterShareButton = (ImageButton) view.findViewById(R.id.twitter_share_option_ib);
        otherShareButton = (Button) view.findViewById(R.id.other_share_option_ib);
        sharingStatsButton = (Button) view.findViewById(R.id.sharing_stats_b);

        shareCodeText.setOnClickListener(ShareCodeClickListener.create(this));

        shareLinkText.setOnClickListener(ShareLinkClickListener.create(this));

        facebookShareButton.setOnClickListener(FacebookShareClickListener.create(this));

        smsShareButton.setOnClickListener(SmsShareClickListener.create(this));
        // The email, Twitter and sharing stats buttons are optional, so their listeners are
        // attached only when the view exists.
        if (this.emailShareButton != null) {
            emailShareButton.setOnClickListener(EmailShareClickListener.create(this));
        }
        if (this.twitterShareButton != null) {
            twitterShareButton.setOnClickListener(TwitterShareClickListener.create(this));
        }
        otherShareButton.setOnClickListener(OtherShareClickListener.create(this));
        if (sharingStatsButton != null) {
            sharingStatsButton.setOnClickListener(SharingStatsClickListener.create(this));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onActivityCreated.
        outState.putString("share_code_field", shareCode);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs only on recreation. The restored code is overwritten whenever bindProfile
        // later receives a profile.
        if (savedInstanceState != null) {
            shareCode = savedInstanceState.getString("share_code_field");
        }
    }

    @Override
    public void setUpScreen() {
        super.setUpScreen();
        // getSupportActionBar is used unchecked, so the host activity must provide an action bar.
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseActivity().setTitle(getTitleRes());

        loadProfile();
    }

    private void loadProfile() {
        // distinctUntilChanged drops a profile equal to the previous one, so bindProfile runs only
        // on a change. observeOn moves delivery to the main thread, because bindProfile writes to
        // views.
        profileService
            .getProfileStore().getDeviceProfile()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<DeviceProfile>(this) {
                @Override
                public void onSuccess(DeviceProfile deviceProfile) throws Throwable {
                    super.onSuccess(deviceProfile);

                    // A null profile is ignored, which leaves the texts and shareCode as they
                    // were.
                    if (deviceProfile != null) { bindProfile(deviceProfile); }
                }
            });
    }

    private void bindProfile(DeviceProfile profile) {
        // shareCodeText, creditsDescriptionText and youEarnCreditsDescriptionText are
        // null-checked. shareCreditsAmountText and shareLinkText are used unchecked.
        if (shareCodeText != null) { shareCodeText.setText(profile.shareToken); }
        if (creditsDescriptionText != null) {
            // The payout is formatted into the string resource first, and the result is then
            // parsed as HTML.
            creditsDescriptionText.setText(Html.fromHtml(getResources().getString(R.string.get__d_credits_every_time_you_share_ixdavel,
                    profile.socialShareCreditPayout)));
        }
        if (youEarnCreditsDescriptionText != null) { youEarnCreditsDescriptionText.setText(getString(R.string.you_earn__d_credits, profile.socialShareCreditPayout)); }
        // For example, a payout of 5 shows "+5".
        shareCreditsAmountText.setText("+" + profile.socialShareCreditPayout);
        // Storing the token here makes later share actions use this profile's code.
        shareCode = profile.shareToken;
        shareLinkText.setText(getResources().getString(R.string.share_url_template, profile.shareToken));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts like back, and every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getBaseActivity().onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getTitleRes() {
        return R.string.share_freemyapps;
    }


//==================================================================================================
// Listeners
//==================================================================================================

    final void copyShareCode() {
        // The helper's shareDefault does the work, and the analytics event is logged after it
        // returns.
        shareTokenHelper.shareDefault();
        analytics.getAppTracker().shareCodeSharing();
    }

    final void shareLink() {
        // The helper receives the share_url_template string as is, with no token formatted into it
        // here.
        shareTokenHelper.share(getResources().getString(R.string.share_url_template));
        analytics.getAppTracker().shareUrlSharing();
    }

    final void shareOnFacebook() {
        // The shared URL is share_url_template filled with shareCode.
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(getResources().getString(R.string.share_url_template, shareCode)))
            .build();
        // The dialog is shown only while the host activity is alive. Otherwise the failure is
        // logged with the screen name, nothing is shown, and the Facebook event is still tracked
        // below.
        if (BaseActivity.isAlive(getBaseActivity())) {
            ShareDialog.show(this, shareLinkContent);
        } else {
            Exception exception = new Exception(getScreenName() + " in onFacebookShareOptionClick has dead activity");
            Timber.e(exception, "");
        }
        analytics.getAppTracker().facebookShare();
    }

    final void shareBySms() {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("sms:"));
        intent.putExtra("sms_body", buildShareText());
        // canHandleIntent chooses between the SMS app and the plain-text send fallback. Either
        // way, smsShare is tracked afterwards.
        if (DeepLinkHandler.canHandleIntent(intent)) {
            // The intent is started through the activity with request code 1101, which every share
            // intent in this class uses. The result therefore goes to the activity's
            // onActivityResult.
            getActivity().startActivityForResult(intent, 1101);
        } else {
            Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
            launchShareChooser();
        }
        analytics.getAppTracker().smsShare();

    }

    final void shareByEmail() {
        // Follows the same pattern as shareBySms, but with a mailto: target, an email subject and
        // the share text.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_by_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        if (DeepLinkHandler.canHandleIntent(intent)) {
            getActivity().startActivityForResult(intent, 1101);
        } else {
            Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", intent.getData())), "");
            launchShareChooser();
        }
        analytics.getAppTracker().emailShare();
    }

    final void shareOnTwitter () {
        Intent tweetIntent = new Intent();
        tweetIntent.setAction(Intent.ACTION_VIEW);
        final Uri baseUri = Uri.parse("https://twitter.com/intent/tweet?source=tweetbutton");
        // appendQueryParameter encodes the share text, and the source=tweetbutton parameter from
        // the base URI is kept.
        Uri uri = baseUri.buildUpon().appendQueryParameter("text", buildShareText()).build();
        tweetIntent.setData(uri);
        // When no app handles the intent, a toast is shown and the base URI, without the text, is
        // logged. twitterShare is tracked in both cases.
        if (DeepLinkHandler.canHandleIntent(tweetIntent)) {
            getBaseActivity().startActivity(tweetIntent);
        } else {
            ToastUtils.show(R.string.any_browsers);
            Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", baseUri)), "");
        }
        analytics.getAppTracker().twitterShare();
    }

    final void shareOther() {
        launchShareChooser();
        analytics.getAppTracker().otherShare();
    }

    private void launchShareChooser() {
        // getIntent returns a plain ACTION_SEND intent, not a chooser wrapper, so the system
        // resolver decides what the user sees.
        Intent intent = ShareCompat.IntentBuilder.from(getBaseActivity())
                .setType("text/plain")
                .setText(buildShareText())
                .getIntent();
        // When no app can take the intent, nothing is started and nothing is logged.
        if (intent.resolveActivity(getBaseActivity().getPackageManager()) != null) { getActivity().startActivityForResult(intent, 1101); }
    }

    /**
     * shareCode is null until a profile is bound or restored. What that produces is up to
     * ShareTextBuilder.
     */
    @NonNull
    private String buildShareText() { return shareTextBuilder.build(shareCode); }

    /**
     * The cast assumes the host is a LoggedInActivity. Any other host throws ClassCastException
     * here.
     */
    final void openSharingStats() {
        ((LoggedInActivity)getBaseActivity()).showSharingStats();
        analytics.getAppTracker().sharingStatsSharing();
    }

//==================================================================================================
// Events handling
//==================================================================================================

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent ignore) {
        // Clears messages whenever a DisposeAllEvent arrives on the event bus.
        clearMessages();
    }

    @Override
    public String getScreenName() {
        // This name also appears in the dead-activity log written by shareOnFacebook.
        return "ShareTabFragment";
    }
}
