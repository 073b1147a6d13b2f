/*
 * Keeps two composable lambdas that each draw SearchTravelPassScreen with fixed sample state: not
 * loading, an ErrorState with no exception, Stockholm to Malmo, preview passenger data and no
 * corporate agreement, with every callback a no-op. Each lambda first checks whether the composer
 * may skip and, if so, jumps past its group. Otherwise it builds the UiState, passes it through
 * rememberScreenState and calls the screen. The destination-error flag is a MutableState
 * remembered in the composition, so it stays the same object across recompositions.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.composableLambdaInstance
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Station

@Suppress("UnusedVarInitializer", "ClassNaming", "EnumEntryName", "LocalVariableName", "PropertyName", "UNCHECKED_CAST")
object `ComposableSingletons$SearchTravelPassScreenKt` {
  /**
   * Built once and held in this object, so every use shares one lambda instance instead of
   * allocating a new one on each composition; the first argument is the group key tying it to its
   * slot.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    1669687725,
    false,
    { composer: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && composer.skipping) {
        // When the changed flags report no new input and the composer permits skipping, the
        // content emitted before is kept as it is.
        composer.skipToGroupEnd()
      } else {
        SearchTravelPassScreen(
          uiState = rememberScreenState(
            state = SearchTravelPassViewModel.UiState(
              isLoading = false,
              error = ErrorState(
                exception = null,
              ),
              originStation = Station.Stockholm,
              destinationStation = Station.Malmo,
              shouldShowDestinationEmptyInputError = run {
                // Same as remember { mutableStateOf(false) } within a replace group
                composer.startReplaceGroup(-2081822838)
                // Reads the slot at this position; Composer.Empty there means this is the first
                // composition, so a fresh state has to be created.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                  remembered = mutableStateOf(false)
                  // Stores the new state in the slot so later recompositions read the same object
                  // back instead of resetting the flag to false.
                  composer.updateRememberedValue(remembered)
                }
                // Must pair with startReplaceGroup; an unbalanced group would throw off the
                // composer's slot positions for everything after it.
                composer.endReplaceGroup()
                // The slot is untyped, so the value is cast back to the Boolean state stored
                // above.
                remembered as MutableState<Boolean>
              },
              passenger = Passenger.preview(),
              passengers = PassengerCategoryOption.previewList,
              corporateAgreement = SearchTravelPassViewModel.CorporateAgreementState(
                corporateAgreement = null,
              ),
            ),
            previewParams = null,
            composer = composer,
            `$changed` = 8,
            `$default` = 2,
          ),
          navigateToTravelerCategoryPicker = {},
          updatePassenger = { _, _ -> },
          navigateUp = {},
          navigateToJourneySearch = {},
          onSearchTextChanged = {},
          togglePickAgeSheet = {},
          onToggleStudentInformationSheet = {},
          onToggleSeniorInformationSheet = {},
          composer = composer,
          `$changed` = 115043768,
        )
      }
    },
  ) as Function2<Composer, Int, Unit>

  /**
   * Same content as lambda_1 under a different group key, so the two instances keep separate slots
   * and separate remembered state.
   */
  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
    538501819,
    false,
    { composer: Composer, changed: Int ->
      if ((changed and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        SearchTravelPassScreen(
          uiState = rememberScreenState(
            state = SearchTravelPassViewModel.UiState(
              isLoading = false,
              error = ErrorState(
                exception = null,
              ),
              originStation = Station.Stockholm,
              destinationStation = Station.Malmo,
              shouldShowDestinationEmptyInputError = run {
                // Same as remember { mutableStateOf(false) } within a replace group
                composer.startReplaceGroup(-574233173)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                  remembered = mutableStateOf(false)
                  composer.updateRememberedValue(remembered)
                }
                composer.endReplaceGroup()
                remembered as MutableState<Boolean>
              },
              passenger = Passenger.preview(),
              passengers = PassengerCategoryOption.previewList,
              corporateAgreement = SearchTravelPassViewModel.CorporateAgreementState(
                corporateAgreement = null,
              ),
            ),
            previewParams = null,
            composer = composer,
            `$changed` = 8,
            `$default` = 2,
          ),
          navigateToTravelerCategoryPicker = {},
          updatePassenger = { _, _ -> },
          navigateUp = {},
          navigateToJourneySearch = {},
          onSearchTextChanged = {},
          togglePickAgeSheet = {},
          onToggleStudentInformationSheet = {},
          onToggleSeniorInformationSheet = {},
          composer = composer,
          `$changed` = 115043768,
        )
      }
    },
  ) as Function2<Composer, Int, Unit>
}
