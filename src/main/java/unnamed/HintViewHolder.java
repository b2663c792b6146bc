package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The hint row above the rounds; its close button hides it for good.
 */
final class HintViewHolder extends RecyclerView.ViewHolder {

    private final TimedOfferRoundAdapter adapter;

    HintViewHolder(TimedOfferRoundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    void bind() {
        itemView.findViewById(R.id.close_ib).setOnClickListener(v -> adapter.listener.dismissHint());
    }
}
