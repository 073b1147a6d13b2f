/*
 * Shows the refund information after a purchase: a close action in the top bar, a bottom bar, and
 * a scrolling column whose text depends on isRefundable and bookingNumber. A saveable flag
 * controls the payment-methods bottom sheet. The column's text button sets the flag, and the sheet
 * clears it through onDismiss, whether it is dismissed directly or closed with its OK button once
 * hiding has finished.
 */
package se.sj.android.purchase.common.ui.purchase_refund_info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.sj.android.R
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Shown when a payment went through but the booking could not be completed with every operator.
 * A refundable purchase explains the refund and offers a sheet about payment methods; otherwise
 * the booking number of the partial booking is shown for customer service.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PurchaseRefundInfoScreen(
    modifier: Modifier = Modifier,
    isRefundable: Boolean,
    bookingNumber: String?,
    onClose: () -> Unit,
) {
    // Saved with rememberSaveable, so an open sheet stays open when the screen is recreated, for
    // example on rotation.
    var showPaymentMethods by rememberSaveable { mutableStateOf(false) }
    // The content applies the scaffold padding before verticalScroll, so scrolling happens between
    // the bars. The 16dp padding is applied after the scroll, so it moves together with the text.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { CloseNavigationAction(onClick = onClose) },
            )
        },
        bottomBar = PurchaseRefundInfoScreenPurchaseRefundInfoScreenClosure1x2(isRefundable, onClose),
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            HeadingText(
                text = stringResource(R.string.purchase_refundInfo_screenTitle),
                style = MaterialTheme.typography.headlineSmall,
            )
            // Only the body text differs between the two cases; the heading is the same for both.
            Text(
                text = stringResource(
                    if (isRefundable) {
                        R.string.purchase_refundInfo_refundable_body
                    } else {
                        R.string.purchase_refundInfo_nonRefundable_body
                    },
                ),
            )
            // With a null booking number no line is shown at all.
            if (bookingNumber != null) {
                Text(
                    text = stringResource(R.string.purchase_refundInfo_bookingNumber_format, bookingNumber),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // The sheet can only be opened from a refundable purchase, because this button is the
            // only thing that sets the flag.
            if (isRefundable) {
                TextButton(onClick = { showPaymentMethods = true }) {
                    Text(text = stringResource(R.string.purchase_refundInfo_whatAppliesForPaymentMethods_action))
                }
            }
        }
    }
    // Removing the sheet from composition is what closes it, so both ways of dismissing it must
    // set the flag back to false.
    if (showPaymentMethods) {
        WhatAppliesForPaymentMethodsBottomSheet(onDismiss = { showPaymentMethods = false })
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WhatAppliesForPaymentMethodsBottomSheet(onDismiss: () -> Unit) {
    // With skipPartiallyExpanded the sheet opens fully and hides straight to hidden, with no
    // half-open stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope belongs to this composable and is cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    // A swipe down, a tap outside or back calls onDismissRequest; that path goes straight to
    // onDismiss without any hide call.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        contentWindowInsets = PurchaseRefundInfoScreenWhatAppliesForPaymentMethodsBottomSheetClosure,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            HeadingText(
                text = stringResource(R.string.purchase_refundInfo_whatAppliesForPaymentMethods_action),
                style = MaterialTheme.typography.titleLarge,
            )
            Text(text = stringResource(R.string.purchase_refundInfo_whatAppliesForPaymentMethods_body))
            // invokeOnCompletion also runs when the job is cancelled, so onDismiss is still called
            // if the scope is cancelled while hiding.
            TextButton(
                onClick = {
                    // The sheet is removed once its hide animation has finished.
                    scope.launch(block = PurchaseRefundInfoScreenPurchaseRefundInfoScreenClosure1x3x1x1(bottomSheetState))
                        .invokeOnCompletion { onDismiss() }
                },
            ) {
                Text(text = stringResource(R.string.common_ok_okButtonText))
            }
        }
    }
}
