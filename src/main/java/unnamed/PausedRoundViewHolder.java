/*
 * Binds a paused timed-offer round row. It shows the round's app name and sends a tap on the row
 * and a tap on the action button to two different callbacks on the owning adapter's listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

/**
 * Row of a paused round: a tap opens the app, the action button resumes the round.
 */
final class PausedRoundViewHolder extends RecyclerView.ViewHolder {

    private final TimedOfferRoundAdapter adapter;
    private final TextView nameView;

    PausedRoundViewHolder(TimedOfferRoundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.name_tv);
    }

    void bind(TimedOfferRound round) {
        nameView.setText(round.appName);
        // Listeners are set again on each bind, so a recycled row reports the round it shows now.
        itemView.setOnClickListener(v -> adapter.listener.onRoundPaused(round));
        itemView.findViewById(R.id.action_b).setOnClickListener(v -> adapter.listener.onRoundResumed(round));
    }
}
