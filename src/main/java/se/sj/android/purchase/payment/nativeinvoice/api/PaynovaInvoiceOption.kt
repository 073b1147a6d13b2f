/*
 * Models one invoice or installment payment choice as nullable data: display texts, string
 * amounts, accessibility labels, documents, a price breakdown and a payment plan. Any field may be
 * null, so each one must be checked before use.
 */
package se.sj.android.purchase.payment.nativeinvoice.api

/**
 * Top-level const, so it is a compile-time constant usable in when branches.
 */
const val PAYMENT_METHOD_PRODUCT_TYPE_INVOICE = "Invoice"

const val PAYMENT_METHOD_PRODUCT_TYPE_INSTALLMENT = "Installment"

data class PaynovaInvoiceOption(
  val paymentMethodProductId: String?,
  val paymentMethodProductType: String?,

  val label: String?,
  val amount: String?,
  val description: String?,
  val terms: List<String>?,
  val termsDocument: Document?,
  val price: Price?,

  val labelAccessibilityLabel: String?,
  val amountAccessibilityLabel: String?,
  val descriptionAccessibilityLabel: String?,

  val paymentPlan: PaymentPlan?,
  val sekiDocument: Document?,
  val pdaDocument: Document?,
) {

  /**
   * Shared by termsDocument, sekiDocument and pdaDocument.
   */
  data class Document(
    var label: String?,
    var url: String?,
  )

  /**
   * Unlike the outer class, its properties are var and can be reassigned after construction.
   */
  data class Price(
    var totalPrice: String?,
    var invoiceFee: String?,
    var monthlyAmount: String?,
    var totalAmount: String?,
    var totalAmountPerMonth: String?,
    var totalPricePerMonth: String?,
    var monthlyPrice: String?,
    var administrationFee: String?,
  )

  data class PaymentPlan(
    val firstMonthAmountLabel: String?,
    val followingMonthsAmountLabel: String?,
    val followingMonthsAmountLabelAccessibilityLabel: String?,
    val rows: List<PaymentPlanRow>?,
  )

  /**
   * Each row pairs a first-month amount with a following-months amount.
   */
  data class PaymentPlanRow(
    val label: String?,
    val firstMonthAmount: String?,
    val followingMonthsAmount: String?,
    val labelAccessibilityLabel: String?,
  )
}
