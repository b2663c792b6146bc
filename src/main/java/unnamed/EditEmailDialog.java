/*
 * Builds a dialog that asks for a new email and stays open until changeEmail decides. The input
 * callback passes the typed text and the starting email to changeEmail. If nothing changed, the
 * dialog closes at once. For a valid new address, the email is updated, the profile is fetched,
 * and the dialog closes when that chain completes.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.UserProfile;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;

public class EditEmailDialog extends DialogBuilderBase {

	@Inject
	ApiService userService;

	/**
	 * Create and initialize dialog builder class.
	 *
	 * @param activity BaseActivity instance which will be used as a context.
	 */
	public EditEmailDialog(@NonNull BaseActivity activity, String email) {
		super(activity);
		IxdavelApp.getInstance().getComponent().inject(this);
		title(R.string.change_email);
		inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// The starting email is both the prefilled text and the value the listener compares
		// against.
		input(activity.getResources().getString(R.string.new_email), email, EditEmailDialogListener.create(this, email));
		// Pressing update does not close the dialog by itself; only changeEmail dismisses it.
		autoDismiss(false);
		positiveText(R.string.update);
	}

	void changeEmail(String email, MaterialDialog dialog, CharSequence input) {
		String newEmail = input.toString();
		// A changed but invalid address matches neither branch, so nothing is sent and the dialog
		// stays open.
		if (newEmail.equals(email)) {
			dialog.dismiss();
		} else if (TextFormats.isValidEmail(newEmail)) {
			userService.updateEmail(newEmail).flatMap(EditEmailResponseMapper.create(this)).compose(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseResponse<UserProfile>>(this) {
				@Override
				public void onComplete() {
					super.onComplete();
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	public MaterialDialog build() {
		return super.build();
	}

	@Subscribe
	public void onDisposeAllEvent(DisposeAllEvent event){
		// Drops this builder's pending subscriptions when a DisposeAllEvent is posted.
		clearDisposables();
	}

	@Override
	public String getDialogName() {
		return "EditEmailDialogBuilder";
	}
}
