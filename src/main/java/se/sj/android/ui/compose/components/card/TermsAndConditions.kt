/*
 * Lays out the purchase-terms card: an outlined container holding a toggleable checkbox row and a
 * text button that opens the terms. The checkbox holds no state of its own, so it changes only
 * when the caller passes back the new value.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.R

/**
 * The purchase terms to accept before paying: a checkbox row whose value comes only from
 * [isChecked] (a tap reports the new value through [onCheckedChanged]), and an action that shows
 * the terms.
 */
@Composable
fun TermsAndConditions(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckedChanged: (isChecked: Boolean) -> Unit,
    onShowTermsAndConditions: () -> Unit,
) {
    // No onClick is given, so the card is a plain container and only the row and the button inside
    // it react to taps.
    SJOutlinedCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The whole row, label included, is one touch target. toggleable passes the inverted
            // value, so a tap on an unchecked row calls onCheckedChanged(true), and Role.Checkbox
            // makes a screen reader announce the row as one checkbox.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(value = isChecked, role = Role.Checkbox, onValueChange = onCheckedChanged)
                    .padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null onCheckedChange keeps the checkbox from handling taps itself, so each tap
                // goes to the row and is reported once.
                Checkbox(checked = isChecked, onCheckedChange = null, modifier = Modifier.padding(12.dp))
                Text(
                    text = stringResource(R.string.purchase_purchaseTerms_label),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            TextButton(
                onClick = onShowTermsAndConditions,
                modifier = Modifier.padding(horizontal = 8.dp),
            ) {
                Text(text = stringResource(R.string.purchase_showPurchaseTerms_action))
            }
        }
    }
}
