/*
 * Renders a full-width, flat, rounded Material 3 button whose only content is a text label,
 * wrapped in a delete-specific theme, plus a preview that shows it inside the app theme.
 */
package se.sj.android.ui.compose.components.button

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.SJDeleteButtonTheme
import se.sj.android.ui.compose.theme.SJTheme

/**
 * A button for deleting or removing items, styled by [SJDeleteButtonTheme].
 */
@Composable
fun SJDeleteButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
) {
    SJDeleteButtonTheme {
        Button(
            onClick = onClick,
            modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp),
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        ) {
            Text(text = text)
        }
    }
}

@Composable
fun PreviewSJDeleteButton() {
    SJTheme {
        SJDeleteButton(
            onClick = {},
            enabled = true,
            text = "Cancel trip",
        )
    }
}
