/*
 * Reserves space above the first item of each section and draws the adapter's header views there,
 * keeping the header of the topmost visible child pinned to the top. getItemOffsets pushes each
 * section's first item down by the height of its header. onDrawOver then draws headers over the
 * children. Both go through getHeader, which takes one holder per header id from the headers map
 * and binds, measures and lays it out again on each call. startsSection compares the header ids of
 * neighbouring adapter positions. nextSectionChild finds the first later child of another section,
 * so the pinned header can be pushed up by it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first item of each section of a SectionHeaderAdapter; the header of the
 * topmost section sticks to the top until the next one pushes it away. Headers are bound again at
 * every use, so they follow data changes.
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    private final SectionHeaderAdapter adapter;
    /**
     * Holders keyed by header id, created on first use and kept for the life of the decoration;
     * whichever position asks next rebinds the same view.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public SectionHeaderDecoration(SectionHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        // Children without an adapter position report NO_POSITION and get no offset.
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            top = getHeader(parent, position).getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int layoutPosition = 0; layoutPosition < parent.getChildCount(); layoutPosition++) {
            View child = parent.getChildAt(layoutPosition);
            int position = parent.getChildAdapterPosition(child);
            // The first laid-out child always gets a header, even in mid-section, which makes the
            // header sticky; later children get one only where a section starts.
            if (position == RecyclerView.NO_POSITION || (layoutPosition != 0 && !startsSection(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            // Places the header just above its child; adding the translation lets an animated item
            // carry its header along.
            int top = child.getTop() + (int) child.getTranslationY() - header.getHeight();
            if (layoutPosition == 0) {
                // Clamping to 0 keeps the header of the topmost section pinned while its first
                // item scrolls off.
                top = Math.max(0, top);
                View next = nextSectionChild(parent, layoutPosition, adapter.getHeaderId(position));
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    int nextHeaderTop = next.getTop() + (int) next.getTranslationY() - getHeader(parent, nextPosition).getHeight();
                    // With header height 40 and the next section's child at top 60, nextHeaderTop
                    // is 20 and top becomes min(0, 20 - 40) = -20, so the pinned header slides up
                    // as the next one reaches it.
                    top = Math.min(top, nextHeaderTop - header.getHeight());
                }
            }
            canvas.save();
            // The header was laid out at 0,0, so this translation alone decides where it is drawn.
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsSection(int position) {
        // Position 0 always starts a section; with ids 5, 5, 7 positions 0 and 2 start sections.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private View nextSectionChild(RecyclerView parent, int layoutPosition, long headerId) {
        for (int i = layoutPosition + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId) {
                return child;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(headerId, holder);
        }
        // Bound on every call, whether the holder is new or reused, so the header shows the
        // current data for this position.
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // The width is exactly the parent's width less its horizontal padding, adjusted by the
        // header's layout params; the height spec is UNSPECIFIED, so the header takes its own
        // wanted height.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        // Laid out at the origin with its measured size; getItemOffsets reads this height for the
        // gap.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
