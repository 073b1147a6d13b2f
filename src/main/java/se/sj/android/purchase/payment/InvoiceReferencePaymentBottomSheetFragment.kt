/*
 * Shows a payment bottom sheet that collects an invoice reference and reuses the shared input
 * views under its own label and hint. canChange and validateInput read the payment rule's
 * invoice-reference settings to decide whether the field is editable and whether an empty value is
 * an error. createPaymentOrderParameter wraps the typed value, plus any existing consumer
 * references, into the order parameter. The Builder stores the booking's order reference in the
 * fragment arguments, and prefilledValue reads it back as the starting input.
 */
package se.sj.android.purchase.payment

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.purchase.journey.book.BookPaymentState
import se.sj.android.ui.input.SJTextInputLayout

class InvoiceReferencePaymentBottomSheetFragment : InputPaymentBottomSheetFragment() {
  override fun injectMembers(context: Context) {
    DaggerInvoiceReferencePaymentBottomSheetComponent.builder()
      .sjComponent(SJApplication.getSjComponent(context))
      .build()
      .inject(this)
  }

  override fun setupStaticViews(label: TextView?, value: TextView?) {
    // Both views must be present; if either is null, neither the base setup nor the relabelling
    // runs.
    if (label != null && value != null) {
      super.setupStaticViews(label, value)
      label.setText(R.string.purchase_invoiceReferenceHint_label)
    }
  }

  override fun setupInput(inputLayout: SJTextInputLayout, input: EditText) {
    super.setupInput(inputLayout, input)

    inputLayout.hint = getString(R.string.purchase_invoiceReferenceHint_label)
    // Plain text keyboard with suggestions turned off, so the reference is not altered by
    // autocorrect.
    input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
  }

  /**
   * Editable only when the rule has an invoice reference and that reference allows change; a null
   * rule or a missing reference gives false.
   */
  override fun canChange(): Boolean =
    paymentRule?.hasInvoiceReference() == true && paymentRule?.invoiceReferenceOrFail()?.canChange() == true

  override val prefilledValue: String?
    get() = arguments?.getString(ARG_ORDER_REFERENCE)

  override fun createPaymentOrderParameter(): PaymentOrderParameter {
    val parameter = super.createPaymentOrderParameter()
    val consumers = parameter.consumers
    val contactInformation = parameter.contactInformation
    val inputValue = value
    val orderInvoiceReference: PaymentOrderParameter.InvoiceReference?
    if (inputValue != null) {
      // invoiceReference may be null; consumerReferences is then null and the typed value is sent
      // without any consumer references.
      orderInvoiceReference = with(invoiceReference) {
        val consumerReferences =
          this?.consumerReferences?.map { consumerReference ->
            PaymentOrderParameter.ConsumerReferences(
              consumerReference?.consumerId,
              consumerReference?.reference1,
              consumerReference?.reference2,
              consumerReference?.reference3,
              consumerReference?.reference4,
              consumerReference?.reference5
            )
          }
        PaymentOrderParameter.InvoiceReference(inputValue, consumerReferences)
      }
    } else {
      orderInvoiceReference = null
    }
    return PaymentOrderParameter(consumers, contactInformation, orderInvoiceReference)
  }

  override fun validateInput(value: String?): String? =
    when {
      paymentRule?.hasInvoiceReference() == true && paymentRule?.invoiceReferenceOrFail()?.isRequired == true -> when {
        // Whitespace-only input counts as missing, so "  " gets the error text; returning null
        // means the input is valid.
        value.isNullOrBlank() -> getString(R.string.purchase_invoiceReferenceMissing_error_text)
        else -> null
      }
      else -> null
    }

  class Builder(context: Context) : PaymentBottomSheetFragment.Builder<Builder, InvoiceReferencePaymentBottomSheetFragment>(context) {

    override fun createFragment() = InvoiceReferencePaymentBottomSheetFragment()

    override fun setBookPaymentState(paymentState: BookPaymentState): Builder {
      // The booking's order reference is stored before the state is applied, so prefilledValue
      // can offer it as the starting input.
      arguments.putString(ARG_ORDER_REFERENCE, paymentState.orderReference())
      return super.setBookPaymentState(paymentState)!!
    }
  }

  companion object {
    private const val ARG_ORDER_REFERENCE = "order_reference"
  }
}
