package unnamed;

import android.view.View;

/**
 * Forwards every click on the support text to showSupport on the fragment it holds.
 */
final class SupportClickListener implements View.OnClickListener {

    private final MeedLoginOptionsFragment fragment;

    private SupportClickListener(MeedLoginOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MeedLoginOptionsFragment fragment) {
        return new SupportClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.showSupport();
    }
}
