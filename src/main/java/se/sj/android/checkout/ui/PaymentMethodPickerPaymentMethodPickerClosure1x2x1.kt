/*
 * Renders ErrorState as column content and hands it onFetchPaymentMethods, so that state can start
 * another fetch of payment methods.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.activityContentPadding

internal class PaymentMethodPickerPaymentMethodPickerClosure1x2x1(
    val modifier: Modifier,
    val onFetchPaymentMethods: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Padding is appended to the captured modifier, so the caller's modifiers are kept and
        // applied before it.
        ErrorState(
            modifier = modifier.padding(horizontal = activityContentPadding),
            onFetchPaymentMethods = onFetchPaymentMethods,
        )
    }
}
