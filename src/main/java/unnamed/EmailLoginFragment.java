/*
 * Builds its own view, checks the trimmed e-mail and hands the e-mail and password to the hosting
 * MeedLoginActivity, which runs the login and its error handling. setEmail and setEmailError let
 * that activity fill or mark the field from outside, so they need the view to exist. A
 * DisposeAllEvent from the bus clears the fragment's messages.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixdavel.android.app.ui.login.meed.MeedLoginActivity;
import com.ixdavel.android.app.ui.widgets.MeedAccountEditText;
import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * The e-mail tab of the account login: an e-mail and a password. Continue signs up with them;
 * when the e-mail already has an account, MeedLoginActivity offers to log in with it instead.
 */
public class EmailLoginFragment extends BaseFragment {

    MeedAccountEditText emailEditText;
    EditText passwordEditText;
    Button continueButton;

    public static EmailLoginFragment newInstance() {
        EmailLoginFragment fragment = new EmailLoginFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_login, container, false);
        // The fields are bound here, before the view is returned, so submit and the setters can
        // use them from then on.
        onViewReady(view);
        setUpScreen();
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        emailEditText = view.findViewById(R.id.email_maet);
        passwordEditText = view.findViewById(R.id.password_et);
        continueButton = view.findViewById(R.id.continue_b);
        emailEditText.input.setHint(R.string.email);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Only the e-mail is checked; the password goes on as typed, untrimmed and possibly empty.
     * With an invalid e-mail, the error shows on the field and nothing is sent.
     */
    final void submit() {
        String email = emailEditText.input.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        if (!TextFormats.isValidEmail(email)) {
            emailEditText.showError(R.string.something_looks_off);
            return;
        }
        // The cast requires the host to be a MeedLoginActivity; under any other activity, submit
        // throws ClassCastException.
        MeedLoginActivity activity = (MeedLoginActivity) getActivity();
        activity.subscribeLogin(activity.loginAndHandleErrors(email, password), true);
    }

    public void setEmail(String email) {
        // Called before onCreateView, emailEditText is still null and this throws.
        emailEditText.input.setText(email);
    }

    public void setEmailError(String error) {
        emailEditText.input.setError(error);
    }

    @Override
    public int getTitleRes() {
        return R.string.email;
    }

    @Override
    public String getScreenName() {
        return "EmailLoginFragment";
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearMessages();
    }
}
