/*
 * Supplies a parameterless composable that draws a check icon with no content description, shared
 * as one object instance.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSavedPassengersBottomSheetKtClosure4 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Icons.Default is an alias of Icons.Filled, so this draws the same image as
        // Icons.Filled.Check.
        Icon(imageVector = Icons.Default.Check, contentDescription = null)
    }
}
