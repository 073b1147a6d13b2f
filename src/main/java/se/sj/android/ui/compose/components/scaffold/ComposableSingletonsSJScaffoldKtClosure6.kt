/*
 * Fills a column slot with a stack of identical sample cards.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsSJScaffoldKtClosure6 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Emits five full-width Cards one after another; each reuses the shared lambda_13 as its
        // content, so all five look the same.
        repeat(5) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsSJScaffoldKt.lambda_13,
            )
        }
    }
}
