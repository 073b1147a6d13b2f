/*
 * Bundles an indicator color, its text and a traffic-info flag, and picks the text color from the
 * current Material theme based on that flag.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class JourneyStatusIndicatorState(
    val indicatorColor: Color,
    val text: String,
    val isTrafficInfoAvailable: Boolean = true,
) {
    @Composable
    fun textColor(): Color = if (!isTrafficInfoAvailable) {
        MaterialTheme.colorScheme.onSurfaceVariant
    } else {
        MaterialTheme.colorScheme.onSurface
    }
}
