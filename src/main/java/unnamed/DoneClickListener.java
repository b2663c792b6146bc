/*
 * Click handler that forwards a tap on the done button to BasicDataFragment.submit, which
 * validates and sends the form.
 */
package unnamed;

import android.view.View;

final class DoneClickListener implements View.OnClickListener {

	private final BasicDataFragment fragment;

	private DoneClickListener(BasicDataFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(BasicDataFragment fragment) {
		return new DoneClickListener(fragment);
	}

	@Override
	public void onClick(View v) {
		fragment.submit();
	}
}
