/*
 * Input callback for the email dialog: it keeps the email the dialog started with and hands it,
 * with the dialog and the typed text, to changeEmail.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

final class EditEmailDialogListener implements MaterialDialog.InputCallback {

	private final EditEmailDialog owner;
	private final String email;

	private EditEmailDialogListener(EditEmailDialog owner, String email) {
		this.owner = owner;
		this.email = email;
	}

	public static MaterialDialog.InputCallback create(EditEmailDialog owner, String email) {
		return new EditEmailDialogListener(owner, email);
	}

	@Override
	public void onInput(MaterialDialog dialog, CharSequence input) {
		owner.changeEmail(email, dialog, input);
	}
}
