/*
 * Contract for a RecyclerView adapter with two holder types: H for items and S for footers, each
 * with its own id, create and bind step.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface TypedRecyclerAdapter<H extends RecyclerView.ViewHolder,S extends RecyclerView.ViewHolder> {

    long getItemId(int position);

    H onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(H holder, int position);

    long getFooterId(int position);

    S onCreateFooterHolder(ViewGroup parent);

    void onBindFooterHolder(S holder, int position);

}
