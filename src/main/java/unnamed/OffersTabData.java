/*
 * Read access to a tab's list items, banners and device profile, plus a change notification.
 */
package unnamed;

import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.DeviceProfile;

import java.util.List;

public interface OffersTabData {

    void notifyDataSetChanged();

    List<Object> getItems();

    Banners getBanners();

    DeviceProfile getDeviceProfile();

    int getItemCount();
}
