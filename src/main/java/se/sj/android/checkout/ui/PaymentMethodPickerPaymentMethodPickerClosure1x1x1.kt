/*
 * Supplies column content that shows the available payment methods. The current selection and the
 * Swish, company invoice, travel account and card sub-states are read from one picker state, while
 * the offered methods come from a separately fetched list.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Callbacks are kept unchanged and handed straight to PaymentMethods, so user input flows back to
 * whoever built this closure.
 */
internal class PaymentMethodPickerPaymentMethodPickerClosure1x1x1(
    val state: PaymentMethodPickerState,
    val fetchedMethods: List<PaymentMethod>,
    val onPaymentMethodSelected: (PaymentMethod) -> Unit,
    val onUseSwishPhoneNumberChanged: (Boolean) -> Unit,
    val onSwishPhoneNumberChanged: (String) -> Unit,
    val onCompanyInvoiceReferenceChanged: (String) -> Unit,
    val onTravelAccountReferenceChanged: (String) -> Unit,
    val onChangePaymentCard: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    /**
     * The ColumnScope receiver is not used. The modifier is built fresh with only horizontal
     * activityContentPadding, so no outer modifier reaches PaymentMethods.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        PaymentMethods(
            modifier = Modifier.padding(horizontal = activityContentPadding),
            selected = state.selectedPaymentMethod,
            swishState = state.swishState,
            companyInvoiceState = state.companyInvoiceState,
            travelAccountState = state.travelAccountState,
            cardPaymentState = state.cardPaymentState,
            methods = fetchedMethods,
            onPaymentMethodSelected = onPaymentMethodSelected,
            onUseSwishPhoneNumberChanged = onUseSwishPhoneNumberChanged,
            onSwishPhoneNumberChanged = onSwishPhoneNumberChanged,
            onCompanyInvoiceReferenceChanged = onCompanyInvoiceReferenceChanged,
            onTravelAccountReferenceChanged = onTravelAccountReferenceChanged,
            onChangePaymentCard = onChangePaymentCard,
        )
    }
}
