/*
 * Draws two stacked sticky views over a RecyclerView: a pinned view for each run of equal adapter
 * item ids and, below it, a header view for each run of equal footer ids. getItemOffsets reserves
 * room above the first item of each run, and onDrawOver draws the cached views into that room. It
 * keeps the topmost pair stuck to the top until the next run pushes it off, and the find methods
 * hit-test what was last drawn. Holders are created and bound once per id and cached in two maps
 * until cleared, so the adapter's ids decide which items share a view.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header-view holders keyed by adapter.getFooterId; one holder serves every position that
     * shares the id.
     */
    private Map<Long, RecyclerView.ViewHolder> headerHolders;

    /**
     * Pinned-view holders keyed by adapter.getItemId, used the same way.
     */
    private Map<Long, RecyclerView.ViewHolder> pinnedHolders;

    /**
     * The views that the last onDrawOver drew. Only these can be hit: a cached view that was not
     * drawn keeps an old translation.
     */
    private final Set<View> drawnViews = new HashSet<>();

    private TypedRecyclerAdapter adapter;

  public StickyHeaderDecoration(TypedRecyclerAdapter adapter) {
    this.adapter = adapter;
    headerHolders = new HashMap<>();
    pinnedHolders = new HashMap<>();
  }

  /**
   * Call after the adapter's content changes: cached holders are bound only once, with the first
   * position seen for their id, and never rebound.
   */
  public void clearCaches() {
      clearHeaderHolders();
      clearPinnedHolders();
  }

  public void clearHeaderHolders() {
    headerHolders.clear();
  }

  public void clearPinnedHolders() {
    pinnedHolders.clear();
  }

  /**
   * Returns the cached holder for this position's footer id, or creates, binds with pos and lays
   * out a new one; a later position with the same id gets the view bound for the earlier one.
   */
  private RecyclerView.ViewHolder obtainHeaderHolder(RecyclerView parent, int pos) {
    long type = adapter.getFooterId(pos);
    if (headerHolders.containsKey(type)) {
      return headerHolders.get(type);
    }
    RecyclerView.ViewHolder holder;
    holder = adapter.onCreateFooterHolder(parent);
    View header = holder.itemView;
    adapter.onBindFooterHolder(holder, pos);
    measureAndLayout(parent, header);
    headerHolders.put(type, holder);
    return holder;
  }

  /**
   * Hit-tests the views that onDrawOver last drew, against the translation it stored on each, and
   * returns null when nothing contains the point.
   */
  public View findPinnedViewAt(float eventX, float eventY) {
    for (RecyclerView.ViewHolder holder : pinnedHolders.values()) {
      View view = holder.itemView;
      if (!drawnViews.contains(view)) {
        continue;
      }
      float translationX = ViewCompat.getTranslationX(view);
      float translationY = ViewCompat.getTranslationY(view);
      if (eventX >= (view.getLeft() + translationX)
              && eventX <= (view.getRight() + translationX)
              && eventY >= (view.getTop() + translationY)
              && eventY <= (view.getBottom() + translationY)) {
        return view;
      }
    }
    return null;
  }

  /**
   * Same inclusive-bounds test as findPinnedViewAt, over the header cache; the first match in
   * HashMap order is returned.
   */
  public View findHeaderViewAt(float eventX, float eventY) {
    for (RecyclerView.ViewHolder holder : headerHolders.values()) {
      View view = holder.itemView;
      if (!drawnViews.contains(view)) {
        continue;
      }
      float translationX = ViewCompat.getTranslationX(view);
      float translationY = ViewCompat.getTranslationY(view);
      if (eventX >= (view.getLeft() + translationX)
              && eventX <= (view.getRight() + translationX)
              && eventY >= (view.getTop() + translationY)
              && eventY <= (view.getBottom() + translationY)) {
        return view;
      }
    }
    return null;
  }

  /**
   * Like obtainHeaderHolder, but keyed by getItemId and built with the adapter's ordinary create
   * and bind methods.
   */
  private RecyclerView.ViewHolder obtainPinnedHolder(RecyclerView parent, int pos) {
    long type = adapter.getItemId(pos);
    if (pinnedHolders.containsKey(type)) {
      return pinnedHolders.get(type);
    }
    RecyclerView.ViewHolder holder;
    holder = adapter.onCreateViewHolder(parent);
    View header = holder.itemView;
    adapter.onBindViewHolder(holder, pos);
    measureAndLayout(parent, header);
    pinnedHolders.put(type, holder);
    return holder;
  }

  /**
   * Measures the view at the parent's width less its horizontal padding, with unspecified height,
   * and lays it out at 0,0 so that only the canvas translation places it. The view must carry
   * layout params or this throws NullPointerException.
   */
  private void measureAndLayout(RecyclerView parent, View header) {
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
    final int margins = parent.getPaddingLeft() + parent.getPaddingRight();
    int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, margins, header.getLayoutParams().width);

    final int marginh = parent.getPaddingTop() + parent.getPaddingBottom();
    int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, marginh, header.getLayoutParams().height);
    header.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
  }

  /**
   * Position 0 always starts a run; after that, a run starts wherever the footer id differs from
   * the previous position's.
   */
  private boolean isHeaderStart(int position) {
    if (position == 0) {
      return true;
    } else {
        return adapter.getFooterId(position) != adapter.getFooterId(position - 1);
    }
  }

    private boolean isSectionStart(int position) {
        if (position == 0) {
            return true;
        } else {
            return adapter.getItemId(position) != adapter.getItemId(position - 1);
        }
    }

  /**
   * Reserves space above the first item of each footer-id run. With a 40 px pinned view and a 24
   * px header, an item that also starts an item-id run gets a 64 px top offset, one that starts
   * only a footer-id run gets 24, and all others get 0. A new item-id run that keeps the same
   * footer id therefore gets no room.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    final int position = parent.getChildAdapterPosition(view);
    int headerHeight = 0;
    if (position != RecyclerView.NO_POSITION && isHeaderStart(position)) {
      if (isSectionStart(position)) {
        headerHeight += obtainPinnedHolder(parent, position).itemView.getHeight();
      }
      headerHeight += obtainHeaderHolder(parent, position).itemView.getHeight();
    }

    outRect.set(0, headerHeight, 0, 0);
  }

  /**
   * Walks the children in layout order and skips any whose translated bottom is at or above the
   * top edge. The first child left gets both views, stuck to the top; each later child that starts
   * a footer-id run gets its header, plus its pinned view if it also starts an item-id run. Each
   * drawn view's offset is stored as its translation so the find methods can hit-test it.
   */
  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    final int childCount = parent.getChildCount();
    drawnViews.clear();
    View previousSectionInvisibleChild = null;
    for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
      final View child = parent.getChildAt(layoutPos);
      final int translatedTop = getTranslatedTop(child);
      final boolean visibilityThreshold = translatedTop > -child.getHeight();
      final int adapPosition = parent.getChildAdapterPosition(child);
      if (visibilityThreshold && adapPosition != RecyclerView.NO_POSITION
              && (previousSectionInvisibleChild == null || isHeaderStart(adapPosition))) {

        View pinnedHeader = obtainPinnedHolder(parent, adapPosition).itemView;
        View header = obtainHeaderHolder(parent, adapPosition).itemView;

        // The header is drawn first, so a pinned view drawn after it covers any overlap.
        c.save();
        final float headerLeft = child.getLeft();
        final float headerTop = calculateHeaderTop(parent, child, pinnedHeader, header, adapPosition, layoutPos);
        c.translate(headerLeft, headerTop);
        header.setTranslationX(headerLeft);
        header.setTranslationY(headerTop);
        header.draw(c);
        drawnViews.add(header);
        c.restore();


        if (previousSectionInvisibleChild == null || isSectionStart(adapPosition)) {
          c.save();
          final float pinnedHeaderLeft = child.getLeft();
          final float pinnedHeaderTop = calculatePinnedTop(parent, child, pinnedHeader, header, adapPosition, layoutPos);
          c.translate(pinnedHeaderLeft, pinnedHeaderTop);
          pinnedHeader.setTranslationX(pinnedHeaderLeft);
          pinnedHeader.setTranslationY(pinnedHeaderTop);
          pinnedHeader.draw(c);
          drawnViews.add(pinnedHeader);
          c.restore();
        }
        previousSectionInvisibleChild = child;

      }
    }
  }

  /**
   * The header normally sits just above its child: translated top minus header height, but never
   * above the pinned view's height. For the topmost drawn child, the next footer-id run can push
   * it higher. With a 40 px pinned view, 24 px headers and the next run's child at 70 in the same
   * item-id run, the offset is 70 - 48 = 22, which is below 40, so the header is drawn at 22.
   */
  private int calculateHeaderTop(RecyclerView parent, View topChild, View previousHeader, View currentHeader, int position, int layoutPos) {
    int headerTop = getTranslatedTop(topChild) - currentHeader.getHeight();
    if (hasHiddenHeaderAbove(layoutPos, parent)) {
      int childCount = parent.getChildCount();
      long currentId = adapter.getItemId(position);
      long childrenPinned = adapter.getFooterId(position);
      // find next view with header and compute the offscreen push if needed
      for (int a = layoutPos + 1; a < childCount; a++) {
        View neighbour = parent.getChildAt(a);
        int adapPosHeader = parent.getChildAdapterPosition(neighbour);
        if (adapPosHeader != RecyclerView.NO_POSITION) {
          long nextId = adapter.getItemId(adapPosHeader);
          long nextPinnedId = adapter.getFooterId(adapPosHeader);
          if (nextPinnedId != childrenPinned) {
            View nextHeader = obtainHeaderHolder(parent, adapPosHeader).itemView;
            int headerHeight = currentHeader.getHeight() + nextHeader.getHeight();
            if (nextId != currentId) {
              View nextPinned = obtainPinnedHolder(parent, adapPosHeader).itemView;
              headerHeight += nextPinned.getHeight();
            }
            final int offset = getTranslatedTop(neighbour) - headerHeight;
            if (offset < previousHeader.getHeight()) {
              return offset;
            }
            break;
          }
        }
      }
    }
    return Math.max(previousHeader.getHeight(), headerTop);
  }

  /**
   * The pinned view sits above the header and the child: translated top minus both heights. For
   * the topmost drawn child it is clamped to 0 and pushed up by the next item-id run. With 40 px
   * pinned views, a 24 px header and the next run's child at 100, the offset is 100 - 80 - 24 =
   * -4, so it is drawn at -4. Other children get the unclamped value.
   */
  private int calculatePinnedTop(RecyclerView parent, View topChild, View previousHeader, View currentHeader, int position, int layoutPos) {
    int pinnedHeaderTop = getTranslatedTop(topChild) - previousHeader.getHeight() - currentHeader.getHeight();
    if (hasHiddenHeaderAbove(layoutPos, parent)) {
      int childCount = parent.getChildCount();
      long currentId = adapter.getItemId(position);
      // find next view with header and compute the offscreen push if needed
      for (int a = layoutPos + 1; a < childCount; a++) {
        View neighbour = parent.getChildAt(a);
        int adapPosHeader = parent.getChildAdapterPosition(neighbour);
        if (adapPosHeader != RecyclerView.NO_POSITION) {
          long nextId = adapter.getItemId(adapPosHeader);
          if (nextId != currentId) {
            View nextPinned = obtainPinnedHolder(parent, adapPosHeader).itemView;
            int pinnedHeaderHeight = previousHeader.getHeight() + nextPinned.getHeight();
            final int offset = getTranslatedTop(neighbour) - pinnedHeaderHeight - currentHeader.getHeight();
            if (offset < 0) {
              return offset;
            }
            break;
          }
        }
      }
      return Math.max(0, pinnedHeaderTop);
    }
    return pinnedHeaderTop;
  }

  // true when no earlier child with an adapter position is still on screen
  private boolean hasHiddenHeaderAbove(int layoutPos, RecyclerView parent) {
    for (int a = layoutPos - 1; a >= 0; a--) {
      final View neighbour = parent.getChildAt(a);
      final int adapPos = parent.getChildAdapterPosition(neighbour);
      if (adapPos != RecyclerView.NO_POSITION && getTranslatedTop(neighbour) > -neighbour.getHeight()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Includes translationY so that headers follow items moved by an animation.
   */
  private int getTranslatedTop(View child) {
    return child.getTop() + (int) child.getTranslationY();
  }
}
