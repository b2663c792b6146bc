/*
 * Shows a dialog with one text field and two buttons, and passes the entered text to
 * adjustCallback when it is submitted non-empty. The constructor injects dependencies and sets the
 * inflated layout as the custom view. build() then creates the MaterialDialog and binds the views
 * from it, so build() must run before any bound field is read. Submitting empty text marks the
 * field with an error and keeps the dialog open, while cancel only dismisses it.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.ixdavel.android.app.IxdavelApp
import com.ixdavel.android.app.ui.base.BaseActivity
import com.ixdavel.android.core.bus.DisposeAllEvent
import com.rey.material.widget.EditText
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

class AdjustDataDialog(
    baseActivity: BaseActivity,
    private val adjustCallback: (String) -> Unit
) : DialogBuilderBase(baseActivity) {

    lateinit var requestBodyEt: EditText
    lateinit var errorIv: ImageView
    lateinit var actionB: Button
    lateinit var cancelB: Button

    @Inject lateinit var tracking: AnalyticsManager

    /**
     * Assigned only in build(); the click listeners are attached after that assignment, so their
     * dismiss calls always find it set.
     */
    lateinit var materialDialog: MaterialDialog

    init {
        IxdavelApp.getInstance().getComponent().inject(this)
        customView(baseActivity.layoutInflater.inflate(R.layout.block_adjust_data_dialog, null, false), false)
    }

    override fun getDialogName(): String = "AdjustDataDialogBuilder"

    override fun build(): MaterialDialog {
        materialDialog = super.build()
        bindViews(materialDialog.customView!!)
        return materialDialog
    }

    private fun bindViews(view: View) {
        requestBodyEt = view.findViewById(R.id.request_body_et)
        errorIv = view.findViewById(R.id.error_iv)
        actionB = view.findViewById(R.id.action_b)
        cancelB = view.findViewById(R.id.cancel_b)
        cancelB.setOnClickListener { dismissDialog() }
        actionB.setOnClickListener { submit() }
    }

    private fun dismissDialog() {
        materialDialog.dismiss()
    }

    private fun submit() {
        // Only the empty string is rejected, so input made of spaces alone still reaches the
        // callback.
        val requestBody = requestBodyEt.text.toString()
        if (requestBody.isNotEmpty()) {
            adjustCallback(requestBody)
            materialDialog.dismiss()
            clearError()
            return
        }
        showEmptyError()
    }

    private fun clearError() {
        requestBodyEt.clearError()
        errorIv.visibility = View.GONE
    }

    private fun showEmptyError() {
        requestBodyEt.setError(IxdavelApp.getInstance().resources.getString(R.string.this_field_cannot_be_empty))
        errorIv.visibility = View.VISIBLE
    }

    @Subscribe fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) = clearDisposables()
}
