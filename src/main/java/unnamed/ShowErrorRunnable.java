/*
 * Holds an activity and the entered e-mail and password so that the static
 * MeedLoginActivity.showErrorDialog can be run later as a plain Runnable.
 */
package unnamed;

import com.ixdavel.android.app.ui.login.meed.MeedLoginActivity;

/**
 * Shows the "e-mail already taken" dialog on the UI thread.
 */
public final class ShowErrorRunnable implements Runnable {

    private final MeedLoginActivity owner;
    private final String email;
    private final String password;

    private ShowErrorRunnable(MeedLoginActivity owner, String email, String password) {
        this.owner = owner;
        this.email = email;
        this.password = password;
    }

    public static Runnable create(MeedLoginActivity owner, String email, String password) {
        return new ShowErrorRunnable(owner, email, password);
    }

    @Override
    public void run() {
        // Passes the three values exactly as they were captured at creation.
        MeedLoginActivity.showErrorDialog(owner, email, password);
    }
}
