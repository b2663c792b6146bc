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

class UserUnderagedDialogBuilder(baseActivity: BaseActivity, private val age: Int) : DialogBuilderBase(baseActivity) {

    lateinit var descriptionTv: TextView
    lateinit var actionB: Button

    lateinit var materialDialog: MaterialDialog

    /**
     * The view is inflated with no parent and set as the custom view before build, so
     * super.build builds the dialog around it.
     */
    init {
        IxdavelApp.getInstance().getComponent().inject(this)
        val view = baseActivity.layoutInflater.inflate(R.layout.block_user_underaged_dialog, null, false)
        customView(view, false)
    }

    override fun build(): MaterialDialog {
        // materialDialog is assigned only here. Clicking the action or calling dismissDialog
        // before build would hit an uninitialised lateinit.
        materialDialog = super.build()

        val view = materialDialog.customView!!

        bindViews(view)

        return materialDialog
    }

    private fun bindViews(view: View) {

        descriptionTv = view.findViewById(R.id.description_tv)

        actionB = view.findViewById(R.id.action_b)

        // age fills the format argument of the string resource.
        descriptionTv.text = Html.fromHtml( IxdavelApp.getInstance().getString(R.string.you_can_use_app_only_if_you_are_over_age, age) )
        actionB.setOnClickListener { onActionClicked() }
    }

    private fun onActionClicked() {
        dismissDialog()
    }

    private fun dismissDialog() {
        materialDialog.dismiss()
    }

    @Subscribe
    fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) {
        clearDisposables()
    }

    override fun getDialogName(): String {
        return "UserUnderagedDialogBuilder"
    }
}
