/*
 * Builds a debug dialog whose seven buttons each go through a small click-listener class to one
 * package-private handler here, so the listeners hold only the dialog and the work stays in this
 * class. Device info reaches enrollDevice by two paths: it is decoded from Base64 JSON typed into
 * a field, or it is loaded from the injected source. A third button fills that field with
 * generated info encoded the same way. Enrollment stores the Gaid and any returned device token in
 * the shared user prefs. Other buttons write the share token and the three API URLs, or restart
 * the process, and results are shown in the message text on the main thread.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceInfo;
import com.ixdavel.android.core.model.DeviceToken;
import com.ixdavel.android.core.model.Gaid;
import com.ixdavel.android.core.network.IxdavelService;

import org.greenrobot.eventbus.Subscribe;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Debug dialog that builds, edits and submits device info for enrollment, and edits stored URLs
 * and the share token. Views are bound only in build, so none of the handlers below may run
 * before it.
 */
public class EnrollDebugDialog extends DialogBuilderBase {

    EditText urlEditText;

    EditText videoUrlEditText;

    EditText accountUrlEditText;

    EditText deviceInfoEditText;

    TextView messageText;

    Button generateButton;

    Button setButton;

    Button setRealButton;

    Button copyButton;

    Button updateUrlsButton;

    Button restartButton;

    Button shareTokenUpdateButton;

    EditText shareTokenEditText;

    @Inject
    ApiService userRepository;

    @Inject
    IxdavelService service;

    /**
     * Holds the user prefs that the handlers read and write: the share token, the session token,
     * the Gaid and, through EnrollResponseConsumer, the device token.
     */
    @Inject
    AdManager tokenStore;

    @Inject
    Gson gson;

    /**
     * Supplies the URLs shown in build; updateUrls can write them back only when this object is a
     * ConfigFlags.
     */
    @Inject
    DeviceInfoFields debugSettings;

    /**
     * Source of the device info that fetchRealDeviceInfo enrolls directly, unlike
     * deviceInfoLoader, whose output goes into the editable Base64 field.
     */
    @Inject
    CurrentDeviceInfoProvider deviceInfoSource;

    BaseActivity activity;
    /**
     * Created in the constructor from tokenStore, not injected.
     */
    DeviceInfoSource deviceInfoLoader;

    public EnrollDebugDialog(@NonNull BaseActivity activity) {
        super(activity);
        // Injection has to come before the next lines: deviceInfoLoader is built from tokenStore,
        // which stays null until this call.
        IxdavelApp.getInstance().getComponent().inject(this);
        this.activity = activity;
        deviceInfoLoader = new DeviceInfoSource(tokenStore);
        // The layout is inflated with no parent and is not attached; the false flag keeps
        // MaterialDialog from wrapping it in a scroll view.
        customView(activity.getLayoutInflater().inflate(R.layout.block_enroll_debug_dialog, null, false), false);
    }

    @Override
    public MaterialDialog build() {
        // super.build creates the dialog that holds the custom view, so views can only be looked
        // up after this call; the fields are then seeded with the current URLs and share token.
        MaterialDialog dialog = super.build();
        bindViews(dialog.getCustomView());
        urlEditText.setText(debugSettings.getApiUrl());
        videoUrlEditText.setText(debugSettings.getVideoApiUrl());
        accountUrlEditText.setText(debugSettings.getAccountApiUrl());
        shareTokenEditText.setText(tokenStore.getUserPrefs().getShareToken());
        return dialog;
    }

    private void bindViews(View view) {
        urlEditText = (EditText) view.findViewById(R.id.url_et);
        videoUrlEditText = (EditText) view.findViewById(R.id.video_url_et);
        accountUrlEditText = (EditText) view.findViewById(R.id.account_url_et);
        deviceInfoEditText = (EditText) view.findViewById(R.id.device_info_et);
        messageText = (TextView) view.findViewById(R.id.message_tv);
        generateButton = (Button) view.findViewById(R.id.generate_b);
        setButton = (Button) view.findViewById(R.id.set_b);
        setRealButton = (Button) view.findViewById(R.id.set_real_b);
        copyButton = (Button) view.findViewById(R.id.copy_b);
        updateUrlsButton = (Button) view.findViewById(R.id.update_urls_b);
        restartButton = (Button) view.findViewById(R.id.restart_b);
        shareTokenUpdateButton = (Button) view.findViewById(R.id.share_token_update_b);
        shareTokenEditText = (EditText) view.findViewById(R.id.share_token);

        // Each listener keeps a reference to this dialog and calls one handler on it, so the
        // handlers must stay visible within the package.
        generateButton.setOnClickListener(GenerateDeviceInfoClickListener.create(this));

        setButton.setOnClickListener(SetDeviceInfoClickListener.create(this));

        setRealButton.setOnClickListener(SetRealDeviceInfoClickListener.create(this));

        copyButton.setOnClickListener(CopyDeviceInfoClickListener.create(this));

        updateUrlsButton.setOnClickListener(UpdateUrlsClickListener.create(this));

        restartButton.setOnClickListener(RestartClickListener.create(this));

        shareTokenUpdateButton.setOnClickListener(SaveShareTokenClickListener.create(this));
    }

    final void saveShareToken() {
        // The prefs are written only when the text differs from the stored token, so a click with
        // unchanged text leaves them untouched.
        if (!shareTokenEditText.getText().toString().equals(tokenStore.getUserPrefs().getShareToken()))
            tokenStore.getUserPrefs().setShareToken(shareTokenEditText.getText().toString());
    }

    /**
     * Writes the info as JSON, then Base64, into the field that applyDeviceInfo decodes, so the
     * two form a round trip. For example, 100 bytes of JSON become 136 Base64 characters, which
     * Base64.DEFAULT wraps over two lines of 76 and 60; decoding with the same flag accepts the
     * line breaks.
     */
    final void generateDeviceInfo() {
        deviceInfoLoader.buildDeviceInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleDeviceInfo((DeviceInfo) o);
                    }

                    public void handleDeviceInfo(DeviceInfo deviceInfo) {
                        super.onNext(deviceInfo);
                        deviceInfoEditText.setText(Base64.encodeToString(gson.toJson(deviceInfo).getBytes(), Base64.DEFAULT));
                    }
                });
    }

    final void applyDeviceInfo() {
        try {
            messageText.setText("");
            // An empty field decodes to an empty string, for which Gson returns null; enrollDevice
            // needs a non-null DeviceInfo, so nothing is cleared or sent then.
            DeviceInfo deviceInfo = gson.fromJson(new String(Base64.decode(deviceInfoEditText.getText().toString(),
                    Base64.DEFAULT), "UTF-8"), DeviceInfo.class);
            if (deviceInfo == null) {
                return;
            }

            // The session token is cleared only after the field has parsed to a DeviceInfo, and
            // before the enroll request goes out.
            tokenStore.getUserPrefs().setSessionToken("");
            enrollDevice(deviceInfo);
        } catch (UnsupportedEncodingException e) {
            // The error is only logged, so the message text stays empty after the reset above.
            Timber.e(e, e.getMessage());
        }
    }

    final void fetchRealDeviceInfo() {
        // Clears any earlier result before the load starts, so the text then shows only the
        // outcome of this enrollment.
        messageText.setText("");
        // The load runs on the io scheduler, and each DeviceInfo it emits goes straight to
        // enrollDevice with no chance to edit it first.
        deviceInfoSource.loadDeviceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleDeviceInfo((DeviceInfo) o);
                    }

                    public void handleDeviceInfo(DeviceInfo deviceInfo) {
                        super.onNext(deviceInfo);
                        enrollDevice(deviceInfo);
                    }
                });
    }

    /**
     * The Gaid is stored before the request, so it is kept even when enrollment fails. Its opt-out
     * flag is true only when limitAdTrackingEnabled is "1" (limited); null or any other value gives
     * false.
     */
    public void enrollDevice(DeviceInfo deviceInfo) {
        tokenStore.getUserPrefs().setGaid(new Gaid(deviceInfo.gaid, "1".equals(deviceInfo.limitAdTrackingEnabled),
                deviceInfo.adIdStatus));
        // doOnNext runs on the io thread before observeOn hands the response to the main thread,
        // so the token is saved before the success text appears.
        service.enrollDevice(deviceInfo)
                .doOnNext(EnrollResponseConsumer.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleEnrollResponse((BaseResponse) o);
                    }

                    public void handleEnrollResponse(BaseResponse<DeviceToken> response) {
                        // The response body is not read here; the token was already handled
                        // upstream.
                        messageText.setText("You have a new device!\nCheers!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base ApiObserver handles the error first, and only then does the
                        // text report the failure.
                        super.onError(e);
                        messageText.setText("Error, didnt work out");
                    }
                });
    }

    final void copyDeviceInfo() {
        // Copies the raw Base64 text, so it can be pasted back into the same field later and
        // applied with the set button.
        ClipboardUtils.copyToClipboard(activity, deviceInfoEditText.getText().toString());
    }

    final void updateUrls() {
        // With any other DeviceInfoFields implementation the click does nothing, and the edited
        // URLs are not saved.
        if (debugSettings instanceof ConfigFlags) {
            ConfigFlags configFlags = (ConfigFlags) debugSettings;
            configFlags.apiUrl.set(urlEditText.getText().toString());
            configFlags.videoApiUrl.set(videoUrlEditText.getText().toString());
            configFlags.accountApiUrl.set(accountUrlEditText.getText().toString());
        }
    }

    // Schedules the landing screen to start shortly, then kills the process.
    final void restartApp() {
        Intent mStartActivity = new Intent(context, LandingActivity.class);
        // Request code for the PendingIntent; with FLAG_CANCEL_CURRENT, an existing pending intent
        // that matches this code and intent is cancelled and replaced.
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC fires at wall-clock time, about 100 ms from now, without waking the device. The
        // alarm must be set before System.exit ends the process, or nothing would start the
        // landing screen.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    @Override
    public String getDialogName() {
        return "EnrollDebugDialogBuilder";
    }

    /**
     * EventBus calls this when a DisposeAllEvent is posted while this object is registered; it
     * clears the base class's disposables.
     */
    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearDisposables();
    }
}
