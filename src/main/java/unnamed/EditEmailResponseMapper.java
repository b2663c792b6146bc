/*
 * flatMap step for the email update: it ignores the update response and returns the owner's
 * profile fetch, so the chain ends with a refreshed profile.
 */
package unnamed;

import io.reactivex.functions.Function;

final class EditEmailResponseMapper implements Function {

	private final EditEmailDialog owner;

	private EditEmailResponseMapper(EditEmailDialog owner) {
		this.owner = owner;
	}

	public static Function create(EditEmailDialog owner) {
		return new EditEmailResponseMapper(owner);
	}

	@Override
	public Object apply(Object baseResponse) throws Exception {
		return owner.userService.fetchUserProfile().compose(Schedulers.io());
	}
}
