/*
 * Draws one list-picker preview item as its number in Text, centred horizontally.
 */
package se.sj.android.ui.compose.components.picker

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class SJNumberPickerSJListPickerPreviewClosure1x1x1x2(
    private val columnScope: ColumnScope,
) : @Composable (Int, Modifier) -> Unit {
    @Suppress("FunctionNaming")
    @Composable
    override fun invoke(
        index: Int,
        modifier: Modifier,
    ) {
        Text(
            text = "$index",
            modifier = columnScope.run {
                modifier.align(Alignment.CenterHorizontally)
            },
        )
    }
}
