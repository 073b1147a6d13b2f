/*
 * Renders the checkout booking summary in Compose. It shows the travel pass or the journeys first.
 * When vouchers are enabled, one row per applied voucher follows, plus an optional add row. The
 * total price and discount come last. The composable only reads BookingSummaryState and passes
 * clicks to its callers. A voucher whose code is in loadingVoucherCodes is dimmed, shrunk and
 * disabled by a per-row transition. A non-null removeVoucherException opens an error dialog that
 * stays open until the user dismisses it.
 */
package se.sj.android.checkout.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.core.animateFloat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.discount
import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.TravelPassProduct
import se.sj.android.fagus.model.shared.formatAsCurrency
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * Stateless apart from the error dialog flag: every section comes from state, and voucher add or
 * remove requests go out through the two callbacks.
 */
@Composable
fun BookingSummary(
    modifier: Modifier = Modifier,
    state: BookingSummaryState,
    onAddVoucherClick: () -> Unit,
    onRemoveVoucherClick: (PaymentVoucher) -> Unit,
) {
    val booking = state.booking
    Column(
        modifier = modifier
            .fillMaxWidth()
            .focusable(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val travelPassProduct = booking.travelPassProduct
        // A travel pass takes precedence, so journeys are shown only when travelPassProduct is
        // null.
        if (travelPassProduct != null) {
            TravelPassSummary(
                travelPass = travelPassProduct,
                modifier = Modifier.padding(16.dp),
            )
        } else {
            JourneySummary(
                journeys = booking.journeys,
                modifier = Modifier.padding(16.dp),
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // The add row is nested inside this check, so it stays hidden when vouchers are disabled,
        // even if isAddVouchersEnabled is true.
        if (state.isVouchersEnabled) {
            // Animates the column's height when the voucher list grows or shrinks.
            Column(modifier = Modifier.animateContentSize()) {
                booking.vouchers.forEach { voucher ->
                    val isVoucherCodeLoading = voucher.code in state.loadingVoucherCodes
                    // Each voucher row gets its own transition: first holds alpha, second holds
                    // scale.
                    val transitions: Pair<State<Float>, State<Float>> =
                        updateVouchersLoadingTransition(isVoucherCodeLoading)
                    VoucherItem(
                        modifier = Modifier
                            .alpha(alpha = transitions.first.value)
                            .scale(scale = transitions.second.value),
                        code = voucher.code,
                        remainingAmount = stringResource(
                            R.string.purchase_checkoutScreen_remainingVoucherAmount_format,
                            voucher.remainingAmount.toDouble().formatAsCurrency(),
                        ),
                        amount = "-${voucher.amount.toDouble().formatAsCurrency()}",
                        enabled = !isVoucherCodeLoading,
                        onClick = { onRemoveVoucherClick(voucher) },
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }
            if (state.isAddVouchersEnabled) {
                AddVoucherItem(onAddVoucherClick)
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
        TotalPriceSummary(
            price = booking.priceToPay,
            discount = booking.discount(),
            modifier = Modifier.padding(16.dp),
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
    // Called after the column so the dialog can appear over the summary whatever the voucher
    // section shows.
    RemoveVoucherFailedEffect(state)
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun AddVoucherItem(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
        )
        Text(
            text = stringResource(R.string.purchase_checkoutScreen_addVoucherAction),
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun RemoveVoucherFailedEffect(state: BookingSummaryState) {
    // The visibility flag is local, so dismissing hides the dialog without clearing the exception
    // held in state.
    var isVisible: Boolean by remember { mutableStateOf(false) }
    // Keyed on the exception, so the effect reruns only when it changes. A new non-null exception
    // reopens the dialog. A change back to null leaves an open dialog open. An equal exception
    // after dismissal does not show it again.
    LaunchedEffect(state.removeVoucherException) {
        if (state.removeVoucherException != null) {
            isVisible = true
        }
    }
    if (isVisible) {
        ErrorDialog(
            state = GenericErrorDialogState(text = stringResource(R.string.common_error)),
            onDismissRequest = { isVisible = false },
        )
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun updateVouchersLoadingTransition(isLoading: Boolean): Pair<State<Float>, State<Float>> {
    // Drives both values from the boolean. Loading targets alpha 0.5 and scale 0.95, otherwise
    // both target 1, so a row animates 1 → 0.5 when removal starts.
    val transition = updateTransition(isLoading, label = "Vouchers loading")
    val alpha = transition.animateFloat(label = "Vouchers loading alpha") { loading ->
        if (loading) 0.5f else 1f
    }
    val scale = transition.animateFloat(label = "Vouchers loading scale") { loading ->
        if (loading) 0.95f else 1f
    }
    // Remembered per transition so recompositions get the same Pair; callers read the State values
    // at draw time, picking up each animation frame.
    return remember(transition) { alpha to scale }
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun BookingSummaryPreview() {
    // Preview state is fixed with sample booking data; the remove callback only flips a local
    // flag, and clicking add does nothing.
    val scope: CoroutineScope = rememberCoroutineScope()
    val isVouchersLoading: MutableState<Boolean> = remember { mutableStateOf(false) }
    val state: BookingSummaryState by remember {
        mutableStateOf(
            BookingSummaryState(
                booking = Booking.preview(),
                loadingVoucherCodes = emptyList(),
                removeVoucherException = null,
                isVouchersEnabled = true,
                isAddVouchersEnabled = true,
            ),
        )
    }
    SJPreview {
        BookingSummary(
            state = state,
            onAddVoucherClick = {},
            onRemoveVoucherClick = { scope.launch { isVouchersLoading.value = true } },
        )
    }
}

@Suppress("ktlint:standard:function-naming")
@SJPreview
@Composable
private fun TravelPassBookingSummaryPreview() {
    // Passing a travel pass product makes the summary render TravelPassSummary instead of the
    // journey list.
    SJPreview {
        BookingSummary(
            state = BookingSummaryState(
                booking = Booking.preview(travelPassProduct = TravelPassProduct.preview()),
                loadingVoucherCodes = emptyList(),
                removeVoucherException = null,
                isVouchersEnabled = true,
                isAddVouchersEnabled = true,
            ),
            onAddVoucherClick = {},
            onRemoveVoucherClick = {},
        )
    }
}
