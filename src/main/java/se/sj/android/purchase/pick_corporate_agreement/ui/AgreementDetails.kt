/*
 * Draws one tappable corporate agreement row. The row shows the account name over the agreement
 * number, falling back to "no agreement" string resources when there is nothing to show. A
 * checkmark follows when checked is true. Selection state lives with the caller: tapping only
 * calls onPickAgreement, and the row redraws when the caller passes a new checked value. A private
 * preview renders a checked sample agreement at full width with 16 dp padding.
 */
package se.sj.android.purchase.pick_corporate_agreement.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import se.sj.android.purchase.pick_corporate_agreement.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.SJPalette

@Composable
internal fun AgreementDetails(
    modifier: Modifier = Modifier,
    checked: Boolean,
    agreement: CorporateAgreement?,
    onPickAgreement: () -> Unit,
) {
    // The clickable wraps the whole row, including any padding the caller's modifier adds, so a
    // tap anywhere on the row picks the agreement.
    Row(
        modifier = modifier.clickable(
            onClick = { onPickAgreement() },
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 12 dp vertical padding sits inside the clickable area, so it enlarges the touch
        // target rather than the gap between rows.
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the icon leaves, which pushes the
            // checkmark to the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The elvis fallback covers both a null agreement and a null account name, so a
                // null agreement reads as the "no agreement" choice.
                Text(
                    text = agreement?.accountName
                        ?: stringResource(id = R.string.common_corporateAgreement_noAgreementTitle),
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(
                    text = agreement?.number
                        ?: stringResource(id = R.string.common_corporateAgreement_noAgreementNumber),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Leaving the icon out when unchecked adds no reserved space, so unchecked rows give
            // their text the full width.
            if (checked) {
                Icon(
                    modifier = Modifier.padding(start = 24.dp),
                    painter = painterResource(id = R.drawable.ic_done),
                    contentDescription = "Checkmark",
                    tint = SJPalette.leaf.color(),
                )
            }
        }
    }
}

@Preview
@Composable
private fun CorporateAgreementPreview() {
    SJPreview {
        AgreementDetails(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            checked = true,
            agreement = CorporateAgreement.preview(),
            onPickAgreement = {},
        )
    }
}
