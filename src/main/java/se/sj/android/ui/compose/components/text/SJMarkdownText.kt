/*
 * Shows markdown inside Compose by hosting a classic MarkdownView through AndroidView, plus a
 * preview with sample content.
 */
package se.sj.android.ui.compose.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.markdown.MarkdownView

@Composable
public fun SJMarkdownText(
    modifier: Modifier = Modifier,
    markdown: String,
) {
    // The factory builds the view once per composition slot, while update runs after creation and
    // again whenever markdown changes, sending the whole string each time.
    AndroidView(
        factory = { context ->
            MarkdownView(context)
        },
        modifier = modifier,
        update = { markdownView -> markdownView.setMarkdown(markdown) },
    )
}

@Composable
@Preview(showBackground = true)
internal fun SJMarkdownTextPreview() {
    SJPreview {
        // trimIndent strips the raw string's shared indentation, so the # headings begin their
        // lines.
        SJMarkdownText(
            markdown = """
                # Hi :)
                ## Hi there
                This nice markdown comes from then `SJMarkdownText` component! 
                
                Maybe try chnaging that?!
                
            """.trimIndent()
        )
    }
}
