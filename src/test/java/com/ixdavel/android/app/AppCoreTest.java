/*
 * Robolectric tests of the launch path. The launcher screen hands off through MainActivity to
 * landing or login, depending on the stored user state. Server failures show a dialog. launch and
 * followStartedActivity step through activities in the order they were started, so each assertion
 * checks the next screen in the chain.
 */
package com.ixdavel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.R;

/** The start and the error path every screen stands on. */
public class AppCoreTest extends AppTestBase {

    @Test
    public void newUserIsSentToLanding() {
        // The launcher activity finishes as soon as it forwards.
        assertTrue(launch().isFinishing());
        Activity main = followStartedActivity();
        assertTrue(main instanceof MainActivity && main.isFinishing());
        assertTrue(followStartedActivity() instanceof LandingActivity);
    }

    @Test
    public void userOwingBasicDataIsSentToLogin() {
        // With basic data still required, the forwarding activity finishes and sends the user to
        // login.
        loggedInUser().getUserPrefs().setBasicDataRequired(true);
        launch();
        assertTrue(followStartedActivity().isFinishing());
        assertTrue(followStartedActivity() instanceof LoginActivity);
    }

    @Test
    public void serverErrorShowsDialogAndAuthenticationFailureLogsOut() {
        // Stores a session token that the test expects the server to reject, which triggers the
        // session-expired dialog.
        loggedInUser().getUserPrefs().setSessionToken("expired");
        launch();
        Activity main = followStartedActivity();
        MaterialDialog dialog = shownDialog();
        assertEquals("Your session has expired. Please log in again.", dialog.getContentView().getText().toString());
        // The negative button is the one that logs out here; the test then waits for main to
        // finish before checking the next screen.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(main::isFinishing);
        assertTrue(followStartedActivity() instanceof LandingActivity);
        // Logging out clears the stored logged-in state as well as changing screens.
        assertFalse(stores().getUserPrefs().isLoggedIn());
    }

    @Test
    public void unreachableServerShowsConnectionError() {
        loggedInUser();
        // With the server stopped, requests fail to connect and the generic connection-error text
        // is shown.
        server.stop();
        launch();
        followStartedActivity();
        assertEquals(app.getString(R.string.error_connection), shownDialog().getContentView().getText().toString());
    }

    private MaterialDialog shownDialog() {
        // Dialogs appear asynchronously, so this polls until the latest one is showing; the cast
        // assumes it is a MaterialDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
