/*
 * Holds the picker's selected method, the list of offered methods, and one sub-state for each
 * payment method kind.
 */
package se.sj.android.checkout.ui

import kotlin.Result
import se.sj.android.checkout.ui.payment_methods.CardPaymentState
import se.sj.android.checkout.ui.payment_methods.CompanyInvoiceState
import se.sj.android.checkout.ui.payment_methods.SwishState
import se.sj.android.checkout.ui.payment_methods.TravelAccountState
import se.sj.android.fagus.model.booking.PaymentMethod

/**
 * The method list is nullable and wrapped in Result, so code reading it must handle three cases:
 * null, a failure, or a loaded list.
 */
data class PaymentMethodPickerState(
    val selectedPaymentMethod: PaymentMethod?,
    val paymentMethods: Result<List<PaymentMethod>>?,
    val swishState: SwishState,
    val companyInvoiceState: CompanyInvoiceState,
    val travelAccountState: TravelAccountState,
    val cardPaymentState: CardPaymentState,
)
