package unnamed;

import android.support.annotation.NonNull;
import android.text.Spanned;

import com.ixdavel.android.app.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * Base for dialogs that ask for one line of text. Its input filter (SingletonInputFilter) keeps
 * white space out of the typed text.
 */
public abstract class InputDialogBuilder extends DialogBuilderBase {

    @Inject
    ApiService apiService;

    @Inject
    AnalyticsManager appState;

    public InputDialogBuilder(@NonNull BaseActivity activity) {
        super(activity);
    }

    /**
     * Returns the typed text without its white space, or null (keep it as typed) when it has none.
     */
    static CharSequence removeWhitespace(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (!Character.isWhitespace(source.charAt(i))) {
                kept.append(source.charAt(i));
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
