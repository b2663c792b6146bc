package unnamed;

/**
 * Input callback that carries the original email, so the owner can detect unchanged input.
 */
final class EditEmailDialogListener implements az.d {

	private final EditEmailDialog owner;
	private final String email;

	private EditEmailDialogListener(EditEmailDialog owner, String email) {
		this.owner = owner;
		this.email = email;
	}

	public static az.d create(EditEmailDialog owner, String email) {
		return new EditEmailDialogListener(owner, email);
	}

	@Override
	public void a(az dialog, CharSequence input) {
		owner.changeEmail(email, dialog, input);
	}
}
