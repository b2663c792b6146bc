/*
 * Recycler adapter that shows weekly share records between a fixed header row and a fixed footer
 * row. Position 0 is the header, the last position is the footer, and each position in between
 * reads the record at position - 1, so n records give n + 2 rows. onCreateViewHolder inflates a
 * layout for each view type. Only record rows are bound, with the week date, the Android, iOS and
 * total counts.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavel.android.core.model.ShareStatistics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeeklySharingStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    SimpleDateFormat dateFormat;
    List<ShareStatistics.WeeklyRecord> records;

    public WeeklySharingStatsAdapter()
    {
        // The pattern prints the abbreviated month, the literal word Week and the week-of-month
        // number, in the device locale.
        dateFormat = new SimpleDateFormat("MMM 'Week' W", Locale.getDefault());
        records = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret;
        switch (viewType){
            case ViewType.HEADER:
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_sharing_stats_header, parent, false);
                ret = new HeaderHolder(header);
                break;
            case ViewType.FOOTER:
            // Any view type other than HEADER or RECORD falls back to the footer layout.
            default:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_sharing_stats_footer, parent, false);
                ret = new FooterHolder(footer);
                break;
            case ViewType.RECORD:
                View record = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_sharing_stats, parent, false);
                ret = new RecordHolder(record);
                break;
        }
        return ret;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Header and footer rows carry no data, so only record rows are bound.
        if(itemType == ViewType.RECORD) {
            ShareStatistics.WeeklyRecord r = getRecord(position);
            RecordHolder vh = (RecordHolder) holder;
            vh.dateText.setText(dateFormat.format(r.start));
            vh.androidShareText.setText("" + r.androidPayout);
            vh.iosShareText.setText("" + r.iosPayout);
            // The total is the sum; for example, 3 Android and 4 iOS shows 7.
            vh.totalShareText.setText("" + (r.androidPayout + r.iosPayout));
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The header is checked first: with no records the count is 2, so position 0 is the header
        // and position 1 is the footer.
        if(position == 0)
            return ViewType.HEADER;

        if(position == getItemCount() - 1)
            return ViewType.FOOTER;

        return ViewType.RECORD;
    }

    @Override
    public int getItemCount() {
        return records.size() + 2;//Plus header and footer
    }

    public ShareStatistics.WeeklyRecord getRecord(int position)
    {
        // Shifts past the header, so position 1 reads records.get(0) and position n reads the last
        // of n records.
        return records.get(position - 1);
    }

    class ViewType
    {
        /**
         * These three values must stay distinct so that the switch in onCreateViewHolder can tell
         * the types apart.
         */
        static final int HEADER = 12;
        static final int RECORD = 440;
        static final int FOOTER = 539;
    }

    public class RecordHolder extends RecyclerView.ViewHolder
    {
        TextView dateText;
        TextView androidShareText;
        TextView iosShareText;
        TextView totalShareText;

        public RecordHolder(View v)
        {
            super(v);
            bindViews(v);
        }

        private void bindViews(View v)
        {
            dateText = (TextView) v.findViewById(R.id.date_tv);
            androidShareText = (TextView) v.findViewById(R.id.android_share_tv);
            iosShareText = (TextView) v.findViewById(R.id.ios_share_tv);
            totalShareText = (TextView) v.findViewById(R.id.total_share_tv);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder
    {
        public HeaderHolder(View v) {
            super(v);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder
    {
        public FooterHolder(View v) {
            super(v);
        }
    }
}
