/*
 * Renders a tappable card that shows the corporate agreement chosen for a purchase, along with a
 * heading for its section. CorporateAgreementItem takes the selection from its state and passes it
 * to CorporateAgreementInformation. That composable shows the account name and number, or a
 * placeholder title when nothing is chosen. Taps on the card go straight to the caller's callback,
 * and these composables keep no state of their own. Two previews cover the chosen and empty cases.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.purchase.common.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

@Composable
fun CorporateAgreementHeader(modifier: Modifier = Modifier) {
    HeadingText(
        modifier = modifier,
        text = stringResource(R.string.common_corporateAgreement_sectionTitle),
        style = MaterialTheme.typography.headlineSmall,
    )
}

/**
 * The whole card is the click target, so any tap calls onPickCorporateAgreement. Choosing an
 * agreement is left to the caller, which must pass a new state to change what the card shows.
 */
@Composable
fun CorporateAgreementItem(
    modifier: Modifier = Modifier,
    state: CorporateAgreementItemState,
    onPickCorporateAgreement: () -> Unit,
) {
    SJOutlinedCard(
        modifier = modifier,
        onClick = onPickCorporateAgreement,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons have a null content description, so accessibility services treat them as
            // decorative.
            Icon(
                painter = painterResource(R.drawable.ic_work),
                contentDescription = null,
                modifier = Modifier.padding(8.dp),
            )
            // weight(1f) gives the text all the width left after the icons, so a long account name
            // wraps instead of pushing the chevron off the card.
            CorporateAgreementInformation(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                agreement = state.selectedCorporateAgreement,
            )
            Row(
                modifier = Modifier.padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right_24dp),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp),
                )
            }
        }
    }
}

@Composable
fun CorporateAgreementInformation(
    modifier: Modifier = Modifier,
    agreement: CorporateAgreement?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null agreement this line shows the placeholder title; with an agreement it shows
        // accountName.
        Text(
            text = agreement?.accountName ?: stringResource(R.string.common_corporateAgreement_noAgreementTitle),
            style = MaterialTheme.typography.bodyLarge,
        )
        // The number line is added only when there is an agreement, so the empty case is a single
        // line of text.
        if (agreement != null) {
            Text(
                text = agreement.number,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Preview
@Composable
fun CorporateAgreementPreview() {
    SJPreview {
        CorporateAgreementItem(
            state = CorporateAgreementItemState(
                selectedCorporateAgreement = CorporateAgreement.preview(),
            ),
            onPickCorporateAgreement = {},
        )
    }
}

@Preview
@Composable
fun CorporateAgreementNoneChosenPreview() {
    SJPreview {
        CorporateAgreementItem(
            state = CorporateAgreementItemState(selectedCorporateAgreement = null),
            onPickCorporateAgreement = {},
        )
    }
}
