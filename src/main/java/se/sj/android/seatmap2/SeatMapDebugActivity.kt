package se.sj.android.seatmap2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.ui.compose.theme.SJTheme

/**
 * A debug activity for testing the SeatMap2 rendering.
 */
@AndroidEntryPoint
class SeatMapDebugActivity : Hilt_SeatMapDebugActivity() {
  /**
   * Keyed by passenger id, so a later entry with the same id would replace an earlier one; all
   * nine ids here are distinct.
   */
  private val initialPassengerSeats = listOf(
    SeatMapPassengerSeat("Stig Helmer Olsson", "passenger_1", "1" to "29", "3", "29", emptyList()),
    SeatMapPassengerSeat("Ole Bramserud", "passenger_2", "1" to "30", "3", "30", emptyList()),
    SeatMapPassengerSeat("Herr Storch", "passenger_3", "1" to "14", "3", "14", emptyList()),
    SeatMapPassengerSeat("Fru Storch", "passenger_4", "1" to "13", "3", "13", emptyList()),
    SeatMapPassengerSeat("Fru Storch1", "passenger_5", "1" to "12", "3", "12", emptyList()),
    SeatMapPassengerSeat("Fru Storch2", "passenger_6", "1" to "11", "3", "11", emptyList()),
    SeatMapPassengerSeat("Fru Storch3", "passenger_7", "1" to "10", "3", "10", emptyList()),
    SeatMapPassengerSeat("Fru Storch4", "passenger_8", "1" to "19", "3", "19", emptyList()),
    SeatMapPassengerSeat("Fru Storch6", "passenger_9", "1" to "8", "3", "8", emptyList()),
  ).associateBy { it.passengerId }

  //region Lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Called before setContent so the content is laid out edge to edge from the first frame.
    enableEdgeToEdge()
    setContent {
      // Remembered so seat changes made on the map survive recomposition; the fixed list is only
      // the starting value.
      val passengerSeats = remember { mutableStateOf(initialPassengerSeats) }
      // Rebuilt on every recomposition from the current seats, so the map reflects any seat
      // changes.
      val state = SeatMapState.preview(passengerSeats.value.values.toList(), LocalContext.current.resources)
      val coroutineScope = rememberCoroutineScope()
      // First holds whether the info message is hidden, second its scroll offset in pixels; it
      // starts hidden at offset 0.
      val infoMessagePosition = remember { mutableStateOf(true to 0.0f) }
      // Derived so readers recompose only when the hidden flag flips, not when the offset alone
      // changes.
      val scrollToTopVisible = remember { derivedStateOf { infoMessagePosition.value.first } }
      val scrollState = rememberScrollState()
      SJTheme(
        content = SeatMapDebugActivityOnCreateClosure1x1(
          this,
          scrollState,
          scrollToTopVisible,
          state,
          passengerSeats,
          infoMessagePosition,
          true,
          coroutineScope,
        ),
      )
    }
  }

  //endregion

  companion object {

    fun createIntent(context: Context): Intent = Intent(context, SeatMapDebugActivity::class.java)
  }
}
