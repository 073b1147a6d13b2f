/*
 * Draws a full-width column of InfoCards, 16.dp apart, with one card per Severity entry in
 * declaration order. Each card gets only a body sentence that names its severity in lower case,
 * with no title or action.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsInfoCardKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            Arrangement.spacedBy(16.dp),
        ) {
            // One card per severity
            for (severity in InfoCardDefaults.Severity.values()) {
                // Severity is passed by position, and content is named so any parameters between
                // them keep their defaults. The sentence is rebuilt from severity each time the
                // card body composes.
                InfoCard(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    severity,
                    content = {
                        val severityName = severity.name.lowercase()
                        Text("This is a(n) $severityName info card.")
                    },
                )
            }
        }
    }
}
