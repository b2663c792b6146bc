/*
 * Start screen that shows the landing text and a start button, and makes sure the device is
 * registered before moving to login. Tapping start runs ensureDeviceToken. With a stored,
 * non-empty token it opens login at once; otherwise it shows progress, calls registerDevice and
 * opens login only when the LandingCallback reports success. With the debug menu on, setUpScreen
 * also adds a button that opens the enroll dialog.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class LandingFragment extends BaseFragment {

	/**
	 * Result of registerDevice: success is reported from onComplete, failure from onError or from
	 * a refused response.
	 */
	public interface LandingCallback {
		void onRegistered();

		void onRegistrationFailed();
	}

	ViewGroup contentBlock;
	Button startEarningButton;
	TextView playGamesTextView;

	/**
	 * Injected in onCreate, before setUpScreen or any click uses them.
	 */
	@Inject
	ApiService apiService;

	@Inject
	AdManager tokenStore;

	@Inject
	SettingsStore sessionManager;

	@Inject
	@Named("baseUrl")
	String baseUrl;

	@Inject
	AnalyticsManager appState;

	@Inject
	DeviceInfoFields debugSettings;

	public static LandingFragment newInstance() {
		LandingFragment fragment = new LandingFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IxdavelApp.getInstance().getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_landing, container, false);
		// setUpScreen() needs the views bound by onViewReady first.
		onViewReady(view);
		setUpScreen();
		return view;
	}

	@Override
	protected void onViewReady(View view) {
		super.onViewReady(view);
		contentBlock = view.findViewById(R.id.content_block);
		startEarningButton = view.findViewById(R.id.start_earning);
		playGamesTextView = view.findViewById(R.id.play_games_get_rewarded_tv);
		startEarningButton.setOnClickListener(LandingStartClickListener.create(this));
	}

	@Override
	public void setUpScreen() {
		super.setUpScreen();
		// Logs a landing impression each time the view is built.
		appState.getTracker().landingImpression();
		startEarningButton.setVisibility(View.VISIBLE);

		// The headline view can be absent from the layout, so styling is skipped when it is null.
		if (playGamesTextView != null) {
			String play_game = getResources().getString(R.string.play_games);
			String get_rewarded = getResources().getString(R.string.get_rewarded);
			CalligraphyTypefaceSpan light = new CalligraphyTypefaceSpan(TypefaceUtils.load(IxdavelApp.getInstance().getAssets(), IxdavelApp.getInstance().getResources().getString(R.string.roboto_light)));
			CalligraphyTypefaceSpan regular = new CalligraphyTypefaceSpan(TypefaceUtils.load(IxdavelApp.getInstance().getAssets(), IxdavelApp.getInstance().getResources().getString(R.string.roboto_regular)));

			// Builds the first text, a space, then the second text, with a light font on the first
			// part and a regular font on the second. With a 10-character play_games and a
			// 12-character get_rewarded, light covers 0 to 10 and regular 11 to 23, leaving the
			// space at 10 unstyled.
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(play_game).append(" ").append(get_rewarded);
			spannableStringBuilder.setSpan(light, 0, play_game.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.setSpan(regular, (play_game.length() + " ".length()), (play_game.length() + " ".length() + get_rewarded.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			playGamesTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
		}

		// With the debug menu enabled (R.bool.debug_menu_enabled), an extra enroll button is
		// appended to the content block.
		if (debugSettings.isDebugMenuEnabled()) {
			Button button = new Button(getLandingActivity());
			button.setText(IxdavelApp.getInstance().getString(R.string.enroll_debug));
			button.setOnClickListener(LandingEnrollClickListener.create(this));
			// The button is added first so the parent supplies its layout params; the cast after
			// this requires contentBlock to be a LinearLayout.
			contentBlock.addView(button);
			((LinearLayout.LayoutParams) button.getLayoutParams()).bottomMargin = (int) DisplayUtils.dpToPx(16.0F);
		}
	}

	/**
	 * Runs on the start button. A null token or an empty token string counts as unregistered;
	 * otherwise login opens directly with no network call.
	 */
	final void ensureDeviceToken() {
		appState.getAppTracker().startEarningLanding();
		appState.getTracker().landingLetsPlayButtonTap();
		DeviceToken token = tokenStore.getUserPrefs().getDeviceToken();
		if (token == null || TextUtils.isEmpty(token.token)) {
			// The progress shown here is hidden by onRegistrationFailed; on success the activity
			// is finished instead.
			showMessage(R.string.default_progress_message);
			registerDevice(new LandingCallback() {
				@Override
				public void onRegistered() {
					openLoginScreen();
				}

				@Override
				public void onRegistrationFailed() {
					hideLoading();
				}
			});
		} else {
			openLoginScreen();
		}
	}

	private void openLoginScreen() {
		// Starts LoginActivity in landing mode, then finishes this activity, which removes it from
		// the back stack.
		getLandingActivity().startActivity(LoginActivity.createLandingIntent(true));
		getLandingActivity().finish();
	}

	private void registerDevice(final LandingCallback callback) {
		// onSuccess logs the returned device id. onComplete lets the settings store record the
		// registration before calling onRegistered, and onError or a refused response calls
		// onRegistrationFailed.
		apiService.registerDevice().compose(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseResponse<DeviceToken>>(this) {
			@Override
			public void onSuccess(BaseResponse<DeviceToken> o) throws Throwable {
				onRegistrationResponse(o);
			}

			public void onRegistrationResponse(BaseResponse<DeviceToken> baseResponse) throws Throwable {
				super.onSuccess(baseResponse);
				appState.trackEvent(baseResponse.data.deviceId);
			}

			@Override
			public void onComplete() {
				super.onComplete();
				sessionManager.onDeviceRegistered(LandingFragment.this);
				callback.onRegistered();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				callback.onRegistrationFailed();
			}

			@Override
			public boolean onErrorResponse(BaseResponse<Void> response) {
				// A refused registration ends here, not in onError.
				callback.onRegistrationFailed();
				return super.onErrorResponse(response);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public LandingActivity getLandingActivity() {
		// Throws ClassCastException if the host is not a LandingActivity; getBaseActivity relies
		// on this same cast.
		return (LandingActivity) super.getBaseActivity();
	}

	@Override
	public BaseActivity getBaseActivity() {
		return getLandingActivity();
	}

	@Override
	public String getScreenName() {
		return "LandingFragment";
	}

	@Override
	public void onResume() {
		super.onResume();
		appState.getScreenTracker().trackLanding();
	}

	/**
	 * Hook method for {@link DisposeAllEvent}.
	 *
	 * @param event event instance.
	 */
	@Subscribe
	public void onDisposeAllEvent(DisposeAllEvent event) {
		// Clears this fragment's messages when a DisposeAllEvent arrives on the bus.
		clearMessages();
	}
}
