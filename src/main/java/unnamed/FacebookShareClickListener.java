/*
 * Click listener that calls shareOnFacebook on the ShareTabFragment it holds on every click.
 * Instances come only from create, because the constructor is private.
 */
package unnamed;

import android.view.View;

final class FacebookShareClickListener implements View.OnClickListener {
    private final ShareTabFragment fragment;

    private FacebookShareClickListener(ShareTabFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(ShareTabFragment fragment) { return new FacebookShareClickListener(fragment); }

    @Override
    public void onClick(View v) { fragment.shareOnFacebook(); }
}
