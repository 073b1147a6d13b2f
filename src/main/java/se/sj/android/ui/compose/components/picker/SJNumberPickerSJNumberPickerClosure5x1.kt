package se.sj.android.ui.compose.components.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws the caller's item decoration inside the picker's text style.
 */
internal class SJNumberPickerSJNumberPickerClosure5x1(
    private val itemDecoration: @Composable (Modifier) -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Suppress("FunctionNaming")
    @Composable
    override fun invoke() {
        itemDecoration(modifier)
    }
}
