/*
 * Help screen fragment. newInstance gives it an empty argument Bundle, onCreateView inflates its
 * layout and runs the BaseFragment setup hooks, and a bus event clears its messages.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Explains the ways to log in and what to do when a login fails.
 */
public class MeedLoginHelpFragment extends BaseFragment {

    public static MeedLoginHelpFragment newInstance() {
        MeedLoginHelpFragment fragment = new MeedLoginHelpFragment();
        // An empty Bundle means getArguments is not null for fragments made here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_meed_login_help, container, false);
        onViewReady(view);
        setUpScreen();
        return view;
    }

    @Override
    public String getScreenName() {
        return "MeedLoginHelpFragment";
    }

    /**
     * Receives DisposeAllEvent posts only while this fragment is registered with the EventBus.
     */
    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearMessages();
    }
}
