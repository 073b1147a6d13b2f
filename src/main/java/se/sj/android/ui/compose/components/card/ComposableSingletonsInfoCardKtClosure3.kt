/*
 * Lays out one InfoCard per Severity entry, 16.dp apart. Each card gets its third positional
 * argument from an object that carries that entry's severity.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsInfoCardKtClosure3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            Arrangement.spacedBy(16.dp),
        ) {
            // One card per severity
            for (severity in InfoCardDefaults.Severity.values()) {
                // A new ComposableSingletonsInfoCardKtClosure3x1x1x1 is constructed for each
                // severity on every composition of this column.
                InfoCard(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    severity,
                    ComposableSingletonsInfoCardKtClosure3x1x1x1(severity),
                )
            }
        }
    }
}
