/*
 * Builds the checkout screen in Compose from a CheckoutScreenState, which
 * rememberCheckoutScreenState derives from the view model's UiState. The screen shows at most one
 * bottom sheet at a time, a lazy list of sections ending in the pay button, and an optional error
 * dialog. Dismissing a non-timeout dialog records the validation error with the lowest priority
 * value, and the passenger and contact sections receive that record. Errors are mapped to dialogs
 * by exception type, and validation failures become one multi-line message built by asText. A
 * voucher-added effect fires on every change to the added codes after the first composition.
 */
package se.sj.android.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.sj.android.checkout.BaseCheckoutViewModel.ErrorState
import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError
import se.sj.android.checkout.BaseCheckoutViewModel.ValidationException
import se.sj.android.checkout.CheckoutViewModel.UiState
import se.sj.android.checkout.ui.AddVoucherBottomSheet
import se.sj.android.checkout.ui.AddVoucherBottomSheetContentState
import se.sj.android.checkout.ui.BookingSummaryState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.PassengerInfoState
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheet
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheetState
import se.sj.android.checkout.util.asErrorDialogState
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.PaymentPollException
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedNonRefundable
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedRefundable
import se.sj.android.purchase.common.util.purchaseBookingTimeoutErrorDialogState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Shared vertical spacing for checkout sections; it is internal so section composables elsewhere
 * in the module can use the same value.
 */
internal val SECTION_PADDING = 24.dp

/**
 * The opt-in is needed because rememberModalBottomSheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutScreen(
  state: CheckoutScreenState,
  onNavigateUp: () -> Unit,
  onBookingTimeout: () -> Unit,
  onPriceDetailsClick: () -> Unit,
  onCustomerEmailChanged: (String) -> Unit,
  onCustomerPhoneNumberChanged: (String) -> Unit,
  onShouldSaveContactInfoChanged: (Boolean) -> Unit,
  onPaymentMethodSelected: (PaymentMethod) -> Unit,
  onUseSwishPhoneNumberChanged: (Boolean) -> Unit,
  onSwishPhoneNumberChanged: (String) -> Unit,
  onPay: () -> Unit,
  onDismissDialog: () -> Unit,
  onTermsAndConditionsCheckedChanged: (Boolean) -> Unit,
  onShowTermsAndConditions: () -> Unit,
  onCompanyInvoiceReferenceChanged: (String) -> Unit,
  onTravelAccountReferenceChanged: (String) -> Unit,
  onFetchPaymentMethods: () -> Unit,
  onPassengerNameChanged: ((String, String) -> Unit)? = null,
  onPassengerDetailsChanged: ((String, String) -> Unit)? = null,
  onPassengerFlagChanged: ((String, Boolean) -> Unit)? = null,
  onShowDataProtectionHandling: () -> Unit,
  onAddVoucherClick: (voucherCode: String) -> Unit,
  onVoucherDismiss: () -> Unit,
  onRemoveVoucherClick: (voucherCode: String) -> Unit,
  onSelectPaymentCard: (PaymentToken) -> Unit,
  onSelectOtherPaymentCard: () -> Unit,
  onHandleSavedPaymentCards: () -> Unit,
) {
  val coroutineScope = rememberCoroutineScope()
  // Both sheets below are given this one state object. Because only one sheet is composed at a
  // time, they never drive it at the same moment. skipPartiallyExpanded makes the sheet open
  // straight to full height.
  val addVoucherSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  // Holds the error whose field should take focus. It is written when the error dialog is
  // dismissed and passed into the passenger and contact items, so both sections observe the same
  // value.
  val errorToRequestFocusOn = remember { mutableStateOf<ValidationError?>(null) }
  // rememberSaveable keeps the chosen sheet across configuration changes. Holding one enum value
  // guarantees that no two sheets are ever shown together.
  val currentVisibleBottomSheet = rememberSaveable { mutableStateOf(CheckoutBottomSheet.None) }

  when (currentVisibleBottomSheet.value) {
    // Dismissing the voucher sheet first notifies the caller, then launches a coroutine in the
    // screen's scope that receives the sheet state and the visibility holder. The sheet-card
    // dismissal below does the same but sends no caller notification.
    CheckoutBottomSheet.AddVoucher ->
      AddVoucherBottomSheet(
        state = state.addVoucherState,
        sheetState = addVoucherSheetState,
        onDismissRequest = {
          onVoucherDismiss()
          coroutineScope.launch(block = CheckoutScreenCheckoutScreenClosure1x1(addVoucherSheetState, currentVisibleBottomSheet))
        },
        onAddVoucherClick = onAddVoucherClick,
      )
    CheckoutBottomSheet.SelectPaymentCard ->
      SelectPaymentCardBottomSheet(
        state = state.selectPaymentCardState,
        sheetState = addVoucherSheetState,
        onDismiss = {
          coroutineScope.launch(block = CheckoutScreenCheckoutScreenClosure2x1(addVoucherSheetState, currentVisibleBottomSheet))
        },
        onSelectCard = onSelectPaymentCard,
        onSelectOtherCard = onSelectOtherPaymentCard,
        onHandleSavedPaymentCards = onHandleSavedPaymentCards,
      )
    // With no sheet selected nothing is composed, so neither sheet exists in the tree.
    CheckoutBottomSheet.None -> Unit
  }

  val keyboardController = LocalSoftwareKeyboardController.current
  val focusManager = LocalFocusManager.current

  SJLazyScaffold(
    // Tapping outside an input hides the keyboard and clears focus
    modifier =
      Modifier.clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
      ) {
        keyboardController?.hide()
        focusManager.clearFocus()
      },
    state = rememberLazyListState(),
    contentPadding =
      PaddingValues(
        bottom = activityContentPadding,
      ),
    verticalArrangement = Arrangement.spacedBy(0.dp),
    toolbar = {
      CollapsingToolbar(
        title = stringResource(id = R.string.purchase_checkoutScreen_title),
        navigationIcon = CheckoutScreenCheckoutScreenClosure4x1(onNavigateUp),
      )
    },
    isLoading = state.isLoading,
    dialog = { paddingValues ->
      state.errorDialog?.let {
        // The dialog is only shown while state.errorDialog is non-null. Mapping the exception to
        // null, as happens for multi-operator booking failures, therefore means no dialog at all.
        ErrorDialog(
          modifier = Modifier.padding(paddingValues),
          state = it,
          onDismissRequest =
            if (it is BookingTimeoutErrorDialogState) {
              // Keying remember on both callbacks gives a stable lambda until either one changes.
              // Dismissal clears the dialog first and then runs the booking-timeout navigation.
              remember(onDismissDialog, onBookingTimeout) {
                {
                  onDismissDialog()
                  onBookingTimeout()
                }
              }
            } else {
              {
                // Focus the validation error with the lowest priority value
                errorToRequestFocusOn.value = state.validationErrors.minByOrNull { error -> error.priority }
                onDismissDialog()
              }
            },
        )
      }
    },
  ) {
    // The order of these item calls is the visual order of the sections. The summary item gets the
    // visibility holder so it can open a sheet itself.
    item(content = CheckoutScreenCheckoutScreenClosure6x1(state, currentVisibleBottomSheet, onRemoveVoucherClick))
    item(content = CheckoutScreenCheckoutScreenClosure6x2(onPriceDetailsClick))
    // The name and details callbacks are passed through even when null, while a null flag callback
    // is replaced by a no-op that takes two arguments.
    item(
      content = CheckoutScreenCheckoutScreenClosure6x3(
        state,
        onPassengerNameChanged,
        onPassengerDetailsChanged,
        onPassengerFlagChanged ?: { _, _ -> },
        errorToRequestFocusOn,
      ),
    )
    item(
      content = CheckoutScreenCheckoutScreenClosure6x4(
        state,
        onCustomerEmailChanged,
        onCustomerPhoneNumberChanged,
        onShouldSaveContactInfoChanged,
        onShowDataProtectionHandling,
        errorToRequestFocusOn,
      ),
    )
    // The corporate agreement item is added only when the payment state carries an agreement, so
    // the list length varies with it.
    state.paymentMethodState.corporateAgreement?.let {
      item(content = CheckoutScreenCheckoutScreenClosure6x5x1(it))
    }
    // The payment item gets the visibility holder, which lets it open the card-selection sheet.
    item(
      content = CheckoutScreenCheckoutScreenClosure6x6(
        state = state,
        onPaymentMethodSelected = onPaymentMethodSelected,
        onUseSwishPhoneNumberChanged = onUseSwishPhoneNumberChanged,
        onSwishPhoneNumberChanged = onSwishPhoneNumberChanged,
        onCompanyInvoiceReferenceChanged = onCompanyInvoiceReferenceChanged,
        onTravelAccountReferenceChanged = onTravelAccountReferenceChanged,
        onFetchPaymentMethods = onFetchPaymentMethods,
        currentVisibleBottomSheet = currentVisibleBottomSheet,
      ),
    )
    item(content = CheckoutScreenCheckoutScreenClosure6x7(state, onTermsAndConditionsCheckedChanged, onShowTermsAndConditions))
    item(content = CheckoutScreenCheckoutScreenClosure6x8(state, onPay))
  }

  // Each time the added codes change after the first composition, a coroutine is launched with the
  // sheet state and the visibility holder.
  OnVoucherAddedEffect(state.addedVoucherCodes) {
    coroutineScope.launch(block = CheckoutScreenCheckoutScreenClosure7x1(addVoucherSheetState, currentVisibleBottomSheet))
  }

}

@Composable
fun rememberCheckoutScreenState(
  uiState: UiState,
  resources: Resources = LocalContext.current.resources
): CheckoutScreenState {
  // The derived state is rebuilt only when uiState is unequal to the previous value, so every list
  // filter below reruns once per new UiState rather than on every recomposition.
  return remember(uiState) {
    // isAddVouchersEnabled is false when the price to pay is zero. The card list comes from the
    // first payment method whose code is "HOSTED_CARD_APP". If the methods result fails, is absent
    // or has no such method, the list is empty.
    CheckoutScreenState(
      isLoading = uiState.isLoading,
      errorDialog = when {
        // Branch order sets precedence. Multi-operator booking failures, refundable or not, yield
        // no dialog. A timeout yields the timeout dialog. Anything else, including a null
        // exception, goes through asCheckoutErrorDialogState.
        uiState.errorState.exception?.isMultiOperatorBookingFailedRefundable() == true ||
                uiState.errorState.exception?.isMultiOperatorBookingFailedNonRefundable() == true -> null

        uiState.errorState.exception?.isBookingTimeoutError() == true ->
          purchaseBookingTimeoutErrorDialogState(resources)

        else -> uiState.errorState.asCheckoutErrorDialogState(resources)
      },
      bookingSummaryState =
      BookingSummaryState(
        booking = uiState.bookingSummaryState.booking,
        loadingVoucherCodes = uiState.bookingSummaryState.loadingVoucherCodes,
        removeVoucherException = uiState.bookingSummaryState.removeVoucherException,
        isVouchersEnabled = uiState.bookingSummaryState.isVouchersEnabled,
        isAddVouchersEnabled = !uiState.bookingSummaryState.booking.priceToPay.isZero(),
      ),
      contactInfo =
      ContactInfoState(
        shouldSaveContactInfo = uiState.customerDetailsState.shouldSaveContactInfo,
        canUpdateContactInfo = uiState.customerDetailsState.canUpdateCustomerDetails,
        email = uiState.customerDetailsState.email,
        phoneNumber = uiState.customerDetailsState.phoneNumber,
        emailError =
        uiState.errorState.validationErrors.filterIsInstance<ValidationError.CustomerEmail>().firstOrNull(),
        phoneNumberError =
        uiState.errorState.validationErrors.filterIsInstance<ValidationError.CustomerPhoneNumber>().firstOrNull(),
      ),
      paymentMethodState = uiState.paymentState.methodState,
      isTermsAndConditionsAccepted = uiState.paymentState.isTermsAndConditionsAccepted,
      passengerInfo =
      PassengerInfoState(
        passengers = uiState.passengersState.passengers,
        firstNameErrors =
        uiState.errorState.validationErrors.filterIsInstance<ValidationError.FirstName>(),
        lastNameErrors =
        uiState.errorState.validationErrors.filterIsInstance<ValidationError.LastName>(),
      ),
      addVoucherState =
      AddVoucherBottomSheetContentState(
        error = uiState.addVoucherState.error,
        isLoading = uiState.addVoucherState.isLoading,
      ),
      addedVoucherCodes = uiState.addVoucherState.addedCodes,
      validationErrors = uiState.errorState.validationErrors,
      selectPaymentCardState =
      SelectPaymentCardBottomSheetState(
        cards =
        uiState.paymentState.methodState.paymentMethods
          ?.getOrNull()
          ?.firstOrNull { it.code == "HOSTED_CARD_APP" }
          ?.paymentTokens ?: emptyList(),
        selectedCardId =
        uiState.paymentState.methodState.cardPaymentMethodState.selectedCardId,
      ),
      isLoggedIn = uiState.isLoggedIn,
    )
  }
}

/**
 * Returns null when there is no exception. Otherwise it picks a dialog by exception type in this
 * order: validation failures get a generic dialog whose text lists every validation error, payment
 * poll failures map themselves, expired tokens reuse the booking-timeout dialog, and anything else
 * becomes a generic error dialog.
 */
fun ErrorState.asCheckoutErrorDialogState(resources: Resources): ErrorDialogState? {
  return exception?.let {
    if (it is ValidationException) {
      GenericErrorDialogState(
        title = resources.getString(R.string.purchase_checkoutScreen_validationError_title),
        text = validationErrors.asText(resources),
      )
    } else if (it is PaymentPollException) {
      it.asErrorDialogState(resources)
    } else if (it is BaseCheckoutViewModel.TokenExpiredException) {
      purchaseBookingTimeoutErrorDialogState(resources)
    } else {
      it.asGenericErrorDialog(resources)
    }
  }
}

/**
 * Builds one line per error kind in a fixed order, each followed by a newline, so a non-empty
 * result ends with a line break and an empty set gives an empty string. Passenger errors are
 * grouped by kind with one-based numbers. For example, FirstName.Missing at indices 0 and 2 yields
 * a single line formatted with "1, 3". Within a kind, numbers follow the set's iteration order.
 */
fun Set<ValidationError>.asText(resources: Resources): String {
  val errorMsg = StringBuilder()

  filterIsInstance<ValidationError.FirstName.Missing>()
    .map { it.passengerIndex + 1 }
    .takeIf { it.isNotEmpty() }
    ?.let {
      errorMsg.append(
        resources.getString(
          R.string.purchase_checkoutScreen_missingPassengerName_error_message,
          it.joinToString(", ")
        )
      )
      errorMsg.appendLine()
    }
  filterIsInstance<ValidationError.FirstName.Invalid>()
    .map { it.passengerIndex + 1 }
    .takeIf { it.isNotEmpty() }
    ?.let {
      errorMsg.append(
        resources.getString(R.string.purchase_checkoutScreen_invalidPassengerFirstName_format, it.joinToString(", "))
      )
      errorMsg.appendLine()
    }
  filterIsInstance<ValidationError.LastName.Missing>()
    .map { it.passengerIndex + 1 }
    .takeIf { it.isNotEmpty() }
    ?.let {
      errorMsg.append(
        resources.getString(
          R.string.purchase_checkoutScreen_missingPassengerLastName_error_message,
          it.joinToString(", ")
        )
      )
      errorMsg.appendLine()
    }
  filterIsInstance<ValidationError.LastName.Invalid>()
    .map { it.passengerIndex + 1 }
    .takeIf { it.isNotEmpty() }
    ?.let {
      errorMsg.append(
        resources.getString(R.string.purchase_checkoutScreen_invalidPassengerLastName_format, it.joinToString(", "))
      )
      errorMsg.appendLine()
    }
  if (contains(ValidationError.CustomerEmail.Missing)) {
    errorMsg.append(resources.getString(R.string.purchase_checkoutScreen_missingEmail_error_message))
    errorMsg.appendLine()
  }
  if (contains(ValidationError.CustomerEmail.Invalid)) {
    errorMsg.append(resources.getString(R.string.purchase_checkoutScreen_invalidEmail))
    errorMsg.appendLine()
  }
  if (contains(ValidationError.CustomerPhoneNumber.Missing)) {
    errorMsg.append(resources.getString(R.string.purchase_checkoutScreen_missingPhoneNumber_error_message))
    errorMsg.appendLine()
  }
  if (contains(ValidationError.CustomerPhoneNumber.Invalid)) {
    errorMsg.append(resources.getString(R.string.purchase_checkoutScreen_invalidPhoneNumber))
    errorMsg.appendLine()
  }
  if (contains(ValidationError.NoSelectedPaymentMethod)) {
    errorMsg.append(resources.getString(R.string.purchase_checkoutScreen_noSelectedPaymentMethod_error_message))
    errorMsg.appendLine()
  }
  if (contains(ValidationError.MissingSwishNumber)) {
    errorMsg.append(resources.getString(R.string.purchase_checkoutScreen_missingSwishNumber_error_message))
    errorMsg.appendLine()
  }
  // A missing travel account reference and a missing company invoice reference share one message,
  // which appears once even when both are in the set.
  if (
    contains(ValidationError.MissingTravelAccountReference) ||
    contains(ValidationError.MissingCompanyInvoiceReference)
  ) {
    errorMsg.append(resources.getString(R.string.purchase_checkoutScreen_missingInvoiceReference_error_message))
    errorMsg.appendLine()
  }
  if (contains(ValidationError.UncheckedTermsAndCondition)) {
    errorMsg.append(resources.getString(R.string.purchase_checkoutScreen_termsNotAccepted_error_message))
    errorMsg.appendLine()
  }

  return errorMsg.toString()
}

@Composable
internal fun PayButton(
  modifier: Modifier = Modifier,
  priceToPay: TotalPrice,
  onPay: () -> Unit,
) {
  // The visible text uses the currency-formatted price, while the content description uses the
  // voice formatting, so screen readers announce the amount in spoken form.
  SJPrimaryActionButton(
    onClick = onPay,
    modifier = modifier.fillMaxWidth(),
    text = stringResource(id = R.string.purchase_checkoutScreen_payAction_format, priceToPay.formatWithCurrency()),
    contentDescription =
    stringResource(
      id = R.string.purchase_checkoutScreen_payAction_format,
      priceToPay.formatWithCurrencyVoice(resources = LocalContext.current.resources),
    ),
  )
}

@Composable
private fun OnVoucherAddedEffect(voucherCodes: List<String>, callback: () -> Unit) {
  // The effect restarts whenever the list of added codes changes, so the callback runs once per
  // new value. The first run, when the screen enters composition, is skipped.
  var isFirstRun by remember { mutableStateOf(true) }
  // isFirstRun is held by remember, not rememberSaveable. After the screen is recreated, the first
  // run is skipped again instead of replaying the callback for codes that were already added.
  LaunchedEffect(voucherCodes) {
    if (isFirstRun) {
      isFirstRun = false
    } else {
      callback()
    }
  }
}

@Composable
private fun CheckoutScreenPreview() {
  SJPreview { }
}

@SJPreview
@Composable
private fun CheckoutScreenVoucherPreview() {
  SJPreview { }
}
