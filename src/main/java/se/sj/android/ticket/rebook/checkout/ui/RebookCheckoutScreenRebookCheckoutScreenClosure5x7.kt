/*
 * Renders the payment method picker on the rebook checkout screen by building picker state from
 * RebookCheckoutScreenState and routing user actions to callbacks captured at construction. Swish,
 * company invoice, travel account and card values are read through nullable chains on
 * paymentState. A missing payment or method state therefore gives an empty string, false or a null
 * card id rather than failing. Asking to change the payment card writes SelectPaymentCard into the
 * shared currentVisibleBottomSheet state, which Closure6x1 later resets to None.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.PaymentMethodPicker
import se.sj.android.checkout.ui.rememberPaymentMethodPickerState
import se.sj.android.fagus.model.booking.PaymentMethod

/**
 * currentVisibleBottomSheet belongs to the caller; this class only writes SelectPaymentCard into
 * it and never reads it.
 */
internal class RebookCheckoutScreenRebookCheckoutScreenClosure5x7(
    private val state: RebookCheckoutScreenState,
    private val onPaymentMethodSelected: (PaymentMethod) -> Unit,
    private val onUseSwishPhoneNumberChanged: (Boolean) -> Unit,
    private val onSwishPhoneNumberChanged: (String) -> Unit,
    private val onFetchPaymentMethods: () -> Unit,
    private val currentVisibleBottomSheet: MutableState<RebookCheckoutBottomSheet>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Edits to the company invoice and travel account references go to no-op lambdas here, so
        // those fields show only what the state already holds.
        PaymentMethodPicker(
            modifier = Modifier.padding(top = SECTION_PADDING),
            state = rememberPaymentMethodPickerState(
                selectedPaymentMethod = state.selectedPaymentMethod,
                paymentMethods = state.paymentMethods,
                phoneNumber = state.paymentState?.methodState?.swishUiState?.phoneNumber.orEmpty(),
                usePhoneNumber = state.paymentState?.methodState?.swishUiState?.usePhoneNumber ?: false,
                isSwishInstalled = state.paymentState?.methodState?.swishUiState?.isSwishInstalled
                    ?: false,
                companyInvoiceReference = state.paymentState?.methodState?.companyInvoiceUiState?.reference.orEmpty(),
                corporateAgreement = state.booking.corporateAgreement,
                travelAccountReference = state.paymentState?.methodState?.travelAccountUiState?.reference.orEmpty(),
                selectedCardId = state.paymentState?.methodState?.cardPaymentMethodState?.selectedCardId,
                isSavedPaymentCardEnabled =
                    state.paymentState?.methodState?.cardPaymentMethodState?.isSavedPaymentCardEnabled
                        ?: false,
                isLoggedIn = state.isLoggedIn,
            ),
            onPaymentMethodSelected = onPaymentMethodSelected,
            onUseSwishPhoneNumberChanged = onUseSwishPhoneNumberChanged,
            onSwishPhoneNumberChanged = onSwishPhoneNumberChanged,
            onCompanyInvoiceReferenceChanged = {},
            onTravelAccountReferenceChanged = {},
            onFetchPaymentMethods = onFetchPaymentMethods,
            onChangePaymentCard = {
                currentVisibleBottomSheet.value = RebookCheckoutBottomSheet.SelectPaymentCard
            },
        )
    }
}
