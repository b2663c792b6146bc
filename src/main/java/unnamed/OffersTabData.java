package unnamed;

import java.util.List;

/**
 * Read access to a tab's list contents, plus a hook to refresh its view.
 */
public interface OffersTabData {

    void notifyDataSetChanged();

    List<Object> getItems();

    BannerModel getBannerModel();

    AdapterData getAdapterData();

    int getItemCount();
}
