/*
 * Click listener that calls copyShareCode on the ShareV2Fragment it holds on every click. The
 * constructor is private, so create is the only way to build one.
 */
package unnamed;

import android.view.View;

final class CopyCodeClickListener implements View.OnClickListener {
    private final ShareV2Fragment fragment;

    private CopyCodeClickListener(ShareV2Fragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(ShareV2Fragment fragment) { return new CopyCodeClickListener(fragment); }

    @Override
    public void onClick(View v) { fragment.copyShareCode(); }
}
