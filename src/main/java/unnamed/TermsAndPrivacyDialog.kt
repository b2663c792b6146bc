/*
 * Shows a consent dialog that can only be left through its agree button, because back presses and
 * outside taps are disabled at construction. build() creates the MaterialDialog, binds the
 * description and button from its custom view and renders the description markup. Agreeing records
 * a consent tap through the injected tracker and runs agreeCallback.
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

class TermsAndPrivacyDialog(
    baseActivity: BaseActivity,
    private val agreeCallback: () -> Unit
) : DialogBuilderBase(baseActivity) {

    lateinit var descriptionTv: TextView
    lateinit var actionB: Button

    @Inject lateinit var tracking: AnalyticsManager

    lateinit var materialDialog: MaterialDialog

    init {
        IxdavelApp.getInstance().getComponent().inject(this)
        customView(baseActivity.layoutInflater.inflate(R.layout.block_terms_and_privacy_dialog, null, false), false)
        cancelable(false)
        canceledOnTouchOutside(false)
    }

    override fun getDialogName(): String = "TermsAndPrivacyDialogBuilder"

    override fun build(): MaterialDialog {
        materialDialog = super.build()
        bindViews(materialDialog.customView!!)
        bindDescription()
        return materialDialog
    }

    private fun bindViews(view: View) {
        descriptionTv = view.findViewById(R.id.description_tv)
        actionB = view.findViewById(R.id.action_b)
        actionB.setOnClickListener { onAgree() }
    }

    private fun bindDescription() {
        descriptionTv.text = Html.fromHtml(IxdavelApp.getInstance().getString(R.string.to_start_making_money_while_playing_games))
        // The movement method is created from ActivityHolder.get() at build time rather than from
        // the constructor's baseActivity.
        descriptionTv.movementMethod = LinkMovement.create(ActivityHolder.get())
    }

    /**
     * Does not dismiss the dialog itself; the tap is tracked before the callback runs.
     */
    private fun onAgree() {
        tracking.tracker.windowConsentTap()
        agreeCallback()
    }

    @Subscribe fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) = clearDisposables()
}
