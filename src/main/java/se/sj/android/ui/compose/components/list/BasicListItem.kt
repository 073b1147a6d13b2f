/*
 * Builds one tappable list entry inside an outlined card, with the caller choosing the inner
 * padding and the colour of the trailing action text. The whole card takes the click, and nothing
 * inside it is clickable on its own.
 */
package se.sj.android.ui.compose.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A clickable outlined row: a header line with a content line below it on the left, and an action
 * text in the given colour on the right.
 */
@Composable
fun BasicListItem(
    onClick: () -> Unit,
    headerText: String,
    innerPadding: PaddingValues,
    contentText: String,
    actionText: String,
    actionTextColor: Color,
    modifier: Modifier = Modifier,
) {
    OutlinedCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        // The caller's innerPadding is applied inside the card, and 16 dp separates the text
        // column from the action text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the column all the width the action text leaves, so a long header or
            // content wraps here while the action text keeps its natural width.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = headerText,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = contentText,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text(
                text = actionText,
                color = actionTextColor,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
