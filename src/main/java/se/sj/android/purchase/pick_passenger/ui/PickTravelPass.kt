/*
 * Draws one clickable row for choosing a travel pass: a fixed label, then the chosen pass name or
 * an add prompt, then a chevron. A tap anywhere in the row calls onPickTravelPass. The row keeps
 * no state, so the caller must supply a new instance before the text changes.
 */
package se.sj.android.purchase.pick_passenger.ui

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewFontSizes

@Composable
fun PickTravelPass(
    modifier: Modifier = Modifier,
    instance: TravelPassInstance?,
    onPickTravelPass: () -> Unit,
) {
    // clickable comes before padding, so the 16 dp vertical padding is inside the tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onPickTravelPass)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.addTravelPass_editTravellerScreen_travelPass_label),
            modifier = Modifier.padding(end = 24.dp),
            style = MaterialTheme.typography.titleMedium,
        )

        // A null instance, or a null cardName, shows the add action text instead. weight(1f) gives
        // this text the width left over and aligns it to the end.
        Text(
            text = instance?.cardName
                ?: stringResource(R.string.purchase_editTravellerScreen_addTravelPass_action),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodyLarge,
        )

        // With a null content description, accessibility services rely on the row's texts.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
        )
    }
}

/**
 * Previews only the null instance case, which shows the add prompt.
 */
@SJPreviewFontSizes
@Composable
private fun ProfileTitleWithNumberPreview() {
    SJPreview {
        PickTravelPass(instance = null, onPickTravelPass = {})
    }
}
