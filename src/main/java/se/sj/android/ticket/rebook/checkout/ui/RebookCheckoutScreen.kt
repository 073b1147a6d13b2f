/*
 * Renders the rebook checkout screen as a lazy scaffold of section items built from the passed-in
 * state, plus an optional error dialog and at most one modal bottom sheet (voucher entry or
 * payment card choice). The only state held here is which sheet is visible. It is kept in one
 * saveable MutableState that is also handed to some section items. Every close path first awaits
 * the sheet's hide animation in a coroutine and only then resets the choice to None. All other
 * user actions are forwarded unchanged to the caller's callbacks.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.sj.android.checkout.ui.AddVoucherBottomSheet
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheet
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.ticket.rebook.checkout.ui.RebookCheckoutBottomSheet.AddVoucher
import se.sj.android.ticket.rebook.checkout.ui.RebookCheckoutBottomSheet.None
import se.sj.android.ticket.rebook.checkout.ui.RebookCheckoutBottomSheet.SelectPaymentCard
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.activityContentPadding
import se.sj.android.ticket.rebook.R

/**
 * Module-internal spacing value of 24 dp for checkout sections.
 */
internal val SECTION_PADDING = 24.dp

/**
 * Stateless apart from the visible-sheet choice: data comes only from state, and every action
 * leaves through a callback.
 */
@Composable
fun RebookCheckoutScreen(
    state: RebookCheckoutScreenState,
    onNavigateUp: () -> Unit,
    onBookingTimeout: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onUseSwishPhoneNumberChanged: (Boolean) -> Unit,
    onSwishPhoneNumberChanged: (String) -> Unit,
    onPay: () -> Unit,
    onDismissDialog: () -> Unit,
    onUpdateTermsAndConditions: (Boolean) -> Unit,
    onShowTermsAndConditions: () -> Unit,
    onShowPriceDetails: () -> Unit,
    onFetchPaymentMethods: () -> Unit,
    onShowDataProtectionHandling: () -> Unit,
    onSelectPaymentCard: (PaymentToken) -> Unit,
    onSelectOtherPaymentCard: () -> Unit,
    onAddVoucherClick: (voucherCode: String) -> Unit,
    onVoucherDismiss: () -> Unit,
    onRemoveVoucherClick: (voucherCode: String) -> Unit,
    onHandleSavedPaymentCards: () -> Unit,
) {
    // A single sheet state serves both sheets, which works because the when below composes at most
    // one of them; skipPartiallyExpanded makes a sheet open straight to full height with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Needed because sheetState.hide() suspends while animating, and the dismiss lambdas below are
    // plain non-suspending callbacks.
    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps the open sheet across configuration changes. The raw MutableState is
    // kept so the same object can be passed into item content below, while the next line delegates
    // to it for local reads and writes.
    val currentVisibleBottomSheetState = rememberSaveable { mutableStateOf<RebookCheckoutBottomSheet>(None) }
    var currentVisibleBottomSheet: RebookCheckoutBottomSheet by currentVisibleBottomSheetState

    // Exhaustive over the three sheet values; switching to None removes the sheet from composition
    // entirely.
    when (currentVisibleBottomSheet) {
        // The caller is told about the dismissal at once, before the hide animation has run.
        AddVoucher -> AddVoucherBottomSheet(
            state = state.addVoucherState,
            sheetState = sheetState,
            onDismissRequest = {
                onVoucherDismiss()
                coroutineScope.launch {
                    // hide() is awaited before None is set, so the sheet slides out before its
                    // composable is dropped; reversing the order would remove it mid-animation.
                    sheetState.hide()
                    currentVisibleBottomSheet = None
                }
            },
            onAddVoucherClick = onAddVoucherClick,
        )

        // Unlike the voucher sheet, dismissing this one is not reported to the caller; only the
        // local visible-sheet state changes.
        SelectPaymentCard -> {
            SelectPaymentCardBottomSheet(
                state = state.selectPaymentCardState,
                sheetState = sheetState,
                onDismiss = {
                    coroutineScope.launch {
                        sheetState.hide()
                        currentVisibleBottomSheet = None
                    }
                },
                onSelectCard = onSelectPaymentCard,
                onSelectOtherCard = onSelectOtherPaymentCard,
                onHandleSavedPaymentCards = onHandleSavedPaymentCards,
            )
        }

        None -> {}
    }

    SJLazyScaffold(
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.rebook_checkoutScreen_title),
                navigationIcon = {
                    IconButton(onClick = onNavigateUp) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
        dialog = { paddingValues ->
            val errorDialog = state.errorDialog
            if (errorDialog != null) {
                ErrorDialog(
                    Modifier.padding(paddingValues),
                    errorDialog,
                    // A booking timeout also leaves the screen after the dialog is dismissed
                    if (errorDialog is BookingTimeoutErrorDialogState) {
                        // The combined lambda is remembered and keyed on both callbacks, so
                        // ErrorDialog gets a stable instance across recompositions until either
                        // callback changes; the dialog is dismissed first, then the timeout
                        // handler runs.
                        remember(onDismissDialog, onBookingTimeout) {
                            {
                                onDismissDialog()
                                onBookingTimeout()
                            }
                        }
                    } else {
                        // Every other error type simply closes the dialog.
                        onDismissDialog
                    },
                )
            }
        },
        contentPadding = PaddingValues(bottom = activityContentPadding),
        isLoading = state.isLoading,
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // Items are emitted in this fixed order, which is their on-screen order; this first item
        // also receives the shared sheet state object.
        item(content = RebookCheckoutScreenRebookCheckoutScreenClosure5x1(state, currentVisibleBottomSheetState, onRemoveVoucherClick))
        item(content = RebookCheckoutScreenRebookCheckoutScreenClosure5x2(onShowPriceDetails))
        // The refund section appears only when there is at least one refund.
        if (state.refundState.refunds.isNotEmpty()) {
            item(content = RebookCheckoutScreenRebookCheckoutScreenClosure5x3(state))
        }
        item(content = RebookCheckoutScreenRebookCheckoutScreenClosure5x4(state))
        item(content = RebookCheckoutScreenRebookCheckoutScreenClosure5x5(state, onShowDataProtectionHandling))

        // Safe calls mean this item appears only when payment state, method state and agreement
        // are all non-null.
        val corporateAgreement = state.paymentState?.methodState?.corporateAgreement
        if (corporateAgreement != null) {
            item(content = RebookCheckoutScreenRebookCheckoutScreenClosure5x6x1(corporateAgreement))
        }

        // This is the inverse of the refund check above, so a screen shows either the refund
        // section or the payment-method section, never both.
        if (state.refundState.refunds.isEmpty()) {
            item(
                content = RebookCheckoutScreenRebookCheckoutScreenClosure5x7(
                    state,
                    onPaymentMethodSelected,
                    onUseSwishPhoneNumberChanged,
                    onSwishPhoneNumberChanged,
                    onFetchPaymentMethods,
                    currentVisibleBottomSheetState,
                ),
            )
        }
        item(content = RebookCheckoutScreenRebookCheckoutScreenClosure5x8(state, onUpdateTermsAndConditions, onShowTermsAndConditions))
        item(content = RebookCheckoutScreenRebookCheckoutScreenClosure5x9(state, onPay))
    }

    // Closes the voucher sheet whenever the list of added vouchers changes
    OnVoucherAddedEffect(state.addedVoucherCodes) {
        // Also runs once when the screen first enters composition, when no sheet is open; hiding
        // and setting None then changes nothing.
        coroutineScope.launch {
            sheetState.hide()
            currentVisibleBottomSheet = None
        }
    }
}

@Composable
private fun OnVoucherAddedEffect(voucherCodes: List<String>, callback: () -> Unit) {
    // LaunchedEffect restarts only when the list stops being equal to the previous one. For
    // example, going from ["A"] to ["A", "B"] runs the callback, while a new but equal ["A"] list
    // does not.
    LaunchedEffect(voucherCodes) {
        callback()
    }
}

/**
 * Renders the screen with the provider's paymentTokenRefundState and no-op callbacks.
 */
@Composable
private fun CheckoutScreenPreview() {
    SJPreview {
        RebookCheckoutScreen(
            state = RebookCheckoutViewModelPreviewProvider.paymentTokenRefundState(),
            onNavigateUp = { },
            onBookingTimeout = {},
            onPaymentMethodSelected = { },
            onUseSwishPhoneNumberChanged = { },
            onSwishPhoneNumberChanged = { },
            onPay = { },
            onDismissDialog = { },
            onUpdateTermsAndConditions = { _ -> },
            onShowTermsAndConditions = { },
            onShowPriceDetails = { },
            onFetchPaymentMethods = {},
            onSelectPaymentCard = {},
            onSelectOtherPaymentCard = {},
            onShowDataProtectionHandling = { },
            onAddVoucherClick = { _ -> },
            onVoucherDismiss = {},
            onRemoveVoucherClick = { _ -> },
            onHandleSavedPaymentCards = {},
        )
    }
}

/**
 * Same wiring as the preview above but with paymentTokenEmptyRefundState; if that state's refund
 * list is empty, the payment-method item is shown in place of the refund item.
 */
@Composable
@SJPreview
private fun CheckoutScreenEmptyRefundsPreview() {
    SJPreview {
        RebookCheckoutScreen(
            state = RebookCheckoutViewModelPreviewProvider.paymentTokenEmptyRefundState(),
            onNavigateUp = { },
            onBookingTimeout = {},
            onPaymentMethodSelected = { },
            onUseSwishPhoneNumberChanged = { },
            onSwishPhoneNumberChanged = { },
            onPay = { },
            onDismissDialog = { },
            onUpdateTermsAndConditions = { _ -> },
            onShowTermsAndConditions = { },
            onShowPriceDetails = { },
            onFetchPaymentMethods = {},
            onSelectPaymentCard = {},
            onSelectOtherPaymentCard = {},
            onShowDataProtectionHandling = { },
            onAddVoucherClick = { _ -> },
            onVoucherDismiss = {},
            onRemoveVoucherClick = { _ -> },
            onHandleSavedPaymentCards = {},
        )
    }
}
