/*
 * Shows an informational InfoCard with a fixed title and a single action, and passes taps on that
 * action to the caller's onClick. A preview function renders it with a no-op handler.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardAction

@Composable
fun TravelAssistanceInfoBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // onClick is given only to the InfoCardAction, not to the InfoCard. The arrow icon has a null
    // contentDescription, so only the action text describes it.
    InfoCard(
        modifier = modifier,
        severity = InfoCardDefaults.Severity.Informational,
        title = { Text("Åtgärdsassistans bokad") },
        actions = {
            InfoCardAction(
                action = { Text("Se åtgärder") },
                icon = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                onClick = onClick,
            )
        },
    )
}

@SJPreview
@Composable
fun TravelAssistanceInfoBannerPreview() = SJPreview {
    // onClick is passed as a trailing lambda, and the modifier keeps its default.
    TravelAssistanceInfoBanner { }
}
