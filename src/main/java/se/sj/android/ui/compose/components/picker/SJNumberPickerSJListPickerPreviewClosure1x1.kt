/*
 * Holds a list and a mutable int state and renders a list picker whose selection is read from and
 * written back to that state, so the preview follows each change.
 */
package se.sj.android.ui.compose.components.picker

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/**
 * Preview content: a list picker over [list] bound to [listPreviewItem], items centred in a column.
 */
internal class SJNumberPickerSJListPickerPreviewClosure1x1(
    private val list: List<Int>,
    private val listPreviewItem: MutableIntState,
) : @Composable () -> Unit {
    @Suppress("FunctionNaming")
    @Composable
    override fun invoke() {
        Column {
            // Each change goes straight into listPreviewItem, which recomposes this content with
            // the new value.
            SJListPicker(
                list = list,
                value = listPreviewItem.intValue,
                onValueChange = { listPreviewItem.intValue = it },
                itemContent = SJNumberPickerSJListPickerPreviewClosure1x1x1x2(this),
            )
        }
    }
}
