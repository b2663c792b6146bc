/*
 * Shows a regular sharer's activity records as rows grouped under day headers. setStatistics swaps
 * in the record list and redraws everything. Each row shows the record's description and its
 * signed credits. Through the section-header contract, getHeaderId gives each position a per-day
 * key, and a header's divider and date label are built from the record at the position it is asked
 * about.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavel.android.core.model.ActivityRecord;
import com.ixdavel.android.core.model.ShareStatistics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A regular sharer's recent activity (the older form of the referrals list), one section per day.
 */
public class OldReferralsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SectionHeaderAdapter<OldReferralsAdapter.HeaderHolder> {

    private final LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 until statistics arrive.
     */
    private List<ActivityRecord> records = new ArrayList<>();

    public OldReferralsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setStatistics(ShareStatistics statistics) {
        // The adapter keeps the list reference it is handed. Because no per-item diff is computed,
        // notifyDataSetChanged redraws every row and header.
        this.records = statistics.regularSharer().activities();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_regular_referrals, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        ActivityRecord record = records.get(position);
        itemHolder.nameText.setText(record.description);
        // Only positive credits get an explicit plus sign: 5 shows "+5", 0 shows "0" and -3 shows
        // "-3".
        itemHolder.amountText.setText(record.credits > 0 ? "+" + record.credits : String.valueOf(record.credits));
        // This list doesn't use the date and pending views of the row layout, so they are hidden
        // on every bind, recycled rows included.
        itemHolder.dateText.setVisibility(View.GONE);
        itemHolder.pendingIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Records of the same calendar day share a header.
     */
    @Override
    public long getHeaderId(int position) {
        Calendar day = Calendar.getInstance();
        day.setTime(records.get(position).occurredAt);
        // The key is year times 1000 plus the day of the year, read in the default time zone. For
        // year Y, day 33 gives Y*1000+33. Day of year never goes past 366, so two different days
        // never share a key.
        return day.get(Calendar.YEAR) * 1000L + day.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(inflater.inflate(R.layout.item_super_referrals_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The first header has no divider above it; every later header shows one.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.dateText.setText(DateLabelFormatter.formatDay(records.get(position).occurredAt));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView amountText;
        final TextView dateText;
        final View pendingIcon;

        ItemHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.name_tv);
            amountText = v.findViewById(R.id.amount_tv);
            dateText = v.findViewById(R.id.date_tv);
            pendingIcon = v.findViewById(R.id.pending_iv);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final View divider;
        final TextView dateText;

        HeaderHolder(View v) {
            super(v);
            divider = v.findViewById(R.id.divider);
            dateText = v.findViewById(R.id.date_tv);
        }
    }
}
