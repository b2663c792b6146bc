/*
 * Click listener for the back-to-apps button. It holds its fragment and forwards each click to
 * navigateHome, which logs the tap and selects the first tab.
 */
package unnamed;

import android.view.View;

final class BackToAppsClickListener implements View.OnClickListener{

    private final ActiveTimedOffersFragment fragment;

    private BackToAppsClickListener(ActiveTimedOffersFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ActiveTimedOffersFragment fragment) {
        return new BackToAppsClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.navigateHome();
    }
}
