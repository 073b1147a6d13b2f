/*
 * Draws the payment method section in three states taken from a nullable Result: loading, fetch
 * failed with a retry, or one option per fetched method. rememberPaymentMethodPickerState packs
 * the view model's plain values into one PaymentMethodPickerState, and PaymentMethods hands the
 * per-method parts to the matching option composable. Every selection and text change goes back
 * through the callbacks. DisabledPaymentMethodOption and ErrorState are the two fixed layouts used
 * for a disabled method and a failed fetch.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R
import se.sj.android.checkout.ui.payment_methods.CardPaymentMethodOption
import se.sj.android.checkout.ui.payment_methods.CardPaymentState
import se.sj.android.checkout.ui.payment_methods.CompanyInvoicePaymentMethodOption
import se.sj.android.checkout.ui.payment_methods.CompanyInvoiceState
import se.sj.android.checkout.ui.payment_methods.PrivateInvoicePaymentMethodOption
import se.sj.android.checkout.ui.payment_methods.SwishPaymentMethodOption
import se.sj.android.checkout.ui.payment_methods.SwishState
import se.sj.android.checkout.ui.payment_methods.TravelAccountPaymentMethodOption
import se.sj.android.checkout.ui.payment_methods.TravelAccountState
import se.sj.android.checkout.ui.payment_methods.rememberCompanyInvoicePaymentMethodPickerState
import se.sj.android.checkout.ui.payment_methods.rememberSwishPaymentMethodPickerState
import se.sj.android.checkout.ui.payment_methods.rememberTravelAccountPaymentMethodPickerState
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.card.OptionCard

/**
 * The payment method section of a checkout. While [PaymentMethodPickerState.paymentMethods] is
 * null the methods are loading; a failed fetch offers a retry through [onFetchPaymentMethods].
 */
@Composable
fun PaymentMethodPicker(
    modifier: Modifier = Modifier,
    state: PaymentMethodPickerState,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onUseSwishPhoneNumberChanged: (Boolean) -> Unit,
    onSwishPhoneNumberChanged: (String) -> Unit,
    onCompanyInvoiceReferenceChanged: (String) -> Unit,
    onTravelAccountReferenceChanged: (String) -> Unit,
    onChangePaymentCard: () -> Unit,
    onFetchPaymentMethods: () -> Unit,
) {
    // The section title is shown in all three states, only the body below it changes.
    CheckoutSection(
        title = stringResource(R.string.checkout_paymentMethodSection_title),
        modifier = modifier,
    ) {
        // Copied to a local so the null check smart casts it for the branches that follow.
        val paymentMethods = state.paymentMethods
        when {
            // null means no result yet, so only a centred spinner is shown.
            paymentMethods == null -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp),
            )
            // The lambda built from the retry callback is invoked with this section's scope as its
            // receiver.
            paymentMethods.isFailure -> PaymentMethodPickerPaymentMethodPickerClosure1x2x1(
                Modifier,
                onFetchPaymentMethods,
            )(this)
            else -> PaymentMethodPickerPaymentMethodPickerClosure1x1x1(
                state,
                paymentMethods.getOrThrow(),
                onPaymentMethodSelected,
                onUseSwishPhoneNumberChanged,
                onSwishPhoneNumberChanged,
                onCompanyInvoiceReferenceChanged,
                onTravelAccountReferenceChanged,
                onChangePaymentCard,
            )(this)
        }
    }
}

/**
 * Builds the picker state from the plain values of the view model's payment state. The corporate
 * agreement, when there is one, fixes the reference of both the company invoice and the travel
 * account.
 */
@Composable
fun rememberPaymentMethodPickerState(
    selectedPaymentMethod: PaymentMethod?,
    paymentMethods: Result<List<PaymentMethod>>?,
    phoneNumber: String,
    usePhoneNumber: Boolean,
    isSwishInstalled: Boolean,
    companyInvoiceReference: String,
    corporateAgreement: CorporateAgreement? = null,
    travelAccountReference: String,
    selectedCardId: String?,
    isSavedPaymentCardEnabled: Boolean,
    isLoggedIn: Boolean,
): PaymentMethodPickerState = remember(
    selectedPaymentMethod,
    paymentMethods,
    phoneNumber,
    usePhoneNumber,
    isSwishInstalled,
    companyInvoiceReference,
    corporateAgreement,
    travelAccountReference,
    selectedCardId,
    isSavedPaymentCardEnabled,
    isLoggedIn,
) {
    // Every one of the eleven parameters is a remember key, so a change in any of them builds a
    // new state; the one corporateAgreement goes into both the company invoice and the travel
    // account state.
    PaymentMethodPickerState(
        selectedPaymentMethod = selectedPaymentMethod,
        paymentMethods = paymentMethods,
        swishState = SwishState(phoneNumber, usePhoneNumber, isSwishInstalled),
        companyInvoiceState = CompanyInvoiceState(companyInvoiceReference, corporateAgreement),
        travelAccountState = TravelAccountState(travelAccountReference, corporateAgreement),
        cardPaymentState = CardPaymentState(selectedCardId, isSavedPaymentCardEnabled, isLoggedIn),
    )
}

/**
 * One option card per fetched method, in the order the server gave them. A disabled method is
 * shown with the reason it cannot be used and cannot be selected.
 */
@Composable
internal fun PaymentMethods(
    modifier: Modifier = Modifier,
    selected: PaymentMethod?,
    swishState: SwishState,
    companyInvoiceState: CompanyInvoiceState,
    travelAccountState: TravelAccountState,
    cardPaymentState: CardPaymentState,
    methods: List<PaymentMethod>,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onUseSwishPhoneNumberChanged: (Boolean) -> Unit,
    onSwishPhoneNumberChanged: (String) -> Unit,
    onCompanyInvoiceReferenceChanged: (String) -> Unit,
    onTravelAccountReferenceChanged: (String) -> Unit,
    onChangePaymentCard: () -> Unit,
) {
    // The controller can be null, hence the safe call; each option is given hideKeyboard so
    // selecting any method closes the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    val hideKeyboard: () -> Unit = { keyboardController?.hide() }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Selection is by equality, so a method equal to selected counts as selected even if it is
        // a different instance.
        methods.forEach { method ->
            val isSelected = method == selected
            when {
                // Checked before the code, so a disabled method of any kind gets the plain
                // disabled card and its isSelected is ignored.
                !method.isEnabled -> DisabledPaymentMethodOption(method)
                // Swish, company invoice and travel account each get a state remembered from the
                // method and their shared state; card takes cardPaymentState as is and private
                // invoice needs none.
                method.code == PaymentMethod.SWISH -> SwishPaymentMethodOption(
                    state = rememberSwishPaymentMethodPickerState(method, swishState),
                    isSelected = isSelected,
                    onOptionSelected = onPaymentMethodSelected,
                    onUseSwishPhoneNumberChanged = onUseSwishPhoneNumberChanged,
                    onSwishPhoneNumberChanged = onSwishPhoneNumberChanged,
                    hideKeyboard = hideKeyboard,
                )
                method.code == PaymentMethod.CARD -> CardPaymentMethodOption(
                    state = cardPaymentState,
                    paymentMethod = method,
                    isSelected = isSelected,
                    onOptionSelected = onPaymentMethodSelected,
                    hideKeyboard = hideKeyboard,
                    onChangePaymentCard = onChangePaymentCard,
                )
                method.code == PaymentMethod.COMPANY_INVOICE -> CompanyInvoicePaymentMethodOption(
                    state = rememberCompanyInvoicePaymentMethodPickerState(method, companyInvoiceState),
                    isSelected = isSelected,
                    onOptionSelected = onPaymentMethodSelected,
                    onReferenceChanged = onCompanyInvoiceReferenceChanged,
                    hideKeyboard = hideKeyboard,
                )
                method.code == PaymentMethod.TRAVEL_ACCOUNT -> TravelAccountPaymentMethodOption(
                    state = rememberTravelAccountPaymentMethodPickerState(method, travelAccountState),
                    isSelected = isSelected,
                    onOptionSelected = onPaymentMethodSelected,
                    onReferenceChanged = onTravelAccountReferenceChanged,
                    hideKeyboard = hideKeyboard,
                )
                // Any code not matched by the branches so far falls through to the generic card
                // after this one.
                method.code == PaymentMethod.PRIVATE_INVOICE -> PrivateInvoicePaymentMethodOption(
                    isSelected = isSelected,
                    paymentMethod = method,
                    onOptionSelected = onPaymentMethodSelected,
                    hideKeyboard = hideKeyboard,
                )
                else -> OptionCard(
                    isSelected = isSelected,
                    onClick = {
                        onPaymentMethodSelected(method)
                        hideKeyboard()
                    },
                    label = stringResource(R.string.android_purchase_checkout_paymentMethodAction_voice, method.description),
                ) {
                    // The generic card shows only the description; its spoken label wraps the same
                    // description in a format string.
                    Text(text = method.description, modifier = Modifier.padding(vertical = 16.dp))
                }
            }
        }
    }
}

/**
 * The card is disabled with an empty click handler, so it can never select the method; the reason
 * line appears only when disabledReason is not null.
 */
@Composable
private fun DisabledPaymentMethodOption(method: PaymentMethod) {
    OptionCard(isSelected = false, onClick = {}, enabled = false) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(text = method.description)
            method.disabledReason?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** Shown when the payment methods could not be fetched, with a retry. */
@Composable
internal fun ErrorState(
    modifier: Modifier = Modifier,
    onFetchPaymentMethods: () -> Unit,
) {
    // The message and retry button sit 8 dp apart; retrying only calls onFetchPaymentMethods and
    // leaves the state change to the caller.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = stringResource(R.string.checkout_paymentMethods_fetchError_message))
        SJSecondaryActionButton(
            onClick = onFetchPaymentMethods,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.general_tryAgain_label),
        )
    }
}
