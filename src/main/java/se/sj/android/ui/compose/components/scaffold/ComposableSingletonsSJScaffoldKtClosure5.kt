/*
 * Places a single line of sample text into a column slot.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSJScaffoldKtClosure5 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) {
        // The ColumnScope receiver is not used, and the text gets 16dp of padding on every side
        // inside whatever column invokes it.
        Text(
            text = "Preview Content",
            modifier = Modifier.padding(16.dp),
        )
    }
}
