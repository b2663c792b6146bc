/*
 * Click listener that calls copyShareCode on the ShareTabFragment it holds on every click. The
 * constructor is private, so create is the only way to build one.
 */
package unnamed;

import android.view.View;

final class ShareCodeClickListener implements View.OnClickListener {
    private final ShareTabFragment fragment;

    private ShareCodeClickListener(ShareTabFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(ShareTabFragment fragment) { return new ShareCodeClickListener(fragment); }

    @Override
    public void onClick(View v) { fragment.copyShareCode(); }
}
