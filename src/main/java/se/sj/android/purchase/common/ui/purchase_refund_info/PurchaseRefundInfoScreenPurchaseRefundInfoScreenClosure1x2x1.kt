/*
 * A composable function object for a RowScope slot. It draws one full-width primary button, inset
 * 16dp on each side and labelled with the common OK text, and a click calls onClose. The RowScope
 * it receives is not used.
 */
package se.sj.android.purchase.common.ui.purchase_refund_info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton

/**
 * Bottom bar content of the refund info screen: a single action that closes the screen.
 */
internal class PurchaseRefundInfoScreenPurchaseRefundInfoScreenClosure1x2x1(
    private val onClose: () -> Unit,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        SJPrimaryActionButton(
            onClick = onClose,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.common_ok_okButtonText),
        )
    }
}
