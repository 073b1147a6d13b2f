/*
 * Holds one severity and, when invoked, shows a sentence naming it in lower case as action text
 * longer than one row.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ComposableSingletonsInfoCardKtClosure4x1x1x1x1(
    private val severity: InfoCardDefaults.Severity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // lowercase() uses the invariant locale, so the name reads the same whatever the device
        // language.
        val severityName = severity.name.lowercase()
        Text(
            "This is a(n) $severityName info card action that is more than one row.",
        )
    }
}
