package se.sj.android.ui.compose.components.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shows either:
 * - [value]: if it's not null or blank
 * - [placeholder]: if [value] is null or blank
 * - [label]: if [placeholder] is null
 */
internal class SJOutlineInputButtonSJOutlineInputButtonClosure1x1x1x2x2(
    val value: String?,
    val placeholder: (@Composable () -> Unit)?,
    val label: (@Composable () -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // A blank string counts as no value, so whitespace-only input falls through to the
        // placeholder or label.
        if (!value.isNullOrBlank()) {
            Text(text = value)
        }
        else if (placeholder != null) {
            placeholder()
        }
        else if (label != null) {
            // Reached only when the value is empty and there is no placeholder; if the label is
            // also null, nothing is drawn.
            label()
        }
    }
}
