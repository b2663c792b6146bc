/*
 * Registration form screen that collects gender, age and an optional email, then sends them once
 * the user accepts the terms. Views are bound in onViewReady. Then setUpScreen wires the radio and
 * text streams, and loadProfile prefills the fields from the stored device and user profiles.
 * Tapping done runs submit, which checks gender and age; prepareSubmit then records consent, and
 * submitBasicData posts the data. The fromLanding argument decides whether success opens the main
 * screen or finishes the host activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;
import com.ixdavel.android.app.ui.widgets.AgePickerBlock;
import com.ixdavel.android.app.ui.widgets.MeedAccountEditText;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.KeyboardVisibilityChangedEvent;
import com.ixdavel.android.core.bus.LogoutEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.UserProfile;
import com.ixdavel.android.core.model.meed.accounts.BasicUserData;
import com.ixdavel.android.core.model.meed.accounts.Gender;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.rey.material.widget.RadioButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;

public class BasicDataFragment extends BaseFragment {

	/**
	 * Views below are assigned in onViewReady and stay null until onCreateView has run it.
	 */
	ScrollView scrollView;
	ViewGroup genderContainer;
	RadioButton maleRadio;
	RadioButton femaleRadio;
	RadioButton otherRadio;
	TextView genderErrorText;
	ViewGroup ageContainer;
	AgePickerBlock agePicker;
	MeedAccountEditText emailEditText;
	Button doneButton;

	/**
	 * Injected in onCreate through the app component, so none of these fields may be used before
	 * onCreate.
	 */
	@Inject
	ApiService userService;

	@Inject
	Gson gson;

	@Inject
	AnalyticsManager tracker;

	@Inject
	AdManager dataManager;

	/**
	 * Read from the FROM_LANDING_KEY argument and left false when the fragment has no arguments;
	 * it decides how a successful submit leaves the screen.
	 */
	boolean fromLanding;
	boolean ready = false;

	/**
	 * Set by submit only when both checks pass, so prepareSubmit can dismiss it after consent is
	 * accepted; until then it is null, hence the null check there.
	 */
	MaterialDialog termsDialog = null;

	@Override
	public BaseActivity getBaseActivity() {
		// Returns the LoginActivity host, so base-class code gets the same activity this fragment
		// uses.
		return getLoginActivity();
	}

	/**
	 * Stores the flag under FROM_LANDING_KEY, the same key onCreate reads back.
	 */
	public static BasicDataFragment newInstance(boolean fromLanding) {
		BasicDataFragment fragment = new BasicDataFragment();
		Bundle args = new Bundle();
		args.putBoolean("FROM_LANDING_KEY", fromLanding);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before setUpScreen, which calls the injected tracker, store and
		// service.
		IxdavelApp.getInstance().getComponent().inject(this);
		setHasOptionsMenu(true);
		if (getArguments() != null) {
			fromLanding = getArguments().getBoolean("FROM_LANDING_KEY");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_meed_collect_basic_data, container, false);
		// onViewReady binds the views that setUpScreen then subscribes to, so this order must be
		// kept.
		onViewReady(view);
		setUpScreen();
		return view;
	}

	@Override
	protected void onViewReady(View view) {
		super.onViewReady(view);
		scrollView = view.findViewById(R.id.scroll_sv);
		genderContainer = view.findViewById(R.id.gender_vg);
		maleRadio = view.findViewById(R.id.male_rb);
		femaleRadio = view.findViewById(R.id.female_rb);
		otherRadio = view.findViewById(R.id.other_rb);
		genderErrorText = view.findViewById(R.id.gender_error_tv);
		ageContainer = view.findViewById(R.id.age_vg);
		agePicker = view.findViewById(R.id.age_picker_apb);
		emailEditText = view.findViewById(R.id.email_me_maet);
		doneButton = view.findViewById(R.id.done_b);

		// Both listeners hold this fragment and call back into the package-private onAgeClicked
		// and submit.
		ageContainer.setOnClickListener(AgeClickListener.create(this));
		doneButton.setOnClickListener(DoneClickListener.create(this));
	}

	final void onAgeClicked() {
	}

	@Override
	public void setUpScreen() {
		super.setUpScreen();
		// Logs one form impression each time the view is built.
		tracker.getTracker().regFormImpression();

		// Every checked-state change is tracked, whether checked or unchecked; only a change to
		// true calls selectGender to clear the other two radios. Female and other below follow the
		// same pattern.
		ApiObserver<Boolean> maleObserver = new ApiObserver<Boolean>(this) {

			public void onChecked(Boolean isChecked) {

				tracker.getAppTracker().maleGender();
				tracker.getTracker().regFormGenderTap(Gender.MALE);

				if (isChecked) {
					selectGender(Gender.MALE);
				}
			}

			@Override
			public void onNext(Boolean o) {
				onChecked(o);
			}
		};

		RxCompoundButton.checkedChanges(maleRadio).observeOn(AndroidSchedulers.mainThread()).subscribe(maleObserver);

		ApiObserver<Boolean> femaleObserver = new ApiObserver<Boolean>(this) {

			public void onChecked(Boolean isChecked) {

				tracker.getAppTracker().femaleGender();
				tracker.getTracker().regFormGenderTap(Gender.FEMALE);

				if (isChecked) {
					selectGender(Gender.FEMALE);
				}
			}

			@Override
			public void onNext(Boolean o) {
				onChecked(o);
			}
		};

		RxCompoundButton.checkedChanges(femaleRadio).observeOn(AndroidSchedulers.mainThread()).subscribe(femaleObserver);

		ApiObserver<Boolean> otherObserver = new ApiObserver<Boolean>(this) {

			public void onChecked(Boolean isChecked) {

				tracker.getAppTracker().otherGender();
				tracker.getTracker().regFormGenderTap(Gender.OTHER);

				if (isChecked) {
					selectGender(Gender.OTHER);
				}
			}

			@Override
			public void onNext(Boolean o) {
				onChecked(o);
			}
		};

		RxCompoundButton.checkedChanges(otherRadio).observeOn(AndroidSchedulers.mainThread()).subscribe(otherObserver);

		// Focus goes to the male radio and the keyboard is hidden for the email input, so the form
		// opens on the gender block.
		maleRadio.requestFocus();

		getLoginActivity().hideKeyboardInput(emailEditText.input);

		// The email is optional: the hint says so, and submit never blocks on it.
		emailEditText.input.setHint(R.string.optional);
		emailEditText.setErrorFocusInversed(true);

		// validate the email while it is typed
		ApiObserver<TextViewTextChangeEvent> consumer = new ApiObserver<TextViewTextChangeEvent>(this) {

			public void onTextChanged(TextViewTextChangeEvent textViewTextChangeEvent) {

				super.onNext(textViewTextChangeEvent);
				validateEmail(textViewTextChangeEvent.view().getText().toString());
			}

			@Override
			public void onNext(TextViewTextChangeEvent o) {
				onTextChanged(o);
			}
		};
		RxTextView.textChangeEvents(emailEditText.input).debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);

		loadProfile();
		ready = true;
	}

	void loadProfile() {
		// combineLatest emits only after both stores have emitted at least once, and take(1)
		// applies just that first pair, so later profile emissions do not reach the form.
		Observable.combineLatest(dataManager.getProfileStore().getDeviceProfile(), dataManager.getProfileStore().getUserProfile(),
				(deviceProfile, userProfile) -> new ProfileBundle<>(deviceProfile, userProfile))
				.take(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ProfileBundle<DeviceProfile, UserProfile>>(this) {
			public void onProfileLoaded(ProfileBundle<DeviceProfile, UserProfile> model) {
				super.onNext(model);
				applyProfile(model.first, model.second);
			}

			@Override
			public void onNext(ProfileBundle<DeviceProfile, UserProfile> o) {
				onProfileLoaded(o);
			}
		});
	}

	/**
	 * A null profile leaves the form untouched. A known gender checks its radio and clears the
	 * others. A non-empty email is written and validated at once, so its state shows. Age comes
	 * from the user profile and the age threshold from the device profile.
	 */
	void applyProfile(DeviceProfile deviceProfile, UserProfile profile) {
		if (profile != null) {
			if (profile.gender != null) {
				switch (profile.gender) {
					case MALE:
						maleRadio.setCheckedImmediately(true);
						selectGender(Gender.MALE);
						break;
					case FEMALE:
						femaleRadio.setCheckedImmediately(true);
						selectGender(Gender.FEMALE);
						break;
					case OTHER:
						otherRadio.setCheckedImmediately(true);
						selectGender(Gender.OTHER);
						break;
				}
			}
		}
		if (profile != null && !TextUtils.isEmpty(profile.email)) {
			emailEditText.input.setText(profile.email);
			validateEmail(profile.email);
		}
		if (profile != null) {
			agePicker.setAge(profile.age);
			agePicker.setErrorThreshold(deviceProfile.ageRestriction);
		}
	}

	/**
	 * Unchecks the two radios other than the given gender, keeping at most one selected; the
	 * chosen radio itself is not touched, so applyProfile checks it first.
	 */
	private void selectGender(Gender gender) {
		switch (gender) {
			case MALE:
				femaleRadio.setCheckedImmediately(false);
				otherRadio.setCheckedImmediately(false);
				break;
			case FEMALE:
				maleRadio.setCheckedImmediately(false);
				otherRadio.setCheckedImmediately(false);
				break;
			case OTHER:
				maleRadio.setCheckedImmediately(false);
				femaleRadio.setCheckedImmediately(false);
				break;
		}
	}

	/**
	 * Shows one of three states on the email field and reports whether the text is a valid
	 * address. Empty gives the offers hint and false, malformed gives an error and false, and a
	 * valid address gives a success message and true.
	 */
	private boolean validateEmail(String email) {
		if (TextUtils.isEmpty(email)) {
			emailEditText.showHint(R.string.get_exclusive_offers_and_giveaways);
			return false;
		} else if (!TextFormats.isValidEmail(email)) {
			emailEditText.showError(R.string.something_looks_off);
			return false;
		} else {
			emailEditText.showSuccess(R.string.looks_good);
			return true;
		}
	}

	/**
	 * Both checks always run before deciding, so a missing gender and a low age are reported
	 * together. With threshold 18, age 17 and no radio checked, the gender block gets the error
	 * background, its error text shows and the underage dialog opens; the terms dialog appears
	 * only when both pass.
	 */
	final void submit() {
		tracker.getAppTracker().doneDataCollection();

		// The data is built before any check, and the email is sent as typed, even if it is empty
		// or malformed.
		final BasicUserData data = new BasicUserData(getSelectedGender(), getAge(), emailEditText.input.getText().toString());
		// Only refreshes the email field's state; the result takes no part in success.
		validateEmail(emailEditText.input.getText().toString());
		boolean success = true;
		boolean genderValid = data.gender != null;
		genderContainer.setBackground(genderValid ? ThemeUtils.resolveThemeDrawable(R.attr.bgBasicDataCollectionBlock) : ThemeUtils.resolveThemeDrawable(R.attr.bgBasicDataCollectionBlockError));
		genderErrorText.setVisibility(genderValid ? View.INVISIBLE : View.VISIBLE);
		success &= genderValid;
		// An age equal to the threshold passes: age 18 with threshold 18 is valid.
		boolean ageValid = data.age >= agePicker.getErrorThreshold();
		success &= ageValid;
		if (!ageValid) {
			new UserUnderagedDialogBuilder(getLoginActivity(), agePicker.getErrorThreshold()).build().show();
		}
		if (success) {
			// Accepting the terms runs prepareSubmit with the data captured above; the lambda
			// returns Unit to fit the Kotlin callback type.
			termsDialog = new TermsAndPrivacyDialog(getLoginActivity(), () -> {
				prepareSubmit(data);
				return Unit.INSTANCE;
			}).build();
			termsDialog.show();
		}
	}

	/**
	 * First sending step. It records consent, and only after that completes does it close the
	 * terms dialog and post the form data. Loading stays shown across both calls; a failure or a
	 * refusal hides it and leaves the terms dialog open.
	 */
	private void prepareSubmit(final BasicUserData data) {
		showLoading();
		userService.acceptUserConsent().compose(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseResponse<Void>>(this) {
			@Override
			public void onComplete() {
				super.onComplete();

				if (termsDialog != null) termsDialog.dismiss();

				submitBasicData(data);
			}

			@Override
			public void onFailure(Throwable t, boolean networkError) {
				super.onFailure(t, networkError);
				hideLoading();
			}

			@Override
			public boolean onErrorResponse(BaseResponse<Void> response) {
				// A refused request ends here, not in onFailure.
				hideLoading();
				return super.onErrorResponse(response);
			}
		});
	}

	/**
	 * Posts the form. On completion it logs the finished form and clears the basic-data-required
	 * flag before leaving. From the landing flow it opens the main screen with loading still
	 * shown; otherwise it hides loading and finishes the login activity with RESULT_OK.
	 */
	private void submitBasicData(BasicUserData data) {
		showLoading();

		userService.submitBasicData(data).compose(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseResponse<Void>>(this) {
			@Override
			public void onFailure(Throwable t, boolean networkError) {
				super.onFailure(t, networkError);
				hideLoading();
			}

			@Override
			public void onComplete() {
				super.onComplete();
				tracker.getTracker().regFormCompleted();
				dataManager.getUserPrefs().setBasicDataRequired(false);
				if (fromLanding) {
					getLoginActivity().navigateToMain();
				} else {
					hideLoading();
					getLoginActivity().setResult(Activity.RESULT_OK);
					getLoginActivity().finish();
				}
			}

			@Override
			public boolean onErrorResponse(BaseResponse<Void> baseResponse) {
				// A refused submit ends here, not in onFailure.
				hideLoading();
				for (com.ixdavel.android.core.model.Error error : baseResponse.errors) {
					// WRONG_BIRTHDAY_SELECTED posts a logout event and returns true (handled),
					// skipping the default error handling.
					if ("WRONG_BIRTHDAY_SELECTED".equals(error.code)) {
						// send logout event
						EventBus.getDefault().post(new LogoutEvent());
						return true;
					}
				}
				// Reached only when no returned error carries that code, so the base handler
				// decides the result.
				return super.onErrorResponse(baseResponse);
			}
		});
	}

	/**
	 * Checks the radios in male, female, other order and returns the first checked one; null means
	 * none is chosen, which submit treats as invalid.
	 */
	public Gender getSelectedGender() {
		if (maleRadio.isChecked()) {
			return Gender.MALE;
		} else if (femaleRadio.isChecked()) {
			return Gender.FEMALE;
		} else if (otherRadio.isChecked()) {
			return Gender.OTHER;
		}
		return null;
	}

	/**
	 * Read from the picker, so submit compares it against that same picker's threshold.
	 */
	public int getAge() {
		return agePicker.getAge();
	}

	@Override
	public int getTitleRes() {
		return R.string.basic_data;
	}

	@Override
	public boolean showsBackButton() {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public LoginActivity getLoginActivity() {
		// Throws ClassCastException if the host activity is not a LoginActivity.
		return (LoginActivity) super.getBaseActivity();
	}

	@Subscribe
	public void onKeyboardVisibilityChanged(KeyboardVisibilityChangedEvent event) {
		// Only a shown keyboard scrolls. Scrolling by the view's height moves toward the bottom of
		// the form, and ScrollView clamps the offset to its content.
		if (event.isVisible) scrollView.scrollTo(0, scrollView.getHeight());
	}

	@Override
	public String getScreenName() {
		return "MeedCollectBasicDataFragment";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tracked on every resume, including returns from other screens.
		tracker.getScreenTracker().trackDataCollection();
	}

	@Subscribe
	public void onDisposeAllEvent(DisposeAllEvent event) {
		// Clears this fragment's messages when a DisposeAllEvent arrives on the bus.
		clearMessages();
	}
}
