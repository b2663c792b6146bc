package unnamed;

/**
 * Replaces the email-update response with a fresh user-profile request.
 */
final class EditEmailResponseMapper implements bzf {

	private final EditEmailDialog owner;

	private EditEmailResponseMapper(EditEmailDialog owner) {
		this.owner = owner;
	}

	public static bzf create(EditEmailDialog owner) {
		return new EditEmailResponseMapper(owner);
	}

	@Override
	public Object a(Object baseResponse) throws Exception {
		return owner.userService.fetchUserProfile().a(akm.b());
	}
}
