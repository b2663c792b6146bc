/*
 * Stateless input filter shared through one instance; each call passes all its arguments unchanged
 * to InputDialogBuilder.removeWhitespace and returns that result.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

final class SingletonInputFilter implements InputFilter {

	private static final SingletonInputFilter INSTANCE = new SingletonInputFilter();

	private SingletonInputFilter() {
	}

	public static InputFilter getInstance() {
		return INSTANCE;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		return InputDialogBuilder.removeWhitespace(source, start, end, dest, dstart, dend);
	}
}
