/*
 * Click listener that calls shareOnTwitter on the ShareTabFragment it holds on every click.
 * Instances come only from create, because the constructor is private.
 */
package unnamed;

import android.view.View;

final class TwitterShareClickListener implements View.OnClickListener {
    private final ShareTabFragment fragment;

    private TwitterShareClickListener(ShareTabFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(ShareTabFragment fragment) { return new TwitterShareClickListener(fragment); }

    @Override
    public void onClick(View v) { fragment.shareOnTwitter(); }
}
