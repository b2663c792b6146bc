/*
 * Binds an array of share methods into grid cells showing each method's icon and name, and passes
 * the method to the listener when its cell is tapped. MethodHolder looks up the two views once
 * when the cell is created. onBindViewHolder fills them and sets a new click listener on each
 * bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid cells of the share methods (icon and name); a tap hands the method to the listener.
 */
public class ShareMethodAdapter extends RecyclerView.Adapter<ShareMethodAdapter.MethodHolder> {

    public interface ShareMethodListener {
        void onShareMethodSelected(ShareMethodData source);
    }

    private ShareMethodData[] items;
    private final ShareMethodListener listener;

    public ShareMethodAdapter(ShareMethodData[] items, ShareMethodListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Only swaps the array; nothing here notifies the RecyclerView, so the grid shows the new
     * items only after the caller calls a notify method.
     */
    public void setItems(ShareMethodData[] items) {
        this.items = items;
    }

    @Override
    public MethodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MethodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_method, parent, false));
    }

    @Override
    public void onBindViewHolder(MethodHolder holder, int position) {
        // Captured per bind, so a recycled cell reports the method it currently shows.
        final ShareMethodData method = items[position];
        holder.iconView.setImageResource(method.getIconRes());
        holder.nameText.setText(method.getName());
        holder.itemView.setOnClickListener(v -> listener.onShareMethodSelected(method));
    }

    @Override
    public int getItemCount() {
        // A null array throws here.
        return items.length;
    }

    static class MethodHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameText;

        MethodHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.icon_iv);
            nameText = v.findViewById(R.id.name_tv);
        }
    }
}
