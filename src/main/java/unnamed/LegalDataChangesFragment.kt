/*
 * Screen with three tappable blocks that send a data download, data adjustment or data deletion
 * request through SupportRequestManager. onCreateView inflates the layout, binds the views in
 * onViewReady, then setUpScreen sets the title and the HTML description. Download sends its
 * request at once, while adjust and delete first open a dialog and send only from that dialog's
 * callback. Every request shows loading before it subscribes. Its observer shows
 * DataRequestReceivedDialog in onComplete and hides loading in onFinish.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixdavel.android.app.IxdavelApp
import com.ixdavel.android.core.bus.DisposeAllEvent

import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

class LegalDataChangesFragment : BaseFragment() {

    @Inject
    lateinit internal var apiService: ApiService

    @Inject
    lateinit internal var analyticsManager: AnalyticsManager

    @Inject
    lateinit internal var support: SupportRequestManager

    lateinit var descriptionTv: TextView

    lateinit var downloadDataBlock: ViewGroup
    lateinit var adjustDataBlock: ViewGroup
    lateinit var deleteDataBlock: ViewGroup

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so support and the other injected fields are
        // assigned before any later lifecycle method uses them.
        IxdavelApp.getInstance().getComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the home item handled below.
        setHasOptionsMenu(true)

        arguments?.let {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_legal_data_changes, container, false)
        // Order matters: setUpScreen writes descriptionTv, a lateinit that is assigned only in
        // onViewReady, so swapping these calls would throw.
        onViewReady(view)
        setUpScreen()

        return view
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        descriptionTv = view.findViewById(R.id.description_tv)

        downloadDataBlock = view.findViewById(R.id.download_data_block)
        adjustDataBlock = view.findViewById(R.id.adjust_data_block)
        deleteDataBlock = view.findViewById(R.id.delete_data_block)

        // Each click goes through a private handler that only forwards to the matching request
        // method.
        downloadDataBlock.setOnClickListener { onDownloadBlockClicked() }
        adjustDataBlock.setOnClickListener { onAdjustBlockClicked() }
        deleteDataBlock.setOnClickListener { onDeleteBlockClicked() }

    }

    private fun onDownloadBlockClicked() {
        downloadData()
    }

    private fun onAdjustBlockClicked() {
        adjustData()
    }

    private fun onDeleteBlockClicked() {
        deleteData()
    }

    override fun setUpScreen() {
        super.setUpScreen()

        baseActivity!!.setTitle(titleRes)
        // The string resource is parsed as HTML, and the movement method set on the next line
        // handles touches on the rendered text.
        descriptionTv.text = Html.fromHtml( resources.getString(R.string.collect_data_in_order_to_provide_service) )
        descriptionTv.movementMethod = LinkMovement.create(baseActivity)

    }

    private fun downloadData() {
        // Unlike adjust and delete, download asks for no confirmation: one tap sends the request.
        showLoading()
        support.requestDataDownload().subscribe(object : ApiObserver<Void>(this){

            override fun onComplete() {
                super.onComplete()
                DataRequestReceivedDialog(baseActivity).build().show()
            }

            override fun onFinish() {
                super.onFinish()
                hideLoading()
            }
        })
    }

    private fun adjustData() {
        // The dialog hands its value to the callback as it, and that value is passed to
        // requestDataAdjustment. Loading starts only when the dialog calls back.
        AdjustDataDialog(baseActivity) {
            showLoading()
            support.requestDataAdjustment(it).subscribe(object : ApiObserver<Void>(this){

                override fun onComplete() {
                    super.onComplete()
                    DataRequestReceivedDialog(baseActivity).build().show()
                }

                override fun onFinish() {
                    super.onFinish()
                    hideLoading()
                }
            })
        } .build().show()
    }

    private fun deleteData() {
        // Same flow as adjustment, but the callback takes no value and requestDataDeletion gets no
        // arguments.
        DeleteDataDialog(baseActivity) {
            showLoading()
            support.requestDataDeletion().subscribe(object : ApiObserver<Void>(this) {

                override fun onComplete() {
                    super.onComplete()
                    DataRequestReceivedDialog(baseActivity).build().show()
                }

                override fun onFinish() {
                    super.onFinish()
                    hideLoading()
                }
            })
        }.build().show()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home item is handled by a back press and consumed by returning true. Every other
        // item falls through to super.
        when (item!!.itemId) {
            android.R.id.home -> {
                baseActivity!!.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTitleRes(): Int {
        return R.string.data
    }

    /**
     * EventBus calls this when a DisposeAllEvent is posted, and the fragment's messages are
     * cleared.
     */
    @Subscribe
    fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) {
        clearMessages()
    }



    companion object Factory {
        fun newInstance(): LegalDataChangesFragment {
            val fragment = LegalDataChangesFragment()
            // An empty Bundle is attached, so arguments is non-null for any fragment built here.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName() = "LegalDataChangesFragment"
}
