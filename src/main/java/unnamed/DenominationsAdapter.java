/*
 * Backs a list of denominations, reusing recycled rows and filling the name, price and credit cost
 * of each one. setItems swaps the list and the profile together and redraws. Dimming is computed
 * against the profile that arrived with the rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.GiftDenomination;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of one vendor's denominations, in the vendor's order. A row the profile's credits cannot
 * pay for is dimmed.
 */
public class DenominationsAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is zero and no row reads the still-null profile before setItems.
     */
    private List<GiftDenomination> items = new ArrayList<>();
    private DeviceProfile profile;

    public void setItems(List<GiftDenomination> items, DeviceProfile profile) {
        // The list is kept as passed, not copied; later changes to it show only after
        // notifyDataSetChanged.
        this.items = items;
        this.profile = profile;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GiftDenomination getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a row slot, not a denomination, across setItems
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_denomination, parent, false);
        GiftDenomination denomination = getItem(position);
        ((TextView) view.findViewById(R.id.name_tv)).setText(denomination.name);
        ((TextView) view.findViewById(R.id.value_tv)).setText(PriceFormatter.formatPrice(denomination.price));
        ((TextView) view.findViewById(R.id.reward_cost_tv)).setText(String.format(Locale.getDefault(),
                parent.getContext().getString(R.string.for_credits), denomination.creditsPrice));
        // Example: with 500 credits, a row costing 500 is fully opaque and one costing 501 is
        // drawn at 0.4. Alpha is set on every bind because a recycled view keeps its last value.
        view.setAlpha(profile.creditCount >= denomination.creditsPrice ? 1f : 0.4f);
        return view;
    }
}
