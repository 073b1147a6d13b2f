/*
 * Renders one invoice payment option as a radio row with a header, price, description, terms list,
 * up to three document links and an expandable payment plan table. The host must call setup before
 * any click reaches the listener, because the listener is lateinit and both the radio and the
 * document buttons call it. The radio does not report selection state itself; it notifies the
 * listener, and the host then calls select or deselectAndCollapse. The show-more and show-less
 * buttons swap visibility with the plan container.
 */
package se.sj.android.purchase.payment.nativeinvoice

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melsanor.apputils.appcompat.ui.findView
import se.sj.android.R
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaInvoiceOption
import se.sj.android.purchase.payment.nativeinvoice.api.PaynovaStrings

class InvoiceOptionView : ConstraintLayout {
	private val radioButton: RadioButton by findView(R.id.radio_button)
	private val descriptionHeader: TextView by findView(R.id.description_header)
	private val priceHeader: TextView by findView(R.id.price_header)
	private val description: TextView by findView(R.id.description)
	private val termsContainer: ViewGroup by findView(R.id.terms_container)

	private val showMoreButton: Button by findView(R.id.show_more_button)
	private val showLessButton: Button by findView(R.id.show_less_button)

	private val generalTermsButton: Button by findView(R.id.terms_button_general)
	private val sekiTermsButton: Button by findView(R.id.terms_button_seki)
	private val pdaTermsButton: Button by findView(R.id.terms_button_pda)

	private val paymentPlan: ViewGroup by findView(R.id.payment_plan)

	/**
	 * Holds what inflate returned in init; setup looks up the payment plan table through it.
	 */
	private val view: View

	private lateinit var listener: InvoiceOptionListener

	interface InvoiceOptionListener {
		fun onSelected(invoiceOptionView: InvoiceOptionView)
		fun onWebPageRequest(uri: Uri)
	}

	constructor(context: Context) : super(context) {
		view = init()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		view = init()
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		view = init()
	}

	/**
	 * All three constructors run this, so the layout is inflated into this view before the click
	 * listeners below are attached to its children.
	 */
	private fun init(): View {
		val view = inflate(context, R.layout.view_invoice_option, this)

		radioButton.setOnClickListener(this::onRadioButtonClick)
		showMoreButton.setOnClickListener(this::onMoreButtonClick)
		showLessButton.setOnClickListener(this::onLessButtonClick)

		return view
	}

	private fun onRadioButtonClick(view: View) {
		listener.onSelected(this)
	}

	private fun onMoreButtonClick(view: View) {
		showMoreButton.visibility = View.GONE
		paymentPlan.visibility = View.VISIBLE
	}

	/**
	 * This overload only adapts the click-listener signature; the no-argument version is shared
	 * with deselectAndCollapse so collapsing looks the same either way.
	 */
	private fun onLessButtonClick(view: View) {
		onLessButtonClick()
	}

	private fun onLessButtonClick() {
		paymentPlan.visibility = View.GONE
		showMoreButton.visibility = View.VISIBLE
	}

	fun select() {
		radioButton.isChecked = true
	}

	fun deselectAndCollapse() {
		radioButton.isChecked = false
		onLessButtonClick()
	}

	fun setup(
		listener: InvoiceOptionListener,
		strings: PaynovaStrings,
		invoiceOption: PaynovaInvoiceOption
	) {
		this.listener = listener

		descriptionHeader.text = invoiceOption.label
		priceHeader.text = invoiceOption.amount

		description.text = invoiceOption.description

		showMoreButton.text = strings.readMore
		showLessButton.text = strings.readLess

		// Label, amount and description are joined with " , "; the amount and description pass
		// through LocalePriceFormatter so a ":-" price suffix is read out as kronor.
		radioButton.contentDescription = invoiceOption.labelAccessibilityLabel + " , " +
			LocalePriceFormatter.formatPrice(invoiceOption.amountAccessibilityLabel) + " , " +
			LocalePriceFormatter.formatPrice(invoiceOption.descriptionAccessibilityLabel)

		// addTerms only appends, so a second setup call on the same view adds its terms after the
		// earlier ones.
		addTerms(invoiceOption)

		setupTermsButton(invoiceOption.termsDocument, generalTermsButton)
		setupTermsButton(invoiceOption.sekiDocument, sekiTermsButton)
		setupTermsButton(invoiceOption.pdaDocument, pdaTermsButton)

		val paymentPlanTable = view.findViewById<PaymentPlanTable>(R.id.payment_plan_table)!!

		val paymentPlan = invoiceOption.paymentPlan

		// The table shows only when there is at least one row and all three labels are present;
		// for example, rows present but firstMonthAmountLabel null hides the whole table.
		if (paymentPlan?.rows != null && paymentPlan.rows.isNotEmpty() &&
			paymentPlan.firstMonthAmountLabel != null &&
			paymentPlan.followingMonthsAmountLabel != null &&
			paymentPlan.followingMonthsAmountLabelAccessibilityLabel != null
		) {
			paymentPlanTable.setup(
				paymentPlan.firstMonthAmountLabel,
				paymentPlan.followingMonthsAmountLabel,
				paymentPlan.followingMonthsAmountLabelAccessibilityLabel
			)

			for (row in paymentPlan.rows) {
				paymentPlanTable.addRow(row.label,
					row.labelAccessibilityLabel,
					row.firstMonthAmount,
					row.followingMonthsAmount)
			}

			paymentPlanTable.visibility = View.VISIBLE
		} else {
			paymentPlanTable.visibility = View.GONE
		}
	}

	/**
	 * The button shows only when the document has both a label and a url; a click parses the url
	 * and passes it to the listener rather than opening it here.
	 */
	private fun setupTermsButton(document: PaynovaInvoiceOption.Document?, button: Button) {
		if (document?.label != null && document.url != null) {
			button.visibility = View.VISIBLE

			button.text = document.label
			button.contentDescription = document.label + " , " + context.resources.getString(R.string.purchase_open_pdf_content_description_suffix)
			button.setOnClickListener {
				val uri = Uri.parse(document.url)
				listener.onWebPageRequest(uri)
			}
		} else {
			button.visibility = View.GONE
		}
	}

	/**
	 * Each term gets its own inflated item view, appended to termsContainer in list order; null
	 * terms add nothing.
	 */
	private fun addTerms(invoiceOption: PaynovaInvoiceOption) {
		invoiceOption.terms?.also {
			for (term: String in it) {
				val termView = inflate(context, R.layout.view_invoice_term_item, null)

				termsContainer.addView(termView)

				val termItem: TextView = termView.findViewById(R.id.term_item)!!

				termItem.text = term
			}
		}
	}
}
