/*
 * Draws a full-width row with the rebook explanation link label and a trailing chevron. Tapping
 * anywhere on the row calls onShowRebookTerms.
 */
package se.sj.android.ticket.rebook.configure.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.rebook.R

@Composable
internal fun TermsAndConditions(
    modifier: Modifier = Modifier,
    onShowRebookTerms: () -> Unit,
) {
    // clickable comes before padding, so the 16dp padding lies inside the touch area and its
    // ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onShowRebookTerms() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the text take all the width the icon leaves. The 8dp end padding keeps
        // wrapped lines clear of the chevron.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            text = stringResource(R.string.rebookAndCancel_configurationScreen_rebook_explanationLink_label),
            style = MaterialTheme.typography.bodyLarge,
        )
        // With a null content description, accessibility services do not announce the chevron.
        Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null)
    }
}
