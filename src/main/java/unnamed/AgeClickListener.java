/*
 * Click handler that forwards a tap on the age block to BasicDataFragment.onAgeClicked; create is
 * the only way to build one.
 */
package unnamed;

import android.view.View;

final class AgeClickListener implements View.OnClickListener {

	private final BasicDataFragment fragment;

	private AgeClickListener(BasicDataFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(BasicDataFragment fragment) {
		return new AgeClickListener(fragment);
	}

	@Override
	public void onClick(View v) {
		fragment.onAgeClicked();
	}
}
