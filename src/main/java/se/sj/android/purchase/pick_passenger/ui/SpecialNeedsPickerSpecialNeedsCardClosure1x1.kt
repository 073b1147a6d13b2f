/*
 * Draws one selectable special-need card inside a column. Clicking anywhere on the card passes its
 * SpecialNeed to onSelected. An optional icon and an optional name sit centred between two equally
 * weighted spacers, so a missing piece just leaves fewer items in the middle.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.SpecialNeed

internal class SpecialNeedsPickerSpecialNeedsCardClosure1x1(
    private val isSelected: Boolean,
    private val onSelected: (SpecialNeed) -> Unit,
    private val specialNeed: SpecialNeed,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier
                .run {
                    // selectable only reports the isSelected flag and handles clicks. It never
                    // changes isSelected itself, so the caller must update it from onSelected for
                    // the card to show as chosen.
                    selectable(
                        selected = isSelected,
                        onClick = { onSelected(specialNeed) },
                    )
                }
                .padding(vertical = 16.dp)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // This spacer and the final one have equal weights, so they split the leftover height
            // evenly and keep the content centred. spacedBy still adds 4dp between every child,
            // spacers included.
            Spacer(modifier = Modifier.weight(1f))
            // The icon is decorative, with no content description. When asIcon returns null, no
            // icon is drawn.
            specialNeed.asIcon()?.let { icon ->
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                )
            }
            // A need with no name shows no text, so only the icon stays centred.
            specialNeed.name()?.let { name ->
                Text(
                    text = name,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
