/*
 * Flattens an optional header entry and a list of offers into one RecyclerView list. setItems
 * rebuilds items, getItemViewType tells the two row kinds apart by whether an item is an Offer,
 * and both holders read the adapter's current banners and profile when bound. Taps and per-bind
 * notices go to OffersTabActions, and the OffersTabData getters expose the same stored state.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavel.android.core.model.Banner;
import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.OfferType;

import java.util.ArrayList;
import java.util.List;

/**
 * An offers tab's list: a header with the account's credits and the banners (when there are
 * any), then one row per offer. Taps go to the tab through OffersTabActions.
 */
public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OffersTabData {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int HEADER = 1;
    private static final int OFFER = 2;

    private final OffersTabActions listener;
    /**
     * Holds at most one header entry, which is the profile and may be null, at index 0, followed
     * by Offer objects. Anything that is not an Offer renders as the header.
     */
    private final List<Object> items = new ArrayList<>();
    private Banners banners;
    private DeviceProfile profile;

    public OffersAdapter(OffersTabActions listener) {
        this.listener = listener;
    }

    /**
     * Stores the data only; the caller notifies the adapter.
     */
    public void setItems(List<Offer> offers, Banners banners, DeviceProfile profile) {
        this.banners = banners;
        this.profile = profile;
        items.clear();
        // For example, a null profile with empty banners gives a list of offers only. A null
        // profile with two banners still puts a null header entry at index 0.
        if (profile != null || (banners != null && !banners.isEmpty())) {
            items.add(profile);
        }
        if (offers != null) {
            // Copies the references, so later changes to the caller's list are not seen.
            items.addAll(offers);
        }
    }

    @Override
    public List<Object> getItems() {
        // Returns the live list, so a caller that changes it changes what the adapter shows.
        return items;
    }

    @Override
    public Banners getBanners() {
        return banners;
    }

    @Override
    public DeviceProfile getDeviceProfile() {
        return profile;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null header entry is not an Offer, so it still maps to HEADER.
        return items.get(position) instanceof Offer ? OFFER : HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_offers_header, parent, false));
        }
        return new OfferHolder(inflater.inflate(R.layout.item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class, which matches the view type chosen in onCreateViewHolder.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind();
        } else {
            ((OfferHolder) holder).bind((Offer) items.get(position), position);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView accountView;
        final LinearLayout bannersBlock;

        HeaderHolder(View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.account_tv);
            bannersBlock = itemView.findViewById(R.id.banners_ll);
        }

        void bind() {
            accountView.setVisibility(profile != null ? View.VISIBLE : View.GONE);
            if (profile != null) {
                accountView.setText(itemView.getResources().getString(R.string.account_credits,
                        profile.creditCount));
                accountView.setOnClickListener(v -> listener.onAccountClick());
            }
            // Clears the banner views first, since a recycled header would otherwise keep the
            // previous ones and add more.
            bannersBlock.removeAllViews();
            bannersBlock.setVisibility(banners != null && !banners.isEmpty() ? View.VISIBLE : View.GONE);
            if (banners != null) {
                for (Banner banner : banners) {
                    ImageView bannerView = (ImageView) LayoutInflater.from(itemView.getContext())
                            .inflate(R.layout.item_banner, bannersBlock, false);
                    Glide.with(itemView.getContext()).load(banner.imageUrl).into(bannerView);
                    // Each lambda captures its own loop banner, so every view reports the banner
                    // it shows.
                    bannerView.setOnClickListener(v -> listener.onBannerClick(banner));
                    bannersBlock.addView(bannerView);
                }
            }
        }
    }

    class OfferHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView taglineView;
        final TextView creditsView;

        OfferHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_iv);
            nameView = itemView.findViewById(R.id.name_tv);
            taglineView = itemView.findViewById(R.id.tagline_tv);
            creditsView = itemView.findViewById(R.id.credits_tv);
        }

        void bind(Offer offer, int position) {
            Glide.with(itemView.getContext()).load(offer.iconImageUrl).into(iconView);
            nameView.setText(offer.appName);
            taglineView.setText(offer.tagline);
            // A timed offer shows its first goal's credits and any other type shows creditsValue;
            // a timed offer with firstGoalValueCredits 50 shows "+50".
            creditsView.setText("+" + (offer.type == OfferType.TIMED ? offer.firstGoalValueCredits : offer.creditsValue));
            // Called on every bind, including rebinds of recycled rows, so the listener can see
            // the same offer many times.
            listener.onOfferShown(offer);
            itemView.setOnClickListener(v -> {
                // Both calls run on every tap whatever the offer's type, and position is the one
                // captured at bind time.
                listener.showOfferDialog(offer, position);
                listener.onTimedOfferClick(offer);
            });
        }
    }
}
