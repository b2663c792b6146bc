/*
 * Phone-number login tab. It inflates its layout, finds its views and wires the continue button to
 * submit. submit checks the number's format before handing the phone and password to the hosting
 * activity's login flow, so the host must be a MeedLoginActivity. setPhone and setPhoneError let
 * other code fill the field or mark it, and a DisposeAllEvent clears the fragment's messages.
 */
package unnamed;

import android.os.Bundle;
import android.util.Patterns;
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
 * The phone tab of the account login: a phone number and a password, used as the account's
 * identity the way the e-mail tab uses an e-mail.
 */
public class PhoneLoginFragment extends BaseFragment {

    MeedAccountEditText phoneEditText;
    EditText passwordEditText;
    Button continueButton;

    public static PhoneLoginFragment newInstance() {
        PhoneLoginFragment fragment = new PhoneLoginFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_login, container, false);
        // Views are looked up and wired here before setUpScreen is called.
        onViewReady(view);
        setUpScreen();
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        phoneEditText = view.findViewById(R.id.phone_maet);
        passwordEditText = view.findViewById(R.id.password_et);
        continueButton = view.findViewById(R.id.continue_b);
        phoneEditText.input.setHint(R.string.phone);
        // The phone input class brings up a phone keypad on the inner input.
        phoneEditText.input.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    final void submit() {
        // Only the phone number is trimmed; the password goes on exactly as typed, spaces
        // included.
        String phone = phoneEditText.input.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        // A number that doesn't match Patterns.PHONE, an empty field included, shows the error and
        // returns before any login starts.
        if (!Patterns.PHONE.matcher(phone).matches()) {
            phoneEditText.showError(R.string.something_looks_off);
            return;
        }
        MeedLoginActivity activity = (MeedLoginActivity) getActivity();
        // The activity both builds the login with its error handling and subscribes to it; the
        // fragment keeps no handle on the request.
        activity.subscribeLogin(activity.loginAndHandleErrors(phone, password), true);
    }

    public void setPhone(String phone) {
        phoneEditText.input.setText(phone);
    }

    public void setPhoneError(String error) {
        // This puts the error on the inner input itself, unlike submit, which goes through the
        // wrapper's showError with a string resource.
        phoneEditText.input.setError(error);
    }

    @Override
    public int getTitleRes() {
        return R.string.phone;
    }

    @Override
    public String getScreenName() {
        return "PhoneLoginFragment";
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearMessages();
    }
}
