package se.sj.android.ui.compose.components.picker

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

interface SJPicker {

    fun interface Adapter<T> {

        /**
         * offset is in pixels and heightPx is one item's height; a zero heightPx makes the
         * division in list pickers non-finite.
         */
        fun getItemsForOffset(offset: Float, heightPx: Int): List<T>
    }
}

/**
 * A wheel of items that is dragged up and down; the item in the middle, on top of [decoration], is
 * the picked one. When a drag ends the wheel settles on the nearest item and reports it through
 * [onValueChange]. [adapter] gives the five items around the middle for a drag offset.
 */
@Composable
fun <T> SJPicker(
    modifier: Modifier = Modifier,
    adapter: SJPicker.Adapter<T>,
    onValueChange: (T) -> Unit,
    itemContent: @Composable (value: T, modifier: Modifier) -> Unit,
    decoration: @Composable (Modifier) -> Unit,
) {
    val itemHeight = 48.dp
    val heightPx = with(LocalDensity.current) { itemHeight.roundToPx() }
    val animatedOffset = remember { Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()
    val items = adapter.getItemsForOffset(animatedOffset.value, heightPx)
    // The part of an item height that the wheel is dragged beyond the middle item.
    val partialOffset = animatedOffset.value % heightPx
    Box(
        modifier = modifier
            .height(itemHeight * 3)
            .clipToBounds()
            .draggable(
                orientation = Orientation.Vertical,
                state = rememberDraggableState { deltaY ->
                    coroutineScope.launch(block = SJPickerSJPickerClosure1x1(animatedOffset, deltaY))
                },
                onDragStopped = {
                    val target = (animatedOffset.value / heightPx).roundToInt() * heightPx.toFloat()
                    animatedOffset.animateTo(target)
                    val picked = adapter.getItemsForOffset(target, heightPx)[items.size / 2]
                    onValueChange(picked)
                    // The picked item is the middle one from now on, so the wheel starts over from it.
                    animatedOffset.snapTo(0f)
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        decoration(Modifier.fillMaxWidth().height(itemHeight))
        items.forEachIndexed { index, item ->
            itemContent(
                item,
                Modifier
                    .height(itemHeight)
                    .offset { IntOffset(0, ((index - items.size / 2) * heightPx + partialOffset).roundToInt()) },
            )
        }
    }
}
