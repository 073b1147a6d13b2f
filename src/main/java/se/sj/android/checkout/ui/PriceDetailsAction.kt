/*
 * Draws a full-width tertiary button labelled with the checkout price details text, which passes
 * taps to the caller's onClick, plus a preview of it.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.checkout.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton

@Composable
fun PriceDetailsAction(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // fillMaxWidth is added after the caller's modifier rather than replacing it, so the caller's
    // own modifiers still apply.
    SJTertiaryActionButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.purchase_checkoutScreen_priceDetailsAction),
    )
}

@SJPreview
@Composable
fun PriceDetailsActionPreview() {
    SJPreview {
        // The trailing empty lambda is the onClick, so tapping the preview button does nothing.
        PriceDetailsAction {}
    }
}
