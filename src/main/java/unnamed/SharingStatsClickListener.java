/*
 * Click listener that calls openSharingStats on the ShareTabFragment it holds on every click.
 * Instances come only from create, because the constructor is private.
 */
package unnamed;

import android.view.View;

final class SharingStatsClickListener implements View.OnClickListener {
    private final ShareTabFragment fragment;

    private SharingStatsClickListener(ShareTabFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(ShareTabFragment fragment) { return new SharingStatsClickListener(fragment); }

    @Override
    public void onClick(View v) { fragment.openSharingStats(); }
}
