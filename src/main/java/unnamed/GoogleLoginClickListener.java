/*
 * Forwards a click on its view to the fragment's Google login method, holding only the fragment
 * reference given to its static factory.
 */
package unnamed;

import android.view.View;

final class GoogleLoginClickListener implements View.OnClickListener {

    private final MeedLoginOptionsFragment fragment;

    private GoogleLoginClickListener(MeedLoginOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MeedLoginOptionsFragment fragment) {
        return new GoogleLoginClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.loginWithGoogle();
    }
}
