/*
 * Builds a dialog listing every denomination of one vendor. The constructor injects analytics,
 * stores the vendor, profile, activity and listener, inflates the layout and adds only a Close
 * button. build() keeps the built MaterialDialog in a field, fills the header, loads the
 * denominations and profile into a DenominationsAdapter, and attaches
 * RewardGroupItemClickListener. That listener reads this builder's fields to open a
 * single-denomination dialog and to dismiss this one.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.GiftVendor;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class RewardGroupDialogBuilder extends DialogBuilderBase {

    ViewGroup titleBlock;
    ImageView iconView;
    TextView nameView;
    ListView rewardsList;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * This field is set only in build(). The item click listener dismisses it once a denomination
     * opens its own dialog.
     */
    MaterialDialog dialog;
    GiftVendor vendor;
    DeviceProfile deviceProfile;
    /**
     * Kept because the item click listener needs a BaseActivity to build the nested
     * RewardDialogBuilder.
     */
    BaseActivity activity;
    RewardDialogBuilder.RewardSelectedListener selectedListener;

    public RewardGroupDialogBuilder(@NonNull BaseActivity activity, GiftVendor vendor, DeviceProfile deviceProfile,
                                    RewardDialogBuilder.RewardSelectedListener selectedListener) {
        super(activity);
        // analyticsManager must be set here because the item click listener reads it on every click.
        IxdavelApp.getInstance().getComponent().inject(RewardGroupDialogBuilder.this);
        this.vendor = vendor;
        this.deviceProfile = deviceProfile;
        this.activity = activity;
        this.selectedListener = selectedListener;
        View content = activity.getLayoutInflater().inflate(R.layout.block_reward_group_dialog, null, false);
        customView(content, false);
        // The dialog has no positive button; a denomination is chosen by tapping a list row.
        negativeText(R.string.close);
    }

    @Override
    public MaterialDialog build() {
        dialog = super.build();
        bindViews(dialog.getCustomView());

        nameView.setText(vendor.name);

        titleBlock.setBackgroundColor(ColorParser.parseOrDefault(vendor.backgroundColor));
        Glide.with(iconView.getContext()).load(vendor.iconUrl).into(iconView);

        DenominationsAdapter adapter = new DenominationsAdapter();
        // The profile goes to the adapter along with the denominations, so rows can reflect the
        // available credits.
        adapter.setItems(vendor.denominations, deviceProfile);
        rewardsList.setAdapter(adapter);
        // The listener holds this builder and reads vendor, deviceProfile, activity,
        // selectedListener and dialog from it on each click.
        rewardsList.setOnItemClickListener(RewardGroupItemClickListener.create(RewardGroupDialogBuilder.this));

        return dialog;
    }

    private void bindViews(View content) {
        titleBlock = (ViewGroup) content.findViewById(R.id.title_block);
        iconView = (ImageView) content.findViewById(R.id.icon_iv);
        nameView = (TextView) content.findViewById(R.id.name_tv);
        rewardsList = (ListView) content.findViewById(R.id.rewards_lv);
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        // Clears this dialog's disposables when a DisposeAllEvent is posted.
        clearDisposables();
    }

    @Override
    public String getDialogName() {
        return "RewardGroupDialogBuilder";
    }
}
