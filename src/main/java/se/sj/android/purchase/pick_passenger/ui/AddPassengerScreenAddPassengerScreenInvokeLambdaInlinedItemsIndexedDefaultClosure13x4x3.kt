/*
 * Renders one row of the add-passenger lazy list. It looks up the AddPassengerItem at the given
 * position and composes the matching input from the captured AddPassengerScreenState and
 * callbacks. Two MutableIntState holders receive the positions of the travel category and names
 * rows when those rows compose. The MutableState of AddPassengerBottomSheet, the coroutine scope
 * and the focus manager are handed to helper closures for the rows that need them.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.button.SJDeleteButton

/**
 * Holds every value the rows need as constructor fields, so a single instance can compose any row
 * of the list.
 */
internal class AddPassengerScreenAddPassengerScreenInvokeLambdaInlinedItemsIndexedDefaultClosure13x4x3(
  private val items: List<AddPassengerItem>,
  private val state: AddPassengerScreenState,
  private val onProfileSettingsExpanded: () -> Unit,
  private val currentVisibleBottomSheetDelegate: MutableState<AddPassengerBottomSheet>,
  private val onFirstNameUpdate: (String) -> Unit,
  private val onLastNameUpdate: (String) -> Unit,
  private val onSpecialNeedSelected: (SpecialNeed) -> Unit,
  private val onSavePassengerUpdate: (Boolean) -> Unit,
  private val onShowRemovePassengerWarning: () -> Unit,
  private val ageIndexStateDelegate: MutableIntState,
  private val coroutineScope: CoroutineScope,
  private val focusManager: FocusManager,
  private val onUpdateShouldEarnPoints: (Boolean) -> Unit,
  private val onPickTravelPass: () -> Unit,
  private val onInterRailReferenceChanged: (String) -> Unit,
  private val onRemoveInterRailReference: () -> Unit,
  private val nameIndexStateDelegate: MutableIntState,
) : @Composable (LazyItemScope, Int) -> Unit {

  /**
   * The index comes from the lazy list and must be a valid position in items, otherwise the lookup
   * throws IndexOutOfBoundsException.
   */
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    with(scope) {
      when (val item = items[index]) {
        AddPassengerItem.ProfileTitle ->
          ProfileTitle(
            state = state.profileState,
            onClick = onProfileSettingsExpanded,
          )
        AddPassengerItem.TravelCategory -> {
          // Records where the travel category row sits in the list. The value only changes when
          // this row is actually composed, so until then it keeps whatever value it held before.
          ageIndexStateDelegate.intValue = index
          TravelCategoryInput(
            state = state.travelCategoryInputState,
            onCategoryClick =
              AddPassengerScreenAddPassengerScreenClosure13x4x1x1(
                coroutineScope,
                focusManager,
                currentVisibleBottomSheetDelegate,
              ),
            onAgeClick =
              AddPassengerScreenAddPassengerScreenClosure13x4x1x2(
                coroutineScope,
                focusManager,
                currentVisibleBottomSheetDelegate,
              ),
            onPassengerCategoryTypeMoreInfoClick =
              remember(currentVisibleBottomSheetDelegate) {
                // Remembered against the sheet state, so the same callback object survives
                // recompositions. The category and age callbacks above are rebuilt on every
                // composition.
                AddPassengerScreenAddPassengerScreenClosure13x4x1x3x1(currentVisibleBottomSheetDelegate)
              },
          )
        }

        // When showChildInLapInfoBanner turns false, the content fades and shrinks before it is
        // removed. When it turns true, it fades in and expands at the same time.
        AddPassengerItem.ChildInLap ->
          AnimatedVisibility(
            visible = state.showChildInLapInfoBanner,
            enter = fadeIn() + expandVertically(),
            exit = shrinkVertically() + fadeOut(),
            label = "Child in lap input animation",
            content =
              AddPassengerScreenAddPassengerScreenClosure13x4x1x4(currentVisibleBottomSheetDelegate),
          )

        // The dividers wrap both the SJ Prio section and the Interrail block, so they stay visible
        // even when the SJ Prio input is hidden.
        AddPassengerItem.SJPrioCommuter ->
          Column {
            HorizontalDivider()

            AnimatedVisibility(
              visible = state.shouldShowSJPrioInput,
              enter = fadeIn() + expandVertically(),
              exit = shrinkVertically() + fadeOut(),
              label = "SJ Prio input animation",
              content =
                AddPassengerScreenAddPassengerScreenClosure13x4x1x5x1(
                  state,
                  onUpdateShouldEarnPoints,
                  coroutineScope,
                  focusManager,
                  currentVisibleBottomSheetDelegate,
                ),
            )

            // The content closure gets true while an InterRail reference is set and false when it
            // is null. Each change between the two animates.
            AnimatedContent(
              targetState = state.interRailReference != null,
              label = "Animate Interrail/Eurail input",
              content =
                AddPassengerScreenAddPassengerScreenClosure13x4x1x5x2(
                  state,
                  onPickTravelPass,
                  onInterRailReferenceChanged,
                  onRemoveInterRailReference,
                ),
            )

            HorizontalDivider()
          }
        AddPassengerItem.Names -> {
          // Records the names row position in the same way as the travel category row, and is
          // likewise written only when this row composes.
          nameIndexStateDelegate.intValue = index

          NameInput(
            state = state.nameInputState,
            onFirstNameUpdate = onFirstNameUpdate,
            onLastNameUpdate = onLastNameUpdate,
          )
        }
        AddPassengerItem.SpecialNeeds ->
          SpecialNeedPicker(
            modifier = Modifier.padding(vertical = 16.dp),
            state = state.specialNeedsPickerState,
            onSpecialNeedSelected = onSpecialNeedSelected,
            onSpecialNeedMoreInfoClicked =
              remember(currentVisibleBottomSheetDelegate) {
                // Remembered on the same key as the category info callback, so it is recreated
                // only if a different sheet state instance is passed.
                AddPassengerScreenAddPassengerScreenClosure13x4x1x6x1(currentVisibleBottomSheetDelegate)
              },
          )
        // A bare separator row with no state or callbacks.
        AddPassengerItem.Divider -> HorizontalDivider()
        AddPassengerItem.SavePassenger ->
          SavePassengerSwitch(
            state = state.savePassengerState,
            onSavePassengerUpdate = onSavePassengerUpdate,
          )
        AddPassengerItem.RemovePassenger -> {
          // The resolved text is used as the button label. Tapping only invokes
          // onShowRemovePassengerWarning; nothing is removed in this code.
          val contentDescription =
            stringResource(R.string.purchase_editPassengerScreen_removeTravellerAction)
          SJDeleteButton(
            onClick = onShowRemovePassengerWarning,
            text = contentDescription,
          )
        }
      }
    }
  }
}
