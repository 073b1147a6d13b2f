/*
 * Holds a shared composable lambda that draws the filled close icon, whose spoken description is
 * the remove-voucher string from the checkout resources.
 */
package se.sj.android.checkout.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.common.R

internal object VoucherItemComposables {
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.checkout_removeVoucherAction_voice),
        )
    }
}
