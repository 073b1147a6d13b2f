/*
 * Renders a list of selling-point strings as checkmark rows under a divider, plus a preview with
 * three sample entries. The divider and a 16dp gap come first, then one row per string in list
 * order, spaced 4dp apart.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import se.sj.android.departure.R
import se.sj.android.ui.compose.components.SJPreview

@Composable public fun FlexibilityUspsList(modifier: Modifier = Modifier, usps: List<String>) {
    Column(modifier = modifier) {
        HorizontalDivider()
        Spacer(Modifier.height(16.dp))
        Column(verticalArrangement = Arrangement.spacedBy(space = 4.dp)) {
            // An empty list still draws the divider and gap, with no rows below them.
            for (usp in usps) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A null content description marks the checkmark as decorative, so
                    // accessibility services announce only the text.
                    Image(
                        painter = painterResource(id = R.drawable.ic_usp_checkmark),
                        contentDescription = null,
                    )
                    Text(text = usp)
                }
            }
        }
    }
}

@SJPreview @Composable public fun FlexibilityUspsListPreview() {
    SJPreview {
        FlexibilityUspsList(usps = listOf("Checkmark 1", "Checkmark 2", "Checkmark 3"))
    }
}
