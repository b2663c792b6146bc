/*
 * Click handler that forwards a tap on the start button to LandingFragment.ensureDeviceToken,
 * which registers the device if needed and opens login.
 */
package unnamed;

import android.view.View;

final class LandingStartClickListener implements View.OnClickListener {

	private final LandingFragment fragment;

	private LandingStartClickListener(LandingFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(LandingFragment fragment) {
		return new LandingStartClickListener(fragment);
	}

	@Override
	public void onClick(View v) {
		fragment.ensureDeviceToken();
	}
}
