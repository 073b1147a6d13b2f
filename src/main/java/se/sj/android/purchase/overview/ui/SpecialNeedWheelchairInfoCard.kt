/*
 * Renders an informational card that introduces wheelchair special-needs help and offers a
 * read-more action. The caller supplies one onClick, which is attached both to the whole card
 * through clickable and to the InfoCardAction. Either tap therefore runs the same handler.
 */
package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardAction
import se.sj.android.ui.compose.components.card.InfoCardDefaults

@Composable
fun SpecialNeedsWheelchairInfoCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    InfoCard(
        modifier = modifier.clickable(onClick = onClick),
        severity = InfoCardDefaults.Severity.Informational,
        title = {
            Text(text = stringResource(R.string.purchase_addTravellerScreen_specialNeedsWheelchair))
        },
        actions = {
            InfoCardAction(
                action = {
                    Text(
                        text = stringResource(R.string.purchase_addTravellerScreen_specialNeedsWheelchair_readMore),
                    )
                },
                onClick = onClick,
            )
        },
    )
}

@SJPreview
@Composable
private fun SpecialNeedsWheelchairInfoCardPreview() {
    // The preview passes an empty onClick because nothing in a preview reacts to taps.
    SJPreview {
        SpecialNeedsWheelchairInfoCard(onClick = {})
    }
}
