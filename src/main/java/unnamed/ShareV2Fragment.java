/*
 * Second share screen: it shows the share code, the share link and a message taken from the
 * profile. onCreateView binds the views. setUpScreen then logs an impression, builds the grid with
 * this fragment as the adapter's listener, and subscribes to the device profile. The profile's
 * token is stored in shareCode for the share text and the Facebook URL. Facebook, email, message
 * and Twitter picks go to their own handlers, and any other pick becomes a plain-text share aimed
 * at that app's package. Every handler tracks analytics before acting.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.DeviceProfile;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Grid-based share screen. It lists the methods from ShareMethods.INSTANCE in three columns and
 * shows the share code and link. Grid picks arrive through onShareMethodSelected.
 */
public class ShareV2Fragment extends BaseFragment implements ShareMethodAdapter.ShareMethodListener {
    /**
     * View references bound in onViewReady. Only shareCodeText is null-checked, so the others must
     * exist in the layout.
     */
    TextView shareCodeText;
    TextView descriptionText;
    TextView shareLinkText;
    Button moreButton;
    RecyclerView methodsRecycler;

    /**
     * These fields are set by the component in onAttach, before super.onAttach runs.
     */
    @Inject AdManager profileService;
    @Inject ShareTokenHelper shareTokenHelper;
    @Inject AnalyticsManager analytics;
    @Inject ShareTextBuilder shareTextBuilder;

    /**
     * Token from the latest bound profile, and null until one arrives. Unlike in ShareTabFragment,
     * it is not saved or restored across recreation.
     */
    String shareCode;
    /**
     * Created in setUpScreen(), which runs from onCreateView. onResume uses it unchecked, so the view
     * must be created before the fragment resumes.
     */
    ShareMethodAdapter adapter;

//==================================================================================================
// Constructors
//==================================================================================================

    public static ShareV2Fragment newInstance() {
        ShareV2Fragment fragment = new ShareV2Fragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

//==================================================================================================
// Base Fragment
//==================================================================================================

    @Override
    public void onAttach(@NonNull Context context) {
        // Fields must be injected before onCreateView, because setUpScreen uses analytics and
        // profileService.
        IxdavelApp.getInstance().getComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onOptionsItemSelected, which handles the home button.
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_v2, container, false);

        // The views and the recycler must be bound before setUpScreen() configures the grid and loads
        // the profile.
        onViewReady(view);
        setUpScreen();

        return view;
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);

        shareCodeText = (TextView) view.findViewById(R.id.share_code_tv);
        descriptionText = (TextView) view.findViewById(R.id.description_1_tv);
        shareLinkText = (TextView) view.findViewById(R.id.share_link_tv);
        moreButton = (Button) view.findViewById(R.id.more_b);
        methodsRecycler = (RecyclerView) view.findViewById(R.id.share_methods_rv);

        // moreButton, shareLinkText and methodsRecycler are used unchecked and must exist in
        // fragment_share_v2. Only shareCodeText may be missing.
        moreButton.setOnClickListener(MoreClickListener.create(this));

        if (shareCodeText != null) {
            shareCodeText.setOnClickListener(CopyCodeClickListener.create(this));
        }

        shareLinkText.setOnClickListener(ShareLinkV2ClickListener.create(this));
    }


    @Override
    public void setUpScreen() {
        super.setUpScreen();

        // The impression is logged on every view creation, because setUpScreen runs from
        // onCreateView.
        analytics.getTracker().shareTabImpression();

        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseActivity().setTitle(getTitleRes());

        // onResume reads the same list again, so the grid shows what ShareMethods reports each
        // time the screen comes back.
        final ShareMethodData[] availableMethods = ShareMethods.INSTANCE.getAvailable();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 3);
        methodsRecycler.setItemAnimator(new DefaultItemAnimator());
        methodsRecycler.setLayoutManager(gridLayoutManager);
        adapter = new ShareMethodAdapter(availableMethods, this);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size.
        // With nested scrolling off, the grid does not pass scroll events to a nested-scrolling
        // parent.
        methodsRecycler.setHasFixedSize(true);
        methodsRecycler.setNestedScrollingEnabled(false);
        methodsRecycler.setAdapter(adapter);

        loadProfile();
    }

    private void loadProfile() {
        // Same pipeline as in ShareTabFragment: distinctUntilChanged skips an equal repeat,
        // main-thread delivery lets bindProfile touch views, and null profiles are ignored.
        profileService
                .getProfileStore().getDeviceProfile()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<DeviceProfile>(this) {
                    @Override
                    public void onSuccess(DeviceProfile deviceProfile) throws Throwable {
                        super.onSuccess(deviceProfile);

                        if (deviceProfile != null) {
                            bindProfile(deviceProfile);
                        }
                    }
                });
    }

    private void bindProfile(DeviceProfile profile) {
        // shareCode is set before any view is updated.
        this.shareCode = profile.shareToken;

        if (null != shareCodeText) {
            shareCodeText.setText(this.shareCode);
        }
        // The profile's share message is rendered as HTML, so profile.socialShareTexts and
        // descriptionText must be non-null here.
        descriptionText.setText(Html.fromHtml(profile.socialShareTexts.shareMessage));
        shareLinkText.setText(getResources().getString(R.string.share_url_template, profile.shareToken));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole list is replaced and redrawn on each resume. adapter is non-null only after
        // setUpScreen has run.
        adapter.setItems(ShareMethods.INSTANCE.getAvailable());
        adapter.notifyDataSetChanged();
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
        // The event is tracked before the helper is called, the reverse of the order in
        // ShareTabFragment.copyShareCode.
        analytics.getAppTracker().codeShare();
        shareTokenHelper.shareDefault();
    }

    final void shareLink() {
        analytics.getAppTracker().linkShare();
        // The helper receives the share_url_template string as is, without the token.
        shareTokenHelper.share(getResources().getString(R.string.share_url_template));
    }

    private void shareOnFacebook() {
        analytics.getAppTracker().facebookShare();
        final ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(getResources().getString(R.string.share_url_template, shareCode)))
                .build();
        // The dialog is shown only while the host activity is alive. Otherwise the failure is
        // logged and nothing is shown, although the event was already tracked.
        if (BaseActivity.isAlive(getBaseActivity())) {
            ShareDialog.show(this, shareLinkContent);
        } else {
            final Exception exception = new Exception("Facebook share dialog show from dead activity");
            Timber.e(exception, "");
        }
    }

    private void shareBySms() {
        analytics.getAppTracker().smsShare();
        // There is no canHandleIntent check here. The start is attempted, and an
        // ActivityNotFoundException switches to the plain-text share.
        try {
            final Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("sms:"));
            intent.putExtra("sms_body", buildShareText());
            // Request code 1101 is shared by every share intent in this class. Because the intent
            // starts through the activity, the result goes to the activity.
            getActivity().startActivityForResult(intent, 1101);
        } catch (final ActivityNotFoundException e) {
            launchShareChooser();
        }
    }

    private void shareByEmail() {
        analytics.getAppTracker().emailShare();
        try {
            // Uses the same try-then-fall-back approach as shareBySms, with a mailto: target, a
            // subject and the share text.
            final Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_by_email_subject));
            intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
            getActivity().startActivityForResult(intent, 1101);
        } catch (final ActivityNotFoundException e) {
            launchShareChooser();
        }
    }

    private void shareOnTwitter () {
        analytics.getAppTracker().twitterShare();
        final Intent tweetIntent = new Intent();
        tweetIntent.setAction(Intent.ACTION_VIEW);
        final Uri baseUri = Uri.parse("https://twitter.com/intent/tweet?source=tweetbutton");
        // appendQueryParameter encodes the text. When no app handles the intent, a toast is shown
        // and only the base URI is logged.
        final Uri uri = baseUri.buildUpon().appendQueryParameter("text", buildShareText()).build();
        tweetIntent.setData(uri);
        if (DeepLinkHandler.canHandleIntent(tweetIntent)) {
            getBaseActivity().startActivity(tweetIntent);
        } else {
            ToastUtils.show(R.string.any_browsers);
            Timber.e(new Exception(String.format(Locale.US, "Can't open link url: %s", baseUri)), "");
        }
    }

    final void shareOther() {
        analytics.getAppTracker().otherShare();
        // Logs two events before opening the share intent: otherShare and a referral tap with the
        // fixed name "Other".
        analytics.getTracker().shareTabReferralUrlTap("Other");
        launchShareChooser();
    }

    private void launchShareChooser() {
        final Intent intent = buildShareIntent();
        // When no app can take the intent, nothing is started and nothing is logged.
        if (intent.resolveActivity(getBaseActivity().getPackageManager()) != null) { getActivity().startActivityForResult(intent, 1101); }
    }

    /**
     * Builds a plain-text ACTION_SEND intent with the share text and the email subject.
     * onShareMethodSelected reuses it and may pin it to one app.
     */
    private Intent buildShareIntent() {

        return ShareCompat.IntentBuilder.from(getBaseActivity())
                .setType("text/plain")
                .setText(buildShareText())
                .setSubject(getString(R.string.share_by_email_subject))
                .getIntent();
    }

    /**
     * shareCode is null until bindProfile runs. What that produces is up to ShareTextBuilder.
     */
    @NonNull
    private String buildShareText() { return shareTextBuilder.build(shareCode); }

//==================================================================================================
// Events handling
//==================================================================================================

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent ignore) {
        // Clears messages whenever a DisposeAllEvent arrives on the event bus.
        clearMessages();
    }


    @Override
    public void onShareMethodSelected(ShareMethodData source) {
        // The referral tap is tracked with the item's name before any channel runs. A Facebook
        // pick therefore logs both this event and facebookShare.
        analytics.getTracker().shareTabReferralUrlTap(source.getName());
        switch(source.getMethod()) {
            case FACEBOOK:
                shareOnFacebook();
                break;
            case EMAIL:
                shareByEmail();
                break;
            case MESSAGE:
                shareBySms();
                break;
            case TWITTER:
                shareOnTwitter();
                break;
            default:
                // Lists the activities that accept the plain-text share and pins the intent to the
                // first one whose package equals the source's package name. For example, if that
                // package has two matching activities, the break makes the first in query order
                // win. With no match, the intent starts unpinned and the system picks the handler.
                final Intent intent = buildShareIntent();
                final List<ResolveInfo> availables = IxdavelApp.getInstance().getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo available : availables) {
                    if (available.activityInfo.applicationInfo.packageName.equals(source.getPackageName())) {
                        intent.setClassName(available.activityInfo.applicationInfo.packageName, available.activityInfo.name);
                        break;
                    }
                }
                getActivity().startActivityForResult(intent, 1101);
        }
    }

    @Override
    public String getScreenName() {
        return "ShareV2Fragment";
    }

}
