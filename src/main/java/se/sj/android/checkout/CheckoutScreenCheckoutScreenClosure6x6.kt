/*
 * Renders the payment-method picker item of the checkout list. A CheckoutScreenState snapshot and
 * a set of callbacks are captured at construction. Each composition builds picker state from
 * fields of state.paymentMethodState plus isLoggedIn: the selected method, the available methods,
 * the Swish phone settings, the invoice and travel-account references, and the saved-card
 * settings. User edits are forwarded to the captured callbacks without being stored here. Changing
 * the saved card works differently: it writes SelectPaymentCard into the shared
 * currentVisibleBottomSheet state, the same state that CheckoutScreenCheckoutScreenClosure7x1 sets
 * back to None after hiding the sheet.
 */
package se.sj.android.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import se.sj.android.checkout.ui.PaymentMethodPicker
import se.sj.android.checkout.ui.rememberPaymentMethodPickerState
import se.sj.android.fagus.model.booking.PaymentMethod

/**
 * currentVisibleBottomSheet is shared with the rest of the screen, so writing to it here changes
 * which bottom sheet the screen considers open.
 */
internal class CheckoutScreenCheckoutScreenClosure6x6(
    private val state: CheckoutScreenState,
    private val onPaymentMethodSelected: (PaymentMethod) -> Unit,
    private val onUseSwishPhoneNumberChanged: (value: Boolean) -> Unit,
    private val onSwishPhoneNumberChanged: (value: String) -> Unit,
    private val onCompanyInvoiceReferenceChanged: (value: String) -> Unit,
    private val onTravelAccountReferenceChanged: (value: String) -> Unit,
    private val onFetchPaymentMethods: () -> Unit,
    private val currentVisibleBottomSheet: MutableState<CheckoutBottomSheet>,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        with(lazyItemScope) {
            // The picker receives only values read from state on this composition, so a new
            // selection or reference shows up once the caller supplies an updated state.
            PaymentMethodPicker(
                modifier = Modifier
                    .padding(
                        top = SECTION_PADDING,
                    ),
                state = rememberPaymentMethodPickerState(
                    selectedPaymentMethod = state.paymentMethodState.selectedPaymentMethod,
                    paymentMethods = state.paymentMethodState.paymentMethods,
                    phoneNumber = state.paymentMethodState.swishUiState.phoneNumber,
                    usePhoneNumber = state.paymentMethodState.swishUiState.usePhoneNumber,
                    isSwishInstalled = state.paymentMethodState.swishUiState.isSwishInstalled,
                    companyInvoiceReference = state.paymentMethodState.companyInvoiceUiState.reference,
                    travelAccountReference = state.paymentMethodState.travelAccountUiState.reference,
                    selectedCardId = state.paymentMethodState.cardPaymentMethodState.selectedCardId,
                    isSavedPaymentCardEnabled = state.paymentMethodState.cardPaymentMethodState.isSavedPaymentCardEnabled,
                    isLoggedIn = state.isLoggedIn,
                ),
                onPaymentMethodSelected = { onPaymentMethodSelected(it) },
                onUseSwishPhoneNumberChanged = onUseSwishPhoneNumberChanged,
                onSwishPhoneNumberChanged = onSwishPhoneNumberChanged,
                onCompanyInvoiceReferenceChanged = onCompanyInvoiceReferenceChanged,
                onTravelAccountReferenceChanged = onTravelAccountReferenceChanged,
                onFetchPaymentMethods = onFetchPaymentMethods,
                onChangePaymentCard = {
                    // Opens the saved payment card picker sheet
                    currentVisibleBottomSheet.value = CheckoutBottomSheet.SelectPaymentCard
                },
            )
        }
    }
}
