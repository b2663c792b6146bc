/*
 * Builds a screen whose message text is formatted with the terms and privacy URLs from resources
 * and parsed as HTML. Accept shows loading and sends the consent on an io scheduler. The reply is
 * handled on the main thread, where completion finishes the activity and onFinish hides the
 * loading again.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;

/**
 * Tells a logged-in user that the terms and privacy policy changed; accepting sends the consent
 * and closes the screen.
 */
public class LegalInfoFragment extends BaseFragment {

    public static LegalInfoFragment newInstance() {
        return new LegalInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legal_info, container, false);
        TextView message = view.findViewById(R.id.legal_info_tv);
        // The two URLs fill the message's format arguments before the HTML is parsed, so they land
        // inside the parsed text.
        message.setText(Html.fromHtml(getString(R.string.legal_info_message,
                getString(R.string.terms_url), getString(R.string.privacy_url))));
        // Without a movement method, links in the parsed text would be drawn but would not respond
        // to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.accept_b).setOnClickListener(v -> accept());
        onViewReady(view);
        setUpScreen();
        return view;
    }

    private void accept() {
        BaseActivity activity = getBaseActivity();
        // A fragment that is no longer attached has no activity, so the tap then does nothing, not
        // even show loading.
        if (activity == null) {
            return;
        }
        showLoading();
        // The request goes through the activity's apiService, not one injected into this fragment.
        activity.apiService.acceptUserConsent()
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Void>>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The activity may be gone by the time the reply arrives, so it is checked
                        // again here.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearMessages();
    }

    @Override
    public String getScreenName() {
        return "LegalInfoFragment";
    }
}
