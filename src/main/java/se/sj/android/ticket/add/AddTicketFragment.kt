/*
 * Collects an order id or full ticket number plus a security code, checks them locally and passes
 * them to the injected presenter, which answers through the AddTicketView methods. Injection and
 * presenter binding happen in onAttach, before the views exist. The views are found in
 * onViewCreated, and the keyboard's Done action on the security field triggers addTicket. The
 * presenter's callbacks show or dismiss a progress dialog found by tag, log a
 * download_ticket_result analytics event, and on success finish with RESULT_OK.
 */
package se.sj.android.ticket.add

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import java.util.regex.Pattern
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiException
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.ui.SJTextInputLayout

/**
 * Used both to show and to find the progress dialog, so showProgress can skip showing a second
 * one.
 */
private const val TAG_PROGRESS_FRAGMENT = "tag_progress"

private const val ANALYTICS_SUCCESS = "success"
private const val ANALYTICS_ERROR = "error"
private const val ANALYTICS_UNKNOWN = "unknown"
private const val ANALYTICS_DOWNLOAD_TICKET_RESULT = "download_ticket_result"
private const val ANALYTICS_RESULT = "result"
private const val ANALYTICS_ERROR_CODE = "error_code"

private const val REQUEST_PROGRESS = 1

/**
 * Ticket number: three word characters, four digits and one word character
 * (captured as a group), followed by four digits.
 * <p>
 * Regular expression: "^(\w{3}\d{4}\w)\d{4}$"
 */
internal val TICKET_NUMBER_FORMAT = Pattern.compile("^(\\w{3}\\d{4}\\w)\\d{4}$")

/**
 * Adds a ticket to the list by its order id (or the ticket number it starts) and security code;
 * the activity closes with RESULT_OK once the order is stored.
 */
class AddTicketFragment : BaseFragment(), AddTicketView {

    @Inject lateinit var addTicketPresenter: AddTicketPresenter
    @Inject lateinit var analytics: SJAnalytics

    private lateinit var orderIdTextView: EditText
    private lateinit var securityTextView: EditText
    private lateinit var orderIdTextInputLayout: SJTextInputLayout
    private lateinit var securityTextInputLayout: SJTextInputLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because the presenter field is lateinit and the next line
        // uses it. The app-wide component comes from the context.
        DaggerAddTicketComponent.builder()
            .addTicketModule(AddTicketModule(this))
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
        // Presenter state is saved to and restored from the saved-state registry under this key.
        addTicketPresenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_addticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws unless the host is an AppCompatActivity. The fragment's own toolbar
        // becomes the action bar, with an up arrow.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar)!!)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        orderIdTextView = view.findViewById(R.id.et_order_id)!!
        securityTextView = view.findViewById(R.id.et_security)!!
        orderIdTextInputLayout = view.findViewById(R.id.ti_order_id)!!
        securityTextInputLayout = view.findViewById(R.id.ti_security)!!

        // Forcing the Done action makes the keyboard submit the form from this field.
        securityTextView.imeOptions = EditorInfo.IME_ACTION_DONE
        securityTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addTicket()
                true
            } else {
                false
            }
        }
        if (savedInstanceState == null) orderIdTextView.requestFocus()
    }

    fun addTicket() {
        // This is a var because a matching ticket number is replaced by its captured order id.
        var orderId: CharSequence = orderIdTextView.text
        // An empty order id marks the field, focuses it and sends nothing, and the security code
        // is not checked yet.
        if (orderId.isEmpty()) {
            orderIdTextInputLayout.error = getString(R.string.order_id_error)
            orderIdTextView.requestFocus()
            return
        }
        // A full ticket number carries the order id in its first eight characters.
        val matcher = TICKET_NUMBER_FORMAT.matcher(orderId)
        // matches() needs the whole text to fit the pattern, so "ABC1234X5678" becomes "ABC1234X",
        // while an eight-character id or any other text is sent unchanged.
        if (matcher.matches()) {
            orderId = matcher.group(1)!!
        }

        val security: CharSequence = securityTextView.text
        if (security.isEmpty()) {
            securityTextInputLayout.error = getString(R.string.security_error)
            securityTextView.requestFocus()
            return
        }

        addTicketPresenter.addTicket(orderId.toString(), security.toString())
    }

    override fun showProgress() {
        // The dialog is looked up by tag so repeated calls don't stack dialogs, and the
        // loss-allowing show still works after state is saved.
        if (progressFragment == null) {
            ProgressDialogFragment.Builder(requireContext())
                .setMessage(R.string.message_addingticket)
                .setTargetParentFragment(REQUEST_PROGRESS)
                .build()
                .showAllowingStateLoss(childFragmentManager, TAG_PROGRESS_FRAGMENT)
        }
    }

    override fun hideProgress() {
        progressFragment?.dismissAllowingStateLoss()
    }

    private val progressFragment: ProgressDialogFragment?
        get() = childFragmentManager.findFragmentByTag(TAG_PROGRESS_FRAGMENT) as ProgressDialogFragment?

    override fun logAddTicketError(error: Throwable) {
        // Errors that are not ApiException, or an ApiException without a first error, are logged
        // with the code "unknown".
        val errorCode = (error as? ApiException)?.firstError?.code ?: ANALYTICS_UNKNOWN
        analytics.logGenericFirebaseEvent(
            ANALYTICS_DOWNLOAD_TICKET_RESULT,
            Bundle().apply {
                putString(ANALYTICS_RESULT, ANALYTICS_ERROR)
                putString(ANALYTICS_ERROR_CODE, errorCode)
            }
        )
    }

    // Logs the success event first, then finishes with RESULT_OK through the base fragment.
    override fun onTicketAdded(bookingNumber: String) {
        analytics.logGenericFirebaseEvent(
            ANALYTICS_DOWNLOAD_TICKET_RESULT,
            Bundle().apply { putString(ANALYTICS_RESULT, ANALYTICS_SUCCESS) }
        )
        finishWithResult(Activity.RESULT_OK)
    }
}
