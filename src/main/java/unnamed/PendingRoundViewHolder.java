/*
 * Binds a pending timed-offer round row: it shows the app name, and the action button reports the
 * round through onRoundPending.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

/**
 * Row of a pending round; the action button asks for it to be activated.
 */
final class PendingRoundViewHolder extends RecyclerView.ViewHolder {

    private final TimedOfferRoundAdapter adapter;
    private final TextView nameView;

    PendingRoundViewHolder(TimedOfferRoundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.name_tv);
    }

    void bind(TimedOfferRound round) {
        nameView.setText(round.appName);
        // The button is looked up on every bind rather than kept in a field. No click listener is
        // set on the row itself here.
        itemView.findViewById(R.id.action_b).setOnClickListener(v -> adapter.listener.onRoundPending(round));
    }
}
