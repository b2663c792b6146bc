/*
 * scrollPosition ties three members together. The scroll listener from addScrollTracking raises
 * it, setUpScreen resets it to -1 after sending a screen impression, and onDestroyView reads it to
 * choose which exit report to send. Subscriptions arrive through deliver and are dropped with
 * clear, so the same container serves every view the fragment creates.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Base for fragments. It injects services on attach, ties EventBus registration to start and stop,
 * and holds its subscriptions. When its view is destroyed, it drops them and reports a screen view
 * or scroll depth.
 */
public abstract class BaseFragment extends Fragment implements SubscriptionSink {
    /**
     * Filled by the app component in onAttach; setUpScreen and onDestroyView dereference it, so
     * neither may run before attach.
     */
    @Inject AnalyticsManager services;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Highest fully visible list position seen since the last setUpScreen; -1 means no tracked
     * scroll, which makes onDestroyView send the plain exit report.
     */
    int scrollPosition = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach, so services is already set for everything later in the
        // lifecycle.
        IxdavelApp.getInstance().getComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();

        // EventBus rejects a second register of the same subscriber, so the check keeps repeated
        // onStart calls from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setUpScreen() {
        services.getImpressionTracker().trackScreenEvent(this);
        scrollPosition = -1;
    }

    @StringRes
    public int getTitleRes() {
        return -1;
    }

    public abstract String getScreenName();

    /**
     * Returns null when the fragment is detached or its host is not a BaseActivity; the loading
     * and message helpers below then do nothing.
     */
    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        } else {
            return null;
        }
    }

    protected void onViewReady(View view) {
    }

    public boolean showsBackButton() {
        return false;
    }

    public void showLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showProgress();
        }
    }

    public void showMessage(@StringRes int messageRes) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showProgress(messageRes);
        }
    }

    public void hideLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideProgress();
        }
    }

    @Override
    public void onDestroyView() {
        // Example: tracking saw positions 3, then 9, then 5 come to rest, so scrollPosition is 9
        // and the report carries 9. Without tracking it stays -1.
        if (scrollPosition >= 0) {
            services.getExitTracker().trackScreenWithMax(this, scrollPosition);
        } else {
            services.getExitTracker().trackScreen(this);
        }

        // clear, unlike dispose, leaves the container reusable, so subscriptions delivered after
        // the view is recreated are still held.
        disposables.clear();
        super.onDestroyView();
    }

    // Records the furthest completely visible item once scrolling stops.
    protected RecyclerView.OnScrollListener addScrollTracking(RecyclerView recyclerView) {
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int completelyVisibleItemPosition =
                                ((LinearLayoutManager) recyclerView.getLayoutManager())
                                        .findLastCompletelyVisibleItemPosition();
                        // Math.max keeps the deepest point. Scrolling back up lowers the visible
                        // position but not the stored one, and a -1 from a list with nothing fully
                        // visible leaves it unchanged.
                        scrollPosition = Math.max(scrollPosition, completelyVisibleItemPosition);
                    } else {
                        Timber.e(new Exception("Unknown recycle view tracking instance."),"");
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(listener);

        return listener;
    }

    @Override
    public void deliver(Disposable event) {
        disposables.add(event);
    }

    protected void clearMessages() {
        disposables.clear();
    }
}
