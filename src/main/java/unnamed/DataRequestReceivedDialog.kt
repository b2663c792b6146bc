/*
 * Shows an informational dialog whose single button dismisses it. Construction injects
 * dependencies and registers the inflated layout. build() creates the MaterialDialog, binds the
 * description and button from its custom view and fills in the description, so the lateinit fields
 * stay unset until build() has run.
 */
package unnamed

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.ixdavel.android.app.IxdavelApp
import com.ixdavel.android.app.ui.base.BaseActivity
import com.ixdavel.android.core.bus.DisposeAllEvent
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

class DataRequestReceivedDialog(
    baseActivity: BaseActivity
) : DialogBuilderBase(baseActivity) {

    lateinit var descriptionTv: TextView
    lateinit var actionB: Button

    @Inject lateinit var tracking: AnalyticsManager

    lateinit var materialDialog: MaterialDialog

    init {
        IxdavelApp.getInstance().getComponent().inject(this)
        customView(baseActivity.layoutInflater.inflate(R.layout.block_data_request_received_dialog, null, false), false)
    }

    override fun getDialogName(): String = "DataRequestReceivedDialogBuilder"

    override fun build(): MaterialDialog {
        materialDialog = super.build()
        bindViews(materialDialog.customView!!)
        setDescription()
        return materialDialog
    }

    private fun bindViews(view: View) {
        descriptionTv = view.findViewById(R.id.description_tv)
        actionB = view.findViewById(R.id.action_b)
        actionB.setOnClickListener { dismissDialog() }
    }

    private fun setDescription() {
        // Html.fromHtml turns markup in the string resource into styled text; the string comes
        // from the application object, not the activity.
        descriptionTv.text = Html.fromHtml(IxdavelApp.getInstance().getString(R.string.it_will_take_up_to_72_hours))
    }

    private fun dismissDialog() {
        materialDialog.dismiss()
    }

    /**
     * Delegates to the base class's clearDisposables whenever a DisposeAllEvent is delivered
     * through the event bus.
     */
    @Subscribe fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) = clearDisposables()
}
