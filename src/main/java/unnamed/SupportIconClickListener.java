package unnamed;

import android.view.View;

/**
 * Click handler for the support icon. It forwards to openSupport, which opens the support dialog.
 */
final class SupportIconClickListener implements View.OnClickListener {

    private final ActiveTimedOffersFragment fragment;

    private SupportIconClickListener(ActiveTimedOffersFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ActiveTimedOffersFragment fragment) {
        return new SupportIconClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openSupport();
    }
}
