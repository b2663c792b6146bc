/*
 * Recycler adapter that shows one row per weekly referral record, with each row under its own
 * section header provided through SectionHeaderAdapter. The framework callbacks for items and
 * headers forward to typed create and bind methods, which cast the holder they receive. Records
 * start as an empty list, and setStatistics replaces the whole list; the caller must then notify
 * the adapter. Item rows show the credits payout with a plus sign and the combined iOS and Android
 * referral count. Headers show the week range, and the divider is hidden above the first header.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.model.ShareStatistics;

import java.util.ArrayList;
import java.util.List;

public class ReferralsAdapter extends RecyclerView.Adapter implements SectionHeaderAdapter {
    /**
     * Backing list that getItemCount, getRecord and the item and header binders all index into.
     */
    List<ShareStatistics.WeeklyRecord> records;
    LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return createHeaderViewHolder(viewGroup);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHeaderViewHolder((HeaderHolder) holder, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ReferralsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.records = new ArrayList<>();
    }

    public ItemHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.item_super_referrals, viewGroup, false);
        return new ItemHolder(view);
    }

    public void bindItemViewHolder(ItemHolder holder, int index) {
        // getRecord returns Object, so the cast is needed here; an index outside the list throws
        // from List.get.
        ShareStatistics.WeeklyRecord w = (ShareStatistics.WeeklyRecord) getRecord(index);
        // Both visibilities are reset on every bind because holders are recycled; on this path the
        // amount always shows and the pending icon is always hidden.
        holder.amountText.setVisibility(View.VISIBLE);
        holder.pendingIcon.setVisibility(View.GONE);
        Context context = IxdavelApp.getInstance();
        // Example: creditsPayout 5 is shown as "+5".
        holder.amountText.setText("+" + w.creditsPayout);
        // The format argument is the sum of both payouts; for example, iosPayout 2 and
        // androidPayout 3 give 5.
        holder.nameText.setText(context.getResources().getString(R.string._d_referrals, w.iosPayout
                + w.androidPayout));
    }

    // Every record gets its own section header.
    @Override
    public long getHeaderId(int index) {
        return index;
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    public HeaderHolder createHeaderViewHolder(ViewGroup viewGroup) {
        View header = this.inflater.inflate(R.layout.item_super_referrals_header, viewGroup, false);
        return new HeaderHolder(header);
    }

    public void bindHeaderViewHolder(HeaderHolder headerHolder, int index) {
        // Only the header at index 0 hides its divider, so the top header has no line above it.
        headerHolder.divider.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        ShareStatistics.WeeklyRecord w = (ShareStatistics.WeeklyRecord) getRecord(index);
        headerHolder.dateText.setText(DateLabelFormatter.formatWeekRange(w.start));
    }

    public void setStatistics(ShareStatistics stats) {
        // Swaps in stats.superSharer().weekly() without notifying; the fragment's showStatistics
        // calls notifyDataSetChanged right after this.
        this.records = stats.superSharer().weekly();
    }

    public Object getRecord(int i) {
        return this.records.get(i);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView dateText;

        public HeaderHolder(View v) {
            super(v);
            bindViews(itemView);
        }

        private void bindViews(View v) {
            this.divider = v.findViewById(R.id.divider);
            this.dateText = (TextView) v.findViewById(R.id.date_tv);
        }

    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView amountText;
        ImageView pendingIcon;
        ViewGroup rootBlock;

        public ItemHolder(View v) {
            super(v);
            bindViews(v);
        }

        private void bindViews(View v) {
            this.nameText = (TextView) v.findViewById(R.id.name_tv);
            this.amountText = (TextView) v.findViewById(R.id.amount_tv);
            this.pendingIcon = (ImageView) v.findViewById(R.id.pending_iv);
            this.rootBlock = (ViewGroup) v.findViewById(R.id.root_block);
            // A click does something only when the holder has lost its adapter position.
            this.rootBlock.setOnClickListener(clicked -> notifyIfUnpositioned());
        }

        // Refreshes the whole list when this holder is no longer bound to a position.
        final void notifyIfUnpositioned() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                ReferralsAdapter.this.notifyDataSetChanged();
            }
        }
    }

}
