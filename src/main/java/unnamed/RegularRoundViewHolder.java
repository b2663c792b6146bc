/*
 * Binds a running timed-offer round row: it shows the app name, and a tap on the row reports the
 * round through onRoundSelected.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

/**
 * Row of a running round; a tap selects it.
 */
final class RegularRoundViewHolder extends RecyclerView.ViewHolder {

    private final TimedOfferRoundAdapter adapter;
    private final TextView nameView;

    RegularRoundViewHolder(TimedOfferRoundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.name_tv);
    }

    void bind(TimedOfferRound round) {
        nameView.setText(round.appName);
        // The listener is replaced on each bind, so a recycled row selects the round it now shows.
        itemView.setOnClickListener(v -> adapter.listener.onRoundSelected(round));
    }
}
