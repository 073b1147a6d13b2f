/*
 * Builds the night-train offer selection UI. A compartment picker comes first. Once a seat offer
 * is selected, class and flexibility pickers follow; once a bed offer is selected, comfort, an
 * optional shared-compartment gender picker and a night-train flexibility picker follow. The six
 * sub-states are bundled in one NightTrainOfferPickerState, and choices are reported to the caller
 * through callbacks. Each branch gathers guillotine-window flags from its child pickers in local
 * MutableState holders and combines them to decide whether a remarks text appears under the
 * pickers.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.departure.BaseDepartureDetailsViewModel.NightTrainBedOffer
import se.sj.android.departure.BaseDepartureDetailsViewModel.NightTrainOffer
import se.sj.android.departure.BaseDepartureDetailsViewModel.NightTrainSeatOffer
import se.sj.android.departure.R
import se.sj.android.departure.ui.ClassPickerState
import se.sj.android.departure.ui.FlexibilityPickerState
import se.sj.android.departure.ui.ClassOfferPicker
import se.sj.android.departure.ui.FlexibilityPicker
import se.sj.android.departure.ui.rememberClassPickerState
import se.sj.android.departure.ui.rememberFlexibilityPickerState
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.ui.compose.components.SJPreview

/**
 * Remembers state for [NightTrainOfferPicker].
 *
 * @param compartmentPickerState The state for picking a compartment.
 * @param classPickerState The state for picking a class when seat offer is selected.
 * @param flexibilityPickerState The state for picking a flexibility when seat offer is selected.
 * @param comfortPickerState The state for picking a comfort when bed offer is selected.
 * @param sharedCompartmentPickerState The state for picking gender when a shared compartment is selected.
 * @param nightTrainFlexibilityPickerState The state for picking flexibility when bed offer is selected.
 */
@Composable
public fun rememberNightTrainOfferPickerState(
  compartmentPickerState: NightTrainCompartmentPickerState,
  classPickerState: ClassPickerState,
  flexibilityPickerState: FlexibilityPickerState,
  comfortPickerState: NightTrainComfortPickerState,
  sharedCompartmentPickerState: NightTrainSharedCompartmentPickerState,
  nightTrainFlexibilityPickerState: NightTrainFlexibilityPickerState,
): NightTrainOfferPickerState {
  // The six sub-states are the remember keys, so a new NightTrainOfferPickerState is built only
  // when a key differs from the previous composition; otherwise the same wrapper instance is
  // returned across recompositions.
  return remember(
    compartmentPickerState,
    classPickerState,
    flexibilityPickerState,
    comfortPickerState,
    sharedCompartmentPickerState,
    nightTrainFlexibilityPickerState,
  ) {
    NightTrainOfferPickerState(
      compartmentPickerState = compartmentPickerState,
      classPickerState = classPickerState,
      flexibilityPickerState = flexibilityPickerState,
      comfortPickerState = comfortPickerState,
      sharedCompartmentPickerState = sharedCompartmentPickerState,
      nightTrainFlexibilityPickerState = nightTrainFlexibilityPickerState,
    )
  }
}

/**
 * Renders whichever sections fit the compartment picker's selected option, reading all selections
 * from state. Each callback is forwarded unchanged to the child picker that raises it;
 * onFetchGenderTypes goes only to the shared-compartment picker.
 */
@Composable
public fun NightTrainOfferPicker(
  modifier: Modifier = Modifier,
  state: NightTrainOfferPickerState,
  onSelectedNightTrainOffer: (NightTrainOffer) -> Unit,
  onSelectedClass: (ClassOffer) -> Unit,
  onSelectedFlexibility: (FlexibilityOffer) -> Unit,
  onSelectedComfortOffer: (ComfortOffer) -> Unit,
  onSelectedGenderCode: (GenderCode?) -> Unit,
  onFetchGenderTypes: () -> Unit,
  onShowComfortOfferDetails: (offerId: String) -> Unit,
  onAboutComfortClick: () -> Unit,
  onAboutFlexibilityClick: () -> Unit,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    NightTrainCompartmentPicker(
      modifier = Modifier,
      state = state.compartmentPickerState,
      onNightTrainOfferSelected = onSelectedNightTrainOffer,
    )
    // Show the remaining options once a compartment type is selected
    when (state.compartmentPickerState.selectedOption) {
      is NightTrainSeatOffer -> {
        // The divider above the class picker is drawn only while no class is selected.
        if (state.classPickerState.selectedClassState == null) Divider()
        // The flag holder is created inside this when branch, so switching to a bed offer drops it
        // from composition, and returning to a seat offer starts it again at false.
        val isGuillotineWindow = remember { mutableStateOf(false) }
        // ClassOfferPicker receives the MutableState itself rather than its value, and the value
        // is read after both pickers have been composed.
        ClassOfferPicker(
          state = state.classPickerState,
          onSelectedClass = onSelectedClass,
          onAboutClick = onAboutComfortClick,
          isGuillotineWindow = isGuillotineWindow,
        )
        Divider()
        val isGuillotineWindowFlexibility = remember { mutableStateOf(false) }
        FlexibilityPicker(
          state = state.flexibilityPickerState,
          onSelectedFlexibility = onSelectedFlexibility,
          onAboutClick = onAboutFlexibilityClick,
          isGuillotineWindow = isGuillotineWindowFlexibility,
        )
        // If either the class picker flag or the flexibility picker flag is true, the remarks text
        // may show, provided the state also reports remarks.
        val hasGuillotineWindow = isGuillotineWindow.value || isGuillotineWindowFlexibility.value
        ComfortAndFlexibilityRemarksInformationSection(state, hasGuillotineWindow)
      }

      is NightTrainBedOffer -> {
        // The bed-offer flags are remembered separately from the seat-offer ones, so neither
        // branch sees the other's values.
        HorizontalDivider()
        val comfortHasGuillotineWindow = remember { mutableStateOf(false) }
        NightTrainComfortPicker(
          state = state.comfortPickerState,
          onSelectedComfortOffer = onSelectedComfortOffer,
          onShowComfortOfferDetails = onShowComfortOfferDetails,
          hasGuillotineWindow = comfortHasGuillotineWindow,
        )
        // If no comfort offer is selected, the safe call yields null and the comparison is false,
        // so the gender picker stays hidden.
        if (state.comfortPickerState.selectedComfortOffer?.isSharedCompartment == true) {
          HorizontalDivider()
          NightTrainSharedCompartmentPicker(
            state = state.sharedCompartmentPickerState,
            onSelectedGenderCode = onSelectedGenderCode,
            onFetchGenderTypes = onFetchGenderTypes,
          )
        }
        // The divider depends on the comfort and gender selections; see showFlexibilityDivider
        // below.
        if (state.showFlexibilityDivider()) Divider()
        val nightTrainFlexibilityHasGuillotineWindow = remember { mutableStateOf(false) }
        NightTrainFlexibilityPicker(
          state = state.nightTrainFlexibilityPickerState,
          onSelectedFlexibility = onSelectedFlexibility,
          onAboutFlexibilityClick = onAboutFlexibilityClick,
          isGuillotineWindow = nightTrainFlexibilityHasGuillotineWindow,
        )
        // Combines the comfort picker flag and the night-train flexibility picker flag in the same
        // way as the seat branch.
        val hasGuillotineWindow =
          comfortHasGuillotineWindow.value || nightTrainFlexibilityHasGuillotineWindow.value
        ComfortAndFlexibilityRemarksInformationSection(state, hasGuillotineWindow)
      }

      // With nothing selected yet, only the compartment picker is shown.
      null -> Unit
    }
  }
}

@Composable
private fun ComfortAndFlexibilityRemarksInformationSection(
  state: NightTrainOfferPickerState,
  hasGuillotineWindow: Boolean,
) {
  // For example, a guillotine window with hasGotComfortOrFlexRemarks false hides the text unless
  // shouldShowComfortAndFlexRemarksInformation is true. The forced flag shows it whatever the
  // window flags are.
  val show =
    (hasGuillotineWindow && state.hasGotComfortOrFlexRemarks) ||
      state.shouldShowComfortAndFlexRemarksInformation
  // AnimatedVisibility animates the text in and out as show changes instead of removing it
  // abruptly.
  AnimatedVisibility(
    visible = show,
  ) {
    ComfortAndFlexibilityRemarksInformation()
  }
}

@Composable
internal fun ComfortAndFlexibilityRemarksInformation(
  modifier: Modifier = Modifier,
) {
  // The single string resource is drawn in the secondary onSurfaceVariant colour with bodyMedium
  // typography.
  Text(
    text = stringResource(R.string.purchase_ticketSelection_flexibilityOnDifferentSegmentDescription),
    modifier = modifier,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodyMedium,
  )
}

/**
 * A divider goes above the flexibility picker when a comfort offer that is not a shared
 * compartment is selected, or when a gender code is selected.
 */
private fun NightTrainOfferPickerState.showFlexibilityDivider(): Boolean {
  // For example, if a shared compartment is selected without a gender, hasComfortOffer is true but
  // hasSharedCompartment is also true, so the result is false until a gender code is set.
  val hasGenderCode = sharedCompartmentPickerState.selectedGenderCode != null
  val hasComfortOffer = comfortPickerState.selectedComfortOffer != null
  val hasSharedCompartment = comfortPickerState.selectedComfortOffer?.isSharedCompartment == true
  // With nothing selected, both sides are false and no divider is drawn. A non-shared comfort
  // offer makes the result true whatever the gender code is.
  return (hasComfortOffer && !hasSharedCompartment) || hasGenderCode
}

@SJPreview
@Composable
public fun NightTrainOfferPickerPreview() {
  SJPreview {
    Column(
      Modifier
        .padding(16.dp),
    ) {
      // SeatOffer.preview() with empty lists, a null argument and MONEY pricing gives the
      // compartment picker preview data.
      val state = rememberNightTrainCompartmentPickerState(SeatOffer.preview(), emptyList(), null, PriceType.MONEY, emptyList())
      // The wrapper state is constructed directly here rather than through
      // rememberNightTrainOfferPickerState. A new wrapper is therefore made on each recomposition,
      // while each sub-state comes from its own remember function.
      NightTrainOfferPicker(
        state = NightTrainOfferPickerState(
          compartmentPickerState = state,
          classPickerState = rememberClassPickerState(),
          flexibilityPickerState = rememberFlexibilityPickerState(),
          comfortPickerState = rememberNightTrainComfortPickerState(),
          sharedCompartmentPickerState = rememberNightTrainSharedCompartmentPickerState(),
          nightTrainFlexibilityPickerState = rememberNightTrainFlexibilityPickerState(PriceType.MONEY, null, null, null, null, false, false),
        ),
        onSelectedNightTrainOffer = {},
        onSelectedClass = {},
        onSelectedFlexibility = {},
        onSelectedComfortOffer = {},
        onSelectedGenderCode = {},
        onFetchGenderTypes = {},
        onShowComfortOfferDetails = {},
        onAboutComfortClick = {},
        onAboutFlexibilityClick = {},
      )
    }
  }
}

@SJPreview
@Composable
public fun NightTrainOfferPickerSpecialNeedsPreview() {
  SJPreview {
    Column(
      Modifier
        .padding(16.dp),
    ) {
      // Uses the same compartment data and pricing as the preview above.
      val state = rememberNightTrainCompartmentPickerState(SeatOffer.preview(), emptyList(), null, PriceType.MONEY, emptyList())
      // The sub-states and no-op callbacks match those of NightTrainOfferPickerPreview, so both
      // previews render the same starting layout.
      NightTrainOfferPicker(
        state = NightTrainOfferPickerState(
          compartmentPickerState = state,
          classPickerState = rememberClassPickerState(),
          flexibilityPickerState = rememberFlexibilityPickerState(),
          comfortPickerState = rememberNightTrainComfortPickerState(),
          sharedCompartmentPickerState = rememberNightTrainSharedCompartmentPickerState(),
          nightTrainFlexibilityPickerState = rememberNightTrainFlexibilityPickerState(PriceType.MONEY, null, null, null, null, false, false),
        ),
        onSelectedNightTrainOffer = {},
        onSelectedClass = {},
        onSelectedFlexibility = {},
        onSelectedComfortOffer = {},
        onSelectedGenderCode = {},
        onFetchGenderTypes = {},
        onShowComfortOfferDetails = {},
        onAboutComfortClick = {},
        onAboutFlexibilityClick = {},
      )
    }
  }
}
