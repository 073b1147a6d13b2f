/*
 * A lazy-list item that offers three ways to add a travel pass: a list of travel pass types, an
 * optional employee card row and an Interrail row. Picking a type launches a coroutine block that
 * gets the screen state, the chosen type, the focus manager and both sheet states. The two rows
 * only open sheets. Each row writes to the shared currentVisibleBottomSheet state, which decides
 * which bottom sheet the screen shows.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.purchase.pick_passenger.R

/**
 * List item with the options for adding a travel pass: the travel pass types,
 * the employee card (when available) and Interrail.
 */
internal class PickTravelPassScreenPickTravelPassScreenClosure7x2(
  private val state: PickTravelPassScreenState,
  private val modifier: Modifier,
  private val findTravelPassState: FindTravelPassBottomSheetState,
  private val coroutineScope: CoroutineScope,
  private val focusManager: FocusManager,
  private val currentVisibleBottomSheet: MutableState<PickTravelPassBottomSheet>,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // Selecting a type does not do its work inside composition. It launches the work in the given
    // coroutine scope, so the callback returns at once and the block can suspend.
    AddNewTravelPass(
      modifier = Modifier.padding(top = 32.dp),
      travelPassTypes = state.travelPassTypes,
      onTravelPassTypeSelected = { type ->
        coroutineScope.launch(
          block = PickTravelPassScreenPickTravelPassScreenClosure7x2x1x1(
            state,
            type,
            focusManager,
            findTravelPassState,
            currentVisibleBottomSheet,
          ),
        )
      },
    )

    // The employee card row and its divider appear only when showImportEmployeePass is true.
    // Otherwise the Interrail divider follows the type list directly.
    if (state.showImportEmployeePass) {
      HorizontalDivider()
      // The remember call is keyed on findTravelPassState. The click lambda is rebuilt only when
      // that sheet state instance changes, so clickable receives a stable onClick across
      // recompositions.
      val onEmployeeCardActionClicked: () -> Unit = remember(findTravelPassState) {
        {
          // The sheet is given the employee card config before FindTravelPass is marked as the
          // visible sheet.
          findTravelPassState.showSheet(cardConfig = CardConfig.employeeCard)
          currentVisibleBottomSheet.value = PickTravelPassBottomSheet.FindTravelPass
        }
      }
      // Clickable comes before padding in the chain, so the touch target also covers the 16dp
      // vertical padding.
      Row(
        modifier = modifier
          .clickable(
            onClickLabel = stringResource(
              id = R.string.purchase_addTravelPassScreen_employeeCardAction_voice,
            ),
            role = Role.Button,
            onClick = onEmployeeCardActionClicked,
          )
          .fillMaxWidth()
          .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // A weight of 1f lets the label fill the width left over after the chevron, which keeps
        // the icon at the end.
        Text(
          text = stringResource(R.string.purchase_addTravelPass_employeeCard_label),
          modifier = modifier.weight(1f),
        )
        Icon(
          Icons.Default.ChevronRight,
          modifier = Modifier.padding(start = 12.dp),
          contentDescription = null, // labeled on row, same action
        )
      }
    }

    HorizontalDivider()
    // This remember call has no key, so the lambda is created once and keeps the
    // currentVisibleBottomSheet instance from the first composition.
    val onAddInterrailActionClicked: () -> Unit = remember {
      {
        // Unlike the employee card row, Interrail only switches the visible sheet and leaves
        // findTravelPassState untouched.
        currentVisibleBottomSheet.value = PickTravelPassBottomSheet.AddInterRail
      }
    }
    Row(
      modifier = modifier
        .clickable(
          onClickLabel = stringResource(
            id = R.string.purchase_addTravelPassScreen_interrailAction_voice,
          ),
          role = Role.Button,
          onClick = onAddInterrailActionClicked,
        )
        .fillMaxWidth()
        .padding(vertical = 16.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = stringResource(R.string.purchase_addTravelPass_interrail_label),
        modifier = modifier.weight(1f),
      )
      Icon(
        Icons.Default.ChevronRight,
        modifier = Modifier.padding(start = 12.dp),
        contentDescription = null, // labeled on row, same action
      )
    }
  }
}
