/*
 * Forwards a click on its view to the fragment's email login method, holding only the fragment
 * reference given to its static factory.
 */
package unnamed;

import android.view.View;

final class MeedLoginClickListener implements View.OnClickListener {

    private final MeedLoginOptionsFragment fragment;

    private MeedLoginClickListener(MeedLoginOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MeedLoginOptionsFragment fragment) {
        return new MeedLoginClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.loginWithMeed();
    }
}
