/*
 * Feeds a RecyclerView with timed offer rounds, with an optional hint row first. The hint shows
 * while a profile-store flag is unset. When shown it takes position 0 and shifts every round down
 * by one, and getItemCount, getRoundAt and getItemViewType all apply that same offset. The state
 * of each round picks one of six view types, and onCreateViewHolder and onBindViewHolder switch on
 * the same constants to inflate and bind the matching holder. setRounds supplies the data.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.Hint;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

import java.util.List;

import javax.inject.Inject;

public class TimedOfferRoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public TimedOfferRoundAdapter(TimedOfferRoundListener listener) {
        this.listener = listener;
        // deviceProfileManager is set here and must be in place before the RecyclerView asks for
        // counts or types, since shouldShowHint reads it.
        IxdavelApp.getInstance().getComponent().inject(this);
    }

    @Inject
    AdManager deviceProfileManager;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Each case inflates its own layout without attaching it to parent; the RecyclerView
        // attaches the row itself.
        switch (viewType) {
            case ROUND:

                View regularRoundView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_regular_active_timed_offer, parent, false);
                viewHolder = new RegularRoundViewHolder(this, regularRoundView);
                break;
            case HINT:
                View hintView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_hint_timed_offer, parent, false);
                viewHolder = new HintViewHolder(this, hintView);
                break;
            case PAUSED:
                View pausedView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_paused_active_timed_offer, parent, false);
                viewHolder = new PausedRoundViewHolder(this, pausedView);
                break;
            case PENDING:
                View pendingView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pending_active_timed_offer, parent, false);
                viewHolder = new PendingRoundViewHolder(this, pendingView);
                break;
            case SUPPORT:
                View supportView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_contact_support_active_timed_offer, parent, false);
                viewHolder = new SupportRoundViewHolder(this, supportView);
                break;
            case DELETED:
                View deletedView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_deleted_active_timed_offer, parent, false);
                viewHolder = new DeletedRoundViewHolder(this, deletedView);
                break;
        }

        return viewHolder;
    }

    List<TimedOfferRound> rounds;
    DeviceProfile profile;
    public TimedOfferRoundListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed for the position, so each cast matches the holder only if every
        // change to rounds or the hint flag was followed by a notify call.
        switch (getItemViewType(position)) {
            case ROUND:
                TimedOfferRound round = getRoundAt(position);
                ((RegularRoundViewHolder) holder).bind(round);
                break;
            case HINT:
                ((HintViewHolder) holder).bind();
                break;
            case PAUSED:
                round = getRoundAt(position);
                ((PausedRoundViewHolder) holder).bind(round);
                break;
            case PENDING:
                round = getRoundAt(position);
                ((PendingRoundViewHolder) holder).bind(round);
                break;
            case SUPPORT:
                round = getRoundAt(position);
                ((SupportRoundViewHolder) holder).bind(round);
                break;
            case DELETED:
                round = getRoundAt(position);
                ((DeletedRoundViewHolder) holder).bind(round);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The hint takes position 0 only when shown; otherwise position 0 is the first round.
        if (position == 0 && shouldShowHint()) {
            return HINT;
        } else {
            TimedOfferRound round = getRoundAt(position);
            // Checks run in this order and the first true one wins: a round both paused and
            // deleted shows as PAUSED, and one needing support shows as SUPPORT whatever else is
            // set.
            return round.showSupport() ? SUPPORT
                    : round.pending() ? PENDING
                    : round.paused() ? PAUSED
                    : round.deleted() ? DELETED
                    : ROUND;
        }
    }

    @Override
    public int getItemCount() {
        // Null rounds give 0 rows and no hint row either; 3 rounds with the hint shown give 4.
        return rounds == null ? 0 : rounds.size() + (shouldShowHint() ? 1 : 0);
    }

    /**
     * Maps an adapter position to a list index. With the hint shown, position 1 is round 0 and
     * position 3 is round 2. Without it, positions equal indexes. Position 0 must not be passed
     * while the hint shows, as that asks for index -1.
     */
    public TimedOfferRound getRoundAt(int position) {
        return rounds.get(position - (shouldShowHint() ? 1 : 0));
    }

    /**
     * Read live on every call, so when the flag flips every position shifts by one and the adapter
     * needs a notify call.
     */
    public boolean shouldShowHint() {
        // The hint shows until the user has dismissed the active timed offers hint.
        return !deviceProfileManager.getProfileStore().isFlagSet(Hint.ACTIVE_TIMED_OFFERS_STEP);
    }

    /**
     * View type ids; they only need to be distinct from each other.
     */
    private static final int ROUND = 1;
    private static final int HINT = 2;
    private static final int PAUSED = 3;
    private static final int PENDING = 4;
    private static final int SUPPORT = 5;
    private static final int DELETED = 6;

    /**
     * Only stores the list and profile and triggers no redraw, so the caller must notify the
     * adapter afterwards.
     */
    public void setRounds(List<TimedOfferRound> rounds, DeviceProfile profile) {
        this.rounds = rounds;
        this.profile = profile;
    }

    /**
     * Receives the round that a row's action applies to.
     */
    public interface TimedOfferRoundListener extends BaseListener {
        void onRoundSelected(TimedOfferRound round);

        void onRoundPaused(TimedOfferRound round);

        void onRoundResumed(TimedOfferRound round);

        void onRoundPending(TimedOfferRound round);

        void onRoundContactSupport(TimedOfferRound round);

        void onRoundDeleted(TimedOfferRound round);
    }
}
