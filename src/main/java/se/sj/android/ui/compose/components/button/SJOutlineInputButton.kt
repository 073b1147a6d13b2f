/*
 * Draws a clickable field that looks like an outlined text input. A SJOutlineInputButtonScope is
 * built from the error, value, enabled and container-colour inputs, and it supplies the container,
 * border, label, text and supporting colours that the layout uses. Label, main line and help
 * content are each wrapped in ProvideTextStyle, so these slots take their typography and colour
 * from the field without setting them.
 */
package se.sj.android.ui.compose.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A button drawn like an outlined input field: a click opens a picker instead of a keyboard.
 * With a [text] the small [label] stands above it; without one the [placeholder], else the
 * [label], takes the text's place. [helpTextContent] is shown below the field.
 */
@Composable
fun SJOutlineInputButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingSlot: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    helpTextContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    containerColor: Color = Color.Transparent,
) {
    // hasValue is false for null, empty and whitespace-only text; e.g. "  " counts as no value,
    // the same isNullOrBlank test that decides below whether the small label is shown.
    val scope = SJOutlineInputButtonScope(
        isError = isError,
        hasValue = !text.isNullOrBlank(),
        isDisabled = !enabled,
        containerColor = containerColor,
    )
    Column(modifier = modifier) {
        // Surface handles the click; with enabled false it takes no clicks.
        Surface(
            onClick = onClick,
            enabled = enabled,
            shape = RoundedCornerShape(4.dp),
            color = scope.containerColor,
            border = BorderStroke(1.dp, scope.borderColor),
        ) {
            // The 56 dp minimum height keeps the field as tall as an outlined text field even when
            // it shows one line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                leadingSlot?.invoke()
                // weight(1f) gives the text column all the width left over by the leading slot and
                // the trailing icon.
                Column(modifier = Modifier.weight(1f)) {
                    // The small label is drawn only above a value; with blank text the main line
                    // receives the placeholder and the label instead.
                    if (label != null && !text.isNullOrBlank()) {
                        ProvideTextStyle(MaterialTheme.typography.bodySmall.copy(color = scope.labelColor), label)
                    }
                    ProvideTextStyle(
                        MaterialTheme.typography.bodyLarge.copy(color = scope.textColor),
                        SJOutlineInputButtonSJOutlineInputButtonClosure1x1x1x2x2(text, placeholder, label),
                    )
                }
                trailingIcon?.invoke()
            }
        }
        // Help text is drawn only when given, with 16 dp side insets that line it up with the
        // field's inner padding.
        if (helpTextContent != null) {
            Row(modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp)) {
                ProvideTextStyle(MaterialTheme.typography.bodySmall.copy(color = scope.supportingColor), helpTextContent)
            }
        }
    }
}
