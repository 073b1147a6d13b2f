/*
 * Launches a Compose seat map screen filled with a fixed set of nine passenger seats. onCreate
 * keeps the seats in remembered state and rebuilds a preview SeatMapState from them on each
 * composition. It then hands that state, a scroll state and a shared info-message position to one
 * content closure. The trackIsNotVisible modifier writes that position whenever a node is laid
 * out, and the scroll button content reads it to scroll back to the message. The other composables
 * draw a pill-shaped button and two info banners with fixed content.
 */
package se.sj.android.seatmap2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.ui.compose.components.card.InfoBanner
import se.sj.android.ui.compose.components.card.InfoBannerState
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

/**
 * A debug activity for testing the SeatMap2 rendering.
 */
@AndroidEntryPoint
class SeatMapDebugActivity : Hilt_SeatMapDebugActivity() {
  /**
   * associateBy keys the entries by passengerId, so a duplicate id would keep only the last entry;
   * the nine ids here are all distinct, which gives nine entries.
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
    // Runs before setContent, so the window is already edge to edge when the content is first
    // composed.
    enableEdgeToEdge()
    setContent {
      // The map sits in remembered state, so it survives recomposition; assigning a new map
      // recomposes this block and rebuilds the preview state below.
      val passengerSeats = remember { mutableStateOf(initialPassengerSeats) }
      // This state is not remembered, so it is rebuilt from the current seats and resources on
      // every recomposition of this block.
      val state = SeatMapState.preview(passengerSeats.value.values.toList(), LocalContext.current.resources)
      val coroutineScope = rememberCoroutineScope()
      // Starts as (true, 0f). The first value says the info message is hidden and the second is
      // its y in the root, and trackIsNotVisible overwrites both.
      val infoMessagePosition = remember { mutableStateOf(true to 0.0f) }
      // derivedStateOf notifies readers only when the hidden flag changes, so moving the message
      // without crossing the edge does not recompose them.
      val scrollToTopVisible = remember { derivedStateOf { infoMessagePosition.value.first } }
      val scrollState = rememberScrollState()
      // Everything the screen needs, plus a literal true, is captured in one closure object that
      // becomes the theme's content.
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

    /**
     * The intent carries no extras, so the screen always starts from the fixed seats above.
     */
    fun createIntent(context: Context): Intent = Intent(context, SeatMapDebugActivity::class.java)
  }
}

/**
 * On every global layout pass this modifier reports whether the node's top edge lies below the
 * bottom of the root, together with that y. For example, with a root height of 2000, y 2100 gives
 * (true, 2100f) and y 500 gives (false, 500f). Only the top edge is compared, so a node that is
 * partly cut off at the bottom still counts as visible.
 */
public fun Modifier.trackIsNotVisible(isHidden: MutableState<Pair<Boolean, Float>>): Modifier {
    return onGloballyPositioned {
        val boundsInRoot = it.findRootCoordinates()

        val rootY = boundsInRoot.size.height
        val positionInRoot = it.positionInRoot()

        // Pair compares by value and mutableStateOf compares structurally by default, so writing
        // an unchanged pair does not notify readers.
        isHidden.value = Pair(positionInRoot.y > rootY, positionInRoot.y)
    }
}

@Composable
public fun ScrollToHiddenInfoMessageAction(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The button is pill-shaped through 50 percent corner rounding. It uses filled tonal colors
    // with the container and content colors replaced by the palette's dark sky pair, plus elevated
    // button elevation. Its content lambda is empty.
    Button(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.filledTonalButtonColors().copy(
            containerColor = SJPalette.skyDark.color(),
            contentColor = SJPalette.onSkyDark.color()
        ),
        elevation = ButtonDefaults.elevatedButtonElevation(),
        content = {
        }
    )
}

@Composable
public fun PlaceHolderWarning(modifier: Modifier = Modifier) {
    // Shows a banner with a fixed placeholder title and body and a callback that does nothing.
    InfoBanner(
        Modifier,
        InfoBannerState(
            "Lorem ipsum dolor sit amet",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud " +
                "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute " +
                "irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla " +
                "pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia " +
                "deserunt mollit anim id est laborum. sunt in culpa qui officia deserunt mollit anim " +
                "id est laborum sunt in culpa qui officia deserunt mollit anim id est laborum sunt in " +
                "culpa qui officia deserunt mollit anim id est laborum"
        ),
        {
        }
    )
}

@Composable
public fun UncertainSeatWarning(modifier: Modifier = Modifier) {
    // The title, description and action label come from string resources; the third text is a
    // fixed placeholder, and the callback does nothing.
    InfoBanner(
        modifier,
        InfoBannerState(
            stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_title),
            stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_description),
            "Lorem ipsum här ska det fyllas på med text",
            stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_action),
            true
        ),
        {}
    )
}
