/*
 * Forwards a click on its view to the fragment's login-help method, holding only the fragment
 * reference given to its static factory.
 */
package unnamed;

import android.view.View;

final class LoginHelpClickListener implements View.OnClickListener {

    private final MeedLoginOptionsFragment fragment;

    private LoginHelpClickListener(MeedLoginOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MeedLoginOptionsFragment fragment) {
        return new LoginHelpClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openLoginHelp();
    }
}
