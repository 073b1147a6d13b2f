/*
 * Lays out a titled checkout section as an outer animated column that holds a heading block
 * followed by the caller's content. A preview shows the section with five list items. Only the
 * heading block gets horizontal padding, so the caller's content has no horizontal inset unless it
 * adds its own.
 */
package se.sj.android.checkout.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
fun CheckoutSection(
        title: String,
        modifier: Modifier = Modifier,
        verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
        text: String? = null,
        content: @Composable ColumnScope.() -> Unit,
) {
    // The gap between the heading block and the content follows verticalArrangement, and
    // animateContentSize animates size changes.
    Column(
            modifier = modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .animateContentSize(),
            verticalArrangement = verticalArrangement,
    ) {
        Column(
                modifier = Modifier.padding(horizontal = activityContentPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            HeadingText(text = title, style = MaterialTheme.typography.headlineMedium)
            // The body text is drawn only when text is non-null. An empty string still adds a Text
            // and its 8 dp gap.
            text?.let {
                Text(text = text, style = MaterialTheme.typography.bodyLarge)
            }
        }
        // The content runs in the outer ColumnScope, so its children are spaced by
        // verticalArrangement, which is 16 dp by default.
        content()
    }
}

@Preview(showBackground = true)
@Composable
private fun CheckoutSectionPreview() {
    SJPreview {
        CheckoutSection(
                title = "Title",
                text = "Something descriptive that usually doesn't take three lines of text to get" +
                        " across.",
        ) {
            repeat(5) {
                Text(text = "a list item")
            }
        }
    }
}
