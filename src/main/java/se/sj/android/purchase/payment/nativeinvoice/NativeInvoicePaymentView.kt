/*
 * Builds a native invoice payment form that a web payment page drives through JavaScript calls.
 * Two calls, getStrings and getAvailableInvoiceOptions, can arrive in either order, and each is
 * parsed from JSON and stored. Once both are stored, populate builds one InvoiceOptionView row per
 * option and selects the first. Selecting a row sets selectedInvoiceIndex, shows or hides the
 * email field, terms switch and terms button, and revalidates. validate runs after every edit,
 * switch click, selection and error, and it enables the pay button only when every check passes.
 * Paying serializes the chosen option and hands a startInvoicePayment JavaScript URL back to the
 * listener.
 */
package se.sj.android.purchase.payment.nativeinvoice

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.melsanor.apputils.appcompat.ui.findView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.regex.Pattern

import se.sj.android.R
import se.sj.android.purchase.journey.book.PaymentError
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaStrings
import se.sj.android.ui.input.SJTextInputLayout

import timber.log.Timber

/**
 * The movingo flag only picks the theme the layout is inflated with.
 */
class NativeInvoicePaymentView(
	context: Context,
	movingo: Boolean,
) : FrameLayout(context), NativePaymentView, InvoiceOptionView.InvoiceOptionListener {

	private val PAYNOVA_EMAIL_REGEXP = Pattern.compile(
		"^([0-9a-zA-Z-/+{}%!#\$'*=^_`|~]([-.\\w]*[0-9a-zA-Z-/+{}%!#\$'*=^_`|~])*@(([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)|([0-9a-zA-Z]\\.))+[0-9a-zA-Z]{2,9})$",
	)
	/**
	 * Set only in onInit, so the click handlers, populate and onWebPageRequest throw if they run
	 * before onInit.
	 */
	private lateinit var nativePaymentViewListener: NativePaymentViewListener
	/**
	 * Sent in place of the typed text whenever the email container is hidden.
	 */
	private var defaultEmail: String? = null
	private var strings: PaynovaStrings? = null
	private var invoiceOptions: List<PaynovaInvoiceOption>? = null
	/**
	 * A value of -1 means no option is selected, which validate counts as an error and isInvoice
	 * treats as not an invoice. Any other value indexes both invoiceOptions and
	 * invoiceOptionViews, which populate builds in the same order.
	 */
	private var selectedInvoiceIndex: Int = -1
	/**
	 * Kept at the same indices as invoiceOptions, so onSelected can map a clicked row back to its
	 * option.
	 */
	private val invoiceOptionViews = ArrayList<InvoiceOptionView>()

	private val invoiceOptionContainer: ViewGroup by findView(R.id.invoice_option_container)
	private val payButton: Button by findView(R.id.action_pay)
	private val sjTermsButton: Button by findView(R.id.sj_terms_button)
	private val emailTextInputLayout: SJTextInputLayout by findView(R.id.email)
	private val termsApprovalSwitch: SwitchCompat by findView(R.id.terms_approval_switch)
	private val emailContainer: ViewGroup by findView(R.id.email_container)
	private val emailEditText: EditText by findView(R.id.input_email)
	private val bankIdInfoTextView: TextView by findView(R.id.bank_id_info)
	private val emailHeaderTextView: TextView by findView(R.id.email_header)

	init {
		init(movingo)
	}

	private fun init(movingo: Boolean) {
		inflate(
			ContextThemeWrapper(context, if (movingo) R.style.Theme_SJ2_Movingo else R.style.Theme_SJ2),
			R.layout.view_native_invoice_payment,
			this,
		)

		// SETUP LISTENERS
		payButton.setOnClickListener(this::onPayButtonClick)
		termsApprovalSwitch.setOnClickListener(this::onTermsApprovalSwitchClick)
		sjTermsButton.setOnClickListener(this::onSjTermsButtonClick)

		// Each edit reruns validate, so the pay button and the email error follow the text as it
		// is typed.
		emailEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable) {
				validate()
			}
		})
	}

	override fun onInit(
		nativePaymentViewListener: NativePaymentViewListener,
		defaultEmail: String,
	) {
		this.nativePaymentViewListener = nativePaymentViewListener
		this.defaultEmail = defaultEmail
		// Setting the text fires afterTextChanged, so validate() runs here; with the email
		// container still visible and strings null, an invalid default email gets no error text.
		emailEditText.setText(defaultEmail)
	}

	/**
	 * Returns true only for the two calls it handles. Whichever of them arrives second builds the
	 * form through populateIfReady.
	 */
	override fun onJavaScriptCall(functionName: String, args: String): Boolean {
		Timber.d("onJavaScriptCall: %s %s", functionName, args)

		when {
			functionName == "getStrings" -> {
				strings = parseStrings(args)
				populateIfReady()
			}
			functionName == "getAvailableInvoiceOptions" -> {
				invoiceOptions = parseInvoices(args)
				populateIfReady()
			}
			else -> return false
		}

		return true
	}

	/**
	 * An error only reruns validate, which re-enables the pay button that onPayButtonClick
	 * disabled, as long as the form still passes.
	 */
	override fun onError(error: PaymentError) {
		validate()
	}

	/**
	 * indexOf gives the option's index because each row sits at its option's position in
	 * invoiceOptionViews.
	 */
	override fun onSelected(invoiceOptionView: InvoiceOptionView) {
		val index = invoiceOptionViews.indexOf(invoiceOptionView)
		onInvoiceSelected(index)
	}

	override fun onWebPageRequest(uri: Uri) {
		nativePaymentViewListener.showWebPage(uri)
	}

	private fun onPayButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
		if (validate()) {
			// Disabling the button before leaving the form stops a second tap from sending the
			// payment call again.
			payButton.isEnabled = false

			// FETCH JSON STRING FOR THE SELECTED INVOICE AND PASS TO PAYMENT ENDPOINT
			val invoiceJson: JsonAdapter<PaynovaInvoiceOption> = Moshi.Builder()
				.add(KotlinJsonAdapterFactory())
				.build()
				.adapter(PaynovaInvoiceOption::class.java)

			@Suppress("RemoveRedundantSpreadOperator")
			val payInvoiceJs = java.lang.String.format(
				"javascript:startInvoicePayment(%s,'%s');",
				*arrayOf(
					invoiceJson.toJson(invoiceOptions!![selectedInvoiceIndex]),
					if (emailContainer.visibility == View.VISIBLE) emailEditText.text else defaultEmail,
				),
			)
			nativePaymentViewListener.hideNativeFragment()
			nativePaymentViewListener.loadUrl(payInvoiceJs)
		}
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onTermsApprovalSwitchClick(view: View) {
		validate()
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onSjTermsButtonClick(view: View) {
		// Nothing happens until options are parsed, and a valid selectedInvoiceIndex is required,
		// which populate sets for any non-empty list.
		invoiceOptions?.let {
			val invoiceOption = it[selectedInvoiceIndex]
			if (invoiceOption.termsDocument?.url != null) {
				nativePaymentViewListener.showWebPage(Uri.parse(invoiceOption.termsDocument!!.url))
			}
		}
	}

	/**
	 * Runs three checks. While its container shows, the email must be non-empty and match
	 * Patterns.EMAIL_ADDRESS. An option must be selected, and a visible terms switch must be
	 * checked. For example, with an invoice option selected and the email empty, the field shows
	 * the required-field error and the button is disabled.
	 */
	private fun validate(): Boolean {
		var hasErrors = false

		val emailEntry = emailEditText.text
		if (emailContainer.visibility == View.VISIBLE) {
			if (emailEntry != null && !TextUtils.isEmpty(emailEntry)) {
				if (!Patterns.EMAIL_ADDRESS.matcher(emailEntry).matches()) {
					// Before getStrings has arrived, strings is null and no error text is shown.
					emailTextInputLayout.error = strings?.errorInvalidEmail
					emailTextInputLayout.isErrorEnabled = true
					hasErrors = true
				} else {
					emailTextInputLayout.isErrorEnabled = false
				}
			} else {
				emailTextInputLayout.error = context.getString(R.string.purchase_fieldRequired_error_label)
				emailTextInputLayout.isErrorEnabled = true
				hasErrors = true
			}
		}

		// MISSING INVOICE SELECTION
		if (selectedInvoiceIndex == -1) {
			hasErrors = true
		}

		// MISSING/UNCHECKED TERMS APPROVAL
		if (termsApprovalSwitch.visibility == View.VISIBLE && !termsApprovalSwitch.isChecked) {
			hasErrors = true
		}

		payButton.isEnabled = !hasErrors
		return !hasErrors
	}

	/**
	 * Terms approval and email are exclusive. An option whose paymentMethodProductType is exactly
	 * "Invoice" needs an email, and every other option needs the switch.
	 */
	private fun shouldRequireTermsApproval(): Boolean {
		return !isInvoice()
	}

	private fun shouldRequireEmail(): Boolean {
		return isInvoice()
	}

	/**
	 * Returns false when nothing is selected, when the options are unset, or when the product type
	 * is null or any other string.
	 */
	private fun isInvoice(): Boolean {
		if (selectedInvoiceIndex != -1) {
			invoiceOptions?.let {
				val option = it[selectedInvoiceIndex]
				option.paymentMethodProductType?.let { product ->
					if (product == "Invoice") {
						return true
					}
				}
			}
		}
		return false
	}

	/**
	 * Builds a fresh Moshi adapter on each call. A null argument throws at !!, and a parse failure
	 * propagates out of onJavaScriptCall.
	 */
	private fun parseStrings(stringsJson: String?): PaynovaStrings? {
		val stringsJsonAdapter = Moshi.Builder()
			.add(KotlinJsonAdapterFactory())
			.build()
			.adapter(PaynovaStrings::class.java)
		return stringsJsonAdapter.fromJson(stringsJson!!)
	}

	/**
	 * Works like parseStrings but reads a JSON array, using a parameterized List type so each
	 * element is read as a PaynovaInvoiceOption.
	 */
	private fun parseInvoices(invoicesJson: String?): List<PaynovaInvoiceOption>? {
		@Suppress("RemoveExplicitTypeArguments")
		val invoiceJsonListAdapter: JsonAdapter<List<PaynovaInvoiceOption>> = Moshi.Builder()
			.add(KotlinJsonAdapterFactory())
			.build()
			.adapter(Types.newParameterizedType(List::class.java, PaynovaInvoiceOption::class.java))
		return invoiceJsonListAdapter.fromJson(invoicesJson!!)
	}

	/**
	 * Copying to locals lets the null checks smart-cast the mutable fields.
	 */
	private fun populateIfReady() {
		val paynovaStrings = strings
		val invoices = invoiceOptions
		if (paynovaStrings != null && invoices != null) {
			populate(paynovaStrings, invoices)
		}
	}

	/**
	 * Fills the labels, makes the view visible and picks the title by option count: more than one
	 * option gives the partial title, and one or none gives the plain one.
	 */
	private fun populate(paynovaStrings: PaynovaStrings, invoices: List<PaynovaInvoiceOption>) {
		payButton.text = paynovaStrings.buttonPay
		emailEditText.hint = paynovaStrings.emailHeaderInstalmment
		if (paynovaStrings.emailHeaderInstalmment != null) {
			emailTextInputLayout.hint = paynovaStrings.emailHeaderInstalmment
		}
		termsApprovalSwitch.text = paynovaStrings.installmentTermsApproval
		emailHeaderTextView.text = paynovaStrings.emailHeaderInvoiceLong
		rootView.visibility = View.VISIBLE

		nativePaymentViewListener.setActivityTitle(
			if (invoices.size > 1) {
				context.getString(R.string.purchase_payInvoicePartialTitle)
			} else {
				context.getString(R.string.purchase_payInvoiceTitle)
			},
		)

		// LOOP THROUGH RECEIVED INVOICE OPTIONS, BUILDING VIEW ROW FOR EACH
		for (invoice in invoices) {
			val invoiceOptionView = InvoiceOptionView(context)

			// A divider precedes every row except the first, so three options get two dividers.
			if (invoiceOptionViews.size > 0) {
				addDivider()
			}

			// ADD VIEW TO LOCAL LIST IN ORDER TO LINK CLICK BACK TO VIEW
			invoiceOptionViews.add(invoiceOptionView)

			// ADD VIEW TO LAYOUT AND POPULATE WITH STRINGS, USING THIS VIEW AS LISTENER
			invoiceOptionContainer.addView(invoiceOptionView)
			invoiceOptionView.setup(this, paynovaStrings, invoice)
		}

		// Selects the first option by default; an empty option list leaves nothing selected.
		if (invoiceOptionViews.isNotEmpty()) {
			onInvoiceSelected(0)
		}
	}

	/**
	 * The order matters here. The index is stored before the visibility checks because isInvoice
	 * reads the field. The switch is unchecked before validate, so each newly chosen option starts
	 * unapproved. strings!! holds because rows, and therefore selections, exist only after
	 * populate.
	 */
	private fun onInvoiceSelected(selectedInvoiceIndex: Int) {
		// LOOP ALL INVOICE VIEWS. ENSURE THE ONE MATCHING THE EXTERNAL INDEX IS THE ONE SELECTED, THE OTHERS DESELECTED.
		for (index in invoiceOptionViews.indices) {
			if (index != selectedInvoiceIndex) {
				invoiceOptionViews[index].deselectAndCollapse()
			}
		}
		this.selectedInvoiceIndex = selectedInvoiceIndex
		invoiceOptionViews[selectedInvoiceIndex].select()

		// USE THE CURRENTLY SELECTED INVOICE OPTION TO SHOW OR HIDE THE FOLLOWING VIEWS
		if (shouldRequireTermsApproval()) {
			termsApprovalSwitch.visibility = View.VISIBLE
			bankIdInfoTextView.text = strings!!.installmentMobileBankId
		} else {
			termsApprovalSwitch.visibility = View.GONE
			bankIdInfoTextView.text = strings!!.invoiceMobileBankId
		}
		if (shouldRequireEmail()) {
			emailContainer.visibility = View.VISIBLE
		} else {
			emailContainer.visibility = View.GONE
		}

		// RESET THE APPROVAL CHECKBOX WHEN NEW INVOICE IS SELECTED
		termsApprovalSwitch.isChecked = false

		invoiceOptions?.let {
			// The terms button appears only when the option's termsDocument has a label. Its
			// content description is that label plus a resource suffix.
			if (it[selectedInvoiceIndex].termsDocument?.label != null) {
				val sjTermsLabel = it[selectedInvoiceIndex].termsDocument!!.label
				sjTermsButton.text = sjTermsLabel
				sjTermsButton.contentDescription =
					sjTermsLabel +
					" , " +
					resources.getString(R.string.purchase_open_pdf_content_description_suffix)
				sjTermsButton.visibility = View.VISIBLE
			} else {
				sjTermsButton.visibility = View.GONE
			}
		}

		validate()
	}

	/**
	 * The divider is inflated straight into the container, so it sits just before the row added
	 * next.
	 */
	private fun addDivider() {
		inflate(context, R.layout.payment_plan_table_divider, invoiceOptionContainer)
	}
}
