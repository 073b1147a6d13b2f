package se.sj.android.seatmap2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The whole train in small: every carriage of [state] in a row that scrolls with the seat map.
 * Clicking a carriage scrolls the seat map to it and then reports its number through
 * [onCarriageClick].
 */
@Composable
internal fun Overview(
    modifier: Modifier = Modifier,
    state: TrainOverviewState,
    mapScrollState: ScrollState,
    overviewScrollState: ScrollState,
    divider: @Composable (Modifier) -> Unit = ComposableSingletons.OverviewTrainKt.lambda_1,
    onCarriageClick: (String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Where each carriage starts in the row and the row's width, to turn a click into the same
    // relative position of the seat map.
    val carriageOffsets = remember(state) { mutableMapOf<String, Float>() }
    val rowWidth = remember { mutableFloatStateOf(0f) }
    val scrollTarget = remember { mutableFloatStateOf(0f) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(overviewScrollState)
            .padding(horizontal = 16.dp)
            .height(IntrinsicSize.Min)
            .onPlaced { rowWidth.floatValue = it.size.width.toFloat() },
        verticalAlignment = Alignment.Bottom,
    ) {
        state.carriages.forEachIndexed { index, carriage ->
            if (index > 0) {
                divider(Modifier.fillMaxHeight().padding(vertical = 4.dp))
            }
            OverviewCarriage(
                modifier = Modifier.onPlaced {
                    carriageOffsets[carriage.carriageNumber] = it.positionInParent().x
                },
                state = carriage,
                hasSelectedSeats = carriage.carriageNumber == state.carriageWithSelectedSeats,
            ) { carriageNumber ->
                val width = rowWidth.floatValue
                val offset = carriageOffsets[carriageNumber] ?: return@OverviewCarriage
                if (width > 0f) {
                    scrollTarget.floatValue = offset / width * (mapScrollState.maxValue + mapScrollState.viewportSize)
                    coroutineScope.launch {
                        OverviewTrainScrollToCarriageOnClickClosure2x1(mapScrollState, scrollTarget).invoke(this)
                    }
                }
                onCarriageClick(carriageNumber)
            }
        }
    }
}
