/*
 * Click listener that calls shareBySms on the ShareTabFragment it holds on every click. The
 * constructor is private, so create is the only way to build one.
 */
package unnamed;

import android.view.View;

final class SmsShareClickListener implements View.OnClickListener {
    private final ShareTabFragment fragment;

    private SmsShareClickListener(ShareTabFragment fragment) { this.fragment = fragment; }

    public static View.OnClickListener create(ShareTabFragment fragment) { return new SmsShareClickListener(fragment); }

    @Override
    public void onClick(View v) { fragment.shareBySms(); }
}
