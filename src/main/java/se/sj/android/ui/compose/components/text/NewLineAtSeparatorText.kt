package se.sj.android.ui.compose.components.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * A text such as "Stockholm C—Göteborg C" that, when it does not fit on one line, breaks right
 * after [textToNotSeparateBy] instead of inside a name, so each part stays whole. A
 * [contentDescription] replaces what a screen reader reads (e.g. "from A to B").
 */
@Composable
fun NewLineAtSeparatorText(
    modifier: Modifier = Modifier,
    text: String,
    textToNotSeparateBy: String,
    style: TextStyle = LocalTextStyle.current,
    contentDescription: String? = null,
    textAlign: TextAlign? = null,
) {
    // Set once the one-line layout is seen to wrap; the text is then laid out again with the break.
    var breakAtSeparator by remember(text, textToNotSeparateBy) { mutableStateOf(false) }
    Text(
        text = if (breakAtSeparator) text.replaceFirst(textToNotSeparateBy, textToNotSeparateBy + "\n") else text,
        modifier = if (contentDescription != null) {
            modifier.semantics { this.contentDescription = contentDescription }
        } else {
            modifier
        },
        style = style,
        textAlign = textAlign,
        onTextLayout = { layout ->
            if (!breakAtSeparator && layout.lineCount > 1 && text.contains(textToNotSeparateBy)) {
                breakAtSeparator = true
            }
        },
    )
}
