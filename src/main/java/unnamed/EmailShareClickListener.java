/*
 * Click listener that calls shareByEmail on the ShareTabFragment it holds on every click.
 * Instances come only from create, because the constructor is private.
 */
package unnamed;

import android.view.View;

final class EmailShareClickListener implements View.OnClickListener {
    private final ShareTabFragment fragment;

    private EmailShareClickListener(ShareTabFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(ShareTabFragment fragment) { return new EmailShareClickListener(fragment); }

    @Override
    public void onClick(View v) { fragment.shareByEmail(); }
}
