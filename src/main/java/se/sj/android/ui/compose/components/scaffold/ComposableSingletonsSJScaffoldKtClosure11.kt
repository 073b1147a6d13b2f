/*
 * Supplies a full-width primary action button for a slot that hands in PaddingValues.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton

internal object ComposableSingletonsSJScaffoldKtClosure11 : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // fillMaxWidth comes before padding, so the button keeps the full width and the given
        // insets shrink its content inward; the click handler does nothing.
        SJPrimaryActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            onClick = { /* NOP for preview */ },
            text = "Preview Action",
        )
    }
}
