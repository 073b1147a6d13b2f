/*
 * Composable content for the seat map debug screen, held as a class whose fields carry the
 * screen's state. In a vertically scrolling column, it lays out the seat map, the selected-seats
 * indicator, a row and the info message. Content pinned to the bottom appears while
 * scrollToTopVisible is true and is built from coroutineScope, scrollState and
 * infoMessagePosition. Moving passengers in the seat map rewrites passengerSeats.
 */
package se.sj.android.seatmap2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.seatmap2.repository.SelectedSeatsIndicator

/**
 * Content of the seat map debug screen: the seat map of [state], the passengers' seats and the
 * uncertain-seat info message, with a button that scrolls to the message while it is below the
 * screen.
 */
internal class SeatMapDebugActivityOnCreateClosure1x1(
  private val activity: SeatMapDebugActivity,
  private val scrollState: ScrollState,
  private val scrollToTopVisible: State<Boolean>,
  private val state: SeatMapState,
  private val passengerSeats: MutableState<Map<String, SeatMapPassengerSeat>>,
  private val infoMessagePosition: MutableState<Pair<Boolean, Float>>,
  private val showInfoMessage: Boolean,
  private val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // The effect is keyed on the activity, so its dispose action runs when the activity changes or
    // when this content leaves composition.
    DisposableEffect(activity) {
      SeatMapDebugActivityOnCreateInvokeLambdaInlinedOnDisposeClosure1x1x3x1()
    }
    Surface(modifier = Modifier.fillMaxSize()) {
      // safeDrawingPadding keeps both the scrolling column and the pinned bottom content clear of
      // system bars and cutouts.
      Box(modifier = Modifier.safeDrawingPadding()) {
        Column(
          modifier = Modifier.verticalScroll(scrollState),
          verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
          // moves maps a passenger id to a new seat id. For example, {p1 to 12B} changes only p1's
          // entry. Ids in moves that are absent from passengerSeats are dropped, since only
          // existing entries are mapped.
          SeatMap(
            state = state,
            onMovePassengers = { moves ->
              // Only the moved passengers get new seat ids; the others keep theirs.
              passengerSeats.value = passengerSeats.value.mapValues { (passengerId, seat) ->
                moves[passengerId]?.let { seatId -> seat.copy(seatId = seatId) } ?: seat
              }
            },
          )
          // The indicator reads state.passengerSeats, not the passengerSeats map that moves
          // update.
          SelectedSeatsIndicator(
            modifier = Modifier.padding(horizontal = 16.dp),
            selectedSeats = state.passengerSeats,
          )
          Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = ComposableSingletonsSeatMapDebugActivityKtClosure2,
          )
          // infoMessagePosition is handed both to trackIsNotVisible here and to the bottom
          // content, which links the message's visibility to that content.
          AnimatedVisibility(
            modifier = Modifier
              .padding(horizontal = 16.dp)
              .trackIsNotVisible(infoMessagePosition),
            visible = showInfoMessage,
            content = ComposableSingletonsSeatMapDebugActivityKtClosure,
          )
        }
        // Placed after the column in the Box, so it draws on top, aligned to the bottom centre
        // with a 16 dp inset.
        AnimatedVisibility(
          modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(16.dp),
          visible = scrollToTopVisible.value,
          content = SeatMapDebugActivityOnCreateClosure1x1x2x4(coroutineScope, scrollState, infoMessagePosition),
        )
      }
    }
  }
}
