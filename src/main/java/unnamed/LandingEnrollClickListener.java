package unnamed;

import android.view.View;

/**
 * Handler for the debug-menu-only button. It opens the enroll dialog over the landing activity.
 */
final class LandingEnrollClickListener implements View.OnClickListener {

	private final LandingFragment fragment;

	private LandingEnrollClickListener(LandingFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(LandingFragment fragment) {
		return new LandingEnrollClickListener(fragment);
	}

	@Override
	public void onClick(View v) {
		new EnrollDebugDialog(fragment.getLandingActivity()).build().show();
	}
}
