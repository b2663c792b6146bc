/*
 * Asks for confirmation before a deletion: the action button runs deleteCallback and then
 * dismisses, and cancel only dismisses. As in the other dialogs, dependencies are injected and the
 * layout registered on construction. Views are bound only inside build(), which must run before
 * any click can occur.
 */
package unnamed

import android.view.View
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.ixdavel.android.app.IxdavelApp
import com.ixdavel.android.app.ui.base.BaseActivity
import com.ixdavel.android.core.bus.DisposeAllEvent
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

class DeleteDataDialog(
    baseActivity: BaseActivity,
    private val deleteCallback: () -> Unit
) : DialogBuilderBase(baseActivity) {

    lateinit var cancelB: Button
    lateinit var actionB: Button

    @Inject lateinit var tracking: AnalyticsManager

    lateinit var materialDialog: MaterialDialog

    init {
        IxdavelApp.getInstance().getComponent().inject(this)
        customView(baseActivity.layoutInflater.inflate(R.layout.block_delete_data_dialog, null, false), false)
    }

    override fun getDialogName(): String = "DeleteDataDialogBuilder"

    override fun build(): MaterialDialog {
        materialDialog = super.build()
        bindViews(materialDialog.customView!!)
        return materialDialog
    }

    private fun bindViews(view: View) {
        cancelB = view.findViewById(R.id.cancel_b)
        actionB = view.findViewById(R.id.action_b)
        cancelB.setOnClickListener { dismissDialog() }
        actionB.setOnClickListener { onDelete() }
    }

    private fun dismissDialog() {
        materialDialog.dismiss()
    }

    private fun onDelete() {
        // The callback runs before the dismiss, so it executes while the dialog is still showing,
        // and an exception thrown from it leaves the dialog open.
        deleteCallback()
        materialDialog.dismiss()
    }

    @Subscribe fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) = clearDisposables()
}
