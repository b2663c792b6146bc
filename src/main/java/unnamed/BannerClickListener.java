/*
 * Callback that receives the Banner the user clicked.
 */
package unnamed;

import com.ixdavel.android.core.model.Banner;

public interface BannerClickListener {

    public void onBannerClicked(Banner banner);

}
