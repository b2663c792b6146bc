/*
 * Forwards a click on its view to the fragment's Facebook login method, holding only the fragment
 * reference given to its static factory.
 */
package unnamed;

import android.view.View;

final class FacebookLoginClickListener implements View.OnClickListener {

    private final MeedLoginOptionsFragment fragment;

    private FacebookLoginClickListener(MeedLoginOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MeedLoginOptionsFragment fragment) {
        return new FacebookLoginClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.loginWithFacebook();
    }
}
