package se.sj.android.ui.compose.components.text

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * A text marked as a heading, so screen readers can jump between the headings of a screen.
 */
@Composable
fun HeadingText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        modifier = modifier.semantics { heading() },
        style = style,
        textAlign = textAlign,
    )
}

/**
 * A heading built from composable content laid out in a row, for a title whose parts are animated
 * separately; the whole content is one heading for screen readers.
 */
@Composable
fun HeadingText(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
) {
    Row(modifier = modifier.semantics(mergeDescendants = true) { heading() }) {
        ProvideTextStyle(value = style, content = text)
    }
}
