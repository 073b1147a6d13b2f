/*
 * Shows an informational card with the child-in-lap banner text and a single action labelled with
 * the child-in-lap label; the caller's onClick runs when that action is tapped.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardAction
import se.sj.android.ui.compose.components.card.InfoCardDefaults

/**
 * Tells that small children can travel in a lap; the action opens more about it.
 */
@Composable
fun ChildInLapInfoBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The modifier is passed through unchanged, so the caller decides placement and size. The
    // Informational severity sets only the card's look.
    InfoCard(
        modifier = modifier,
        severity = InfoCardDefaults.Severity.Informational,
        message = { Text(text = stringResource(R.string.purchase_addPassenger_childInLap_banner_text)) },
        actions = {
            InfoCardAction(
                action = { Text(text = stringResource(R.string.purchase_searchConfigurationScreen_childInLap_label)) },
                onClick = onClick,
            )
        },
    )
}
