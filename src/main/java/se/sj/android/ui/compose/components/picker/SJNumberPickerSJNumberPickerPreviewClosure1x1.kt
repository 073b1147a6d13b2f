/*
 * Renders a number picker over a fixed range whose value lives in the given mutable int state.
 */
package se.sj.android.ui.compose.components.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/**
 * Preview content: a number picker over [range] bound to [numberPreviewItem].
 */
internal class SJNumberPickerSJNumberPickerPreviewClosure1x1(
    private val range: IntRange,
    private val numberPreviewItem: MutableIntState,
) : @Composable () -> Unit {
    @Suppress("FunctionNaming")
    @Composable
    override fun invoke() {
        // Both onValueChange and onDone write the same state, so either path updates the shown
        // value.
        SJNumberPicker(
            range = range,
            value = numberPreviewItem.intValue,
            onValueChange = { numberPreviewItem.intValue = it },
            onDone = { numberPreviewItem.intValue = it },
        )
    }
}
