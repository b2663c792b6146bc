/*
 * Feeds a RecyclerView with the PayoutPerShareeRecord list that setStatistics takes from a
 * ShareStatistics. There is one view type: onCreateViewHolder and onBindViewHolder delegate to the
 * typed create and bind methods. Each row shows a name, then either a pending icon when the record
 * has no payout credits, or the amount and the referral date.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixdavel.android.core.model.PayoutPerShareeRecord
import com.ixdavel.android.core.model.ShareStatistics

import java.text.DateFormat
import java.util.Locale

/**
 * Adapter to maintain referrals for regular sharer.
 */

internal class RegularSharerReferralsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater

    /**
     * Medium date style in the default locale, captured once at construction.
     */
    private val dateFormat: DateFormat

    /**
     * Starts empty, so getItemCount is 0 until setStatistics runs.
     */
    private var items: List<PayoutPerShareeRecord> = ArrayList()


    init {
        this.inflater = LayoutInflater.from(context)
        this.dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because every holder comes from createReferralViewHolder.
        bindReferral(holder as ReferralViewHolder, i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createReferralViewHolder(viewGroup, i)
    }

    fun createReferralViewHolder(viewGroup: ViewGroup, i: Int): ReferralViewHolder {
        val view = inflater.inflate(R.layout.item_regular_referrals, viewGroup, false)
        return ReferralViewHolder(view)
    }

    fun bindReferral(holder: ReferralViewHolder, i: Int) {
        val record = getItem(i) as PayoutPerShareeRecord

        val email = record.email
        var text = record.shareeShareToken


        // Name priority is email, then share token, then "Anonymous". With email null and token
        // "abc" the row shows "abc". With both null or empty it shows "Anonymous".
        if (email.isNullOrEmpty()){

            if (text.isNullOrEmpty()) {
                text = "Anonymous"
            }
        } else {
            text = record.email
        }


        holder.nameView.text = text

        val credits = record.payoutCredits

        // Null credits means pending. Both branches set all three visibilities because recycled
        // holders keep their last state, so a pending row rebound as a paid one would otherwise
        // stay hidden.
        if (credits == null) {
            holder.amountView.visibility = View.GONE
            holder.pendingIcon.visibility = View.VISIBLE

            holder.dateView.visibility = View.GONE
        } else {
            holder.amountView.visibility = View.VISIBLE
            holder.pendingIcon.visibility = View.GONE

            holder.dateView.visibility = View.VISIBLE
            // Positive credits become "+" plus the value truncated to a long, so 12.7 shows "+12".
            // Zero or negative shows "0".
            holder.amountView.text = if (credits.toDouble() > 0) "+" + credits.toLong() else "0"
            holder.dateView.text = dateFormat.format(record.referralDate)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setStatistics(shareStatistics: ShareStatistics) {
        // Replaces the whole list with the regular sharer's payout records.
        items = shareStatistics.regularSharer().payoutPerShareeRecords()
    }

    fun getItem(i: Int): Any {
        return items[i]
    }

    internal inner class ReferralViewHolder(private val rootBlock: View) : RecyclerView.ViewHolder(rootBlock) {
        val nameView: TextView

        val dateView: TextView

        val amountView: TextView

        val pendingIcon: ImageView


        init {

            this.nameView = itemView.findViewById(R.id.name_tv)
            this.dateView = itemView.findViewById(R.id.date_tv)
            this.amountView = itemView.findViewById(R.id.amount_tv)
            this.pendingIcon = itemView.findViewById(R.id.pending_iv)

            // The whole row is clickable, not just its text.
            rootBlock.setOnClickListener { onItemClicked() }
        }


        private fun onItemClicked() {
            refreshAdapter()
        }


        // A holder without a position is no longer bound, so the whole list is redrawn.
        private fun refreshAdapter() {
            val adapterPosition = adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) {
                notifyDataSetChanged()
            }
        }
    }
}
