/*
 * Makes a plain list into a looping wheel picker. The adapter finds the current value's index,
 * shifts it back one place for each whole item height dragged, and hands SJPicker the five items
 * around it, wrapping past either end.
 */
@file:JvmName("SJListPickerKt")

package se.sj.android.ui.compose.components.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun <T> SJListPicker(
    modifier: Modifier = Modifier,
    list: List<T>,
    value: T,
    onValueChange: (value: T) -> Unit,
    itemContent: @Composable (value: T, modifier: Modifier) -> Unit,
    decoration: @Composable (Modifier) -> Unit = ComposableSingletonsSJListPickerKt.lambda1,
) {
    val adapter = SJPicker.Adapter { offset, heightPx ->
        val itemIndex = list.getItemIndexForOffset(
            value = value,
            offset = offset,
            heightPx = heightPx,
        )
        // Two items on each side of the current one, wrapping around the list.
        list.loopingSlice(
            (itemIndex - 2)..(itemIndex + 2),
        )
    }

    SJPicker(
        modifier = modifier,
        adapter = adapter,
        onValueChange = onValueChange,
        itemContent = itemContent,
        decoration = decoration,
    )
}

/**
 * Unlike %, mod maps -1 to size - 1, so indices before the start wrap to the end of the list.
 */
private fun <T> List<T>.loopingSlice(range: IntRange): List<T> = range.map { this[it.mod(size)] }

private fun <T> List<T>.getItemIndexForOffset(
    value: T,
    offset: Float,
    heightPx: Int,
): Int {
    val index = indexOf(value)
    // Example: index 3, offset 100 px and height 48 px give 3 - 2 = 1. toInt truncates toward
    // zero, so a partial drag leaves the index unchanged.
    return index - (offset / heightPx).toInt()
}
