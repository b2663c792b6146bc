/*
 * Click listener that calls shareLink on the ShareTabFragment it holds on every click. The
 * constructor is private, so create is the only way to build one.
 */
package unnamed;

import android.view.View;

final class ShareLinkClickListener implements View.OnClickListener {
    private final ShareTabFragment fragment;

    private ShareLinkClickListener(ShareTabFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(ShareTabFragment fragment) { return new ShareLinkClickListener(fragment); }

    @Override
    public void onClick(View v) { fragment.shareLink(); }
}
