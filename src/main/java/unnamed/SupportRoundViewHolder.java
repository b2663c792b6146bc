/*
 * Shows the app name of a timed-offer round and wires the row's action button to the adapter's
 * listener, so a tap asks to contact support about that round.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

/**
 * Row of a round that needs support; the action button contacts support.
 */
final class SupportRoundViewHolder extends RecyclerView.ViewHolder {

    private final TimedOfferRoundAdapter adapter;
    private final TextView nameView;

    SupportRoundViewHolder(TimedOfferRoundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.name_tv);
    }

    void bind(TimedOfferRound round) {
        nameView.setText(round.appName);
        // The button is looked up and its listener replaced on each bind, so a recycled row
        // reports the round it was bound to last.
        itemView.findViewById(R.id.action_b).setOnClickListener(v -> adapter.listener.onRoundContactSupport(round));
    }
}
