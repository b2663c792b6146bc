/*
 * Adapter for the redeem grid of gift vendor cards, with a banner card first when a banner is set.
 * setItems replaces both the vendors and the banner. With a banner, adapter position 0 is the
 * banner and position n is vendor n-1, so getItemCount, getItemViewType and binding all shift by
 * one. Taps go to the Listener: a banner tap passes the banner, and a vendor tap passes the vendor
 * and its index in the vendor list.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavel.android.core.model.Banner;
import com.ixdavel.android.core.model.GiftVendor;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift vendor cards of the redeem grid, with an optional banner at position 0.
 */
public class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onVendorClick(GiftVendor vendor, int position);

        void onBannerClick(Banner banner);
    }

    /**
     * These are the values getItemViewType returns and onCreateViewHolder checks.
     */
    static final int TYPE_BANNER = 1;
    static final int TYPE_VENDOR = 2;

    private final Listener listener;
    /**
     * With no vendors and no banner at first, the grid has 0 items until setItems is called.
     */
    private List<GiftVendor> vendors = new ArrayList<>();
    private Banner banner;

    public RewardsAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<GiftVendor> vendors, Banner banner) {
        this.vendors = vendors;
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }

    @Override
    public int getItemViewType(int position) {
        // A null banner makes every position a vendor.
        return banner != null && position == 0 ? TYPE_BANNER : TYPE_VENDOR;
    }

    @Override
    public int getItemCount() {
        // For example, 4 vendors plus a banner give 5 items; without a banner they give 4.
        return vendors.size() + (banner != null ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(inflater.inflate(R.layout.item_reward_banner, parent, false));
        }
        return new VendorHolder(inflater.inflate(R.layout.item_reward_vendor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding goes by holder class, which follows the view type chosen for the position.
        if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            Glide.with(bannerHolder.imageView.getContext()).load(banner.imageUrl).into(bannerHolder.imageView);
            // The lambda reads the banner field when the tap happens, so it reports the banner set
            // at that moment.
            bannerHolder.itemView.setOnClickListener(v -> listener.onBannerClick(banner));
        } else {
            // With a banner, adapter position 3 maps to vendor index 2; without one, the two are
            // equal.
            final int vendorPosition = banner != null ? position - 1 : position;
            final GiftVendor vendor = vendors.get(vendorPosition);
            VendorHolder vendorHolder = (VendorHolder) holder;
            vendorHolder.headerBlock.setBackgroundColor(ColorParser.parseOrDefault(vendor.backgroundColor));
            Glide.with(vendorHolder.iconView.getContext()).load(vendor.iconUrl).into(vendorHolder.iconView);
            vendorHolder.nameText.setText(vendor.name);
            vendorHolder.taglineText.setText(vendor.tagline);
            // The listener gets the vendor-list index, not the adapter position; for example, 2
            // for position 3 when a banner is shown.
            vendorHolder.itemView.setOnClickListener(v -> listener.onVendorClick(vendor, vendorPosition));
        }
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        BannerHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.banner_iv);
        }
    }

    static class VendorHolder extends RecyclerView.ViewHolder {
        final View headerBlock;
        final ImageView iconView;
        final TextView nameText;
        final TextView taglineText;

        VendorHolder(View v) {
            super(v);
            headerBlock = v.findViewById(R.id.header_block);
            iconView = v.findViewById(R.id.icon_iv);
            nameText = v.findViewById(R.id.name_tv);
            taglineText = v.findViewById(R.id.tagline_tv);
        }
    }
}
