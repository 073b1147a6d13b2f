/*
 * Shows up to four special-needs info banners, each inside its own AnimatedVisibility that follows
 * its Boolean flag, always in the order pet, wheelchair, no-animals, easy-access. One overload
 * gives each banner its own has-seen tracker state and merges those states into the caller's
 * tracker; the other overload shows the same banners with no tracking. The pet and wheelchair
 * banners show only a message. The no-animals and easy-access banners also hold markdown details,
 * which their action click passes to the caller's callback.
 */
package se.sj.android.purchase.pick_seat

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_seat.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoBanner
import se.sj.android.ui.compose.components.card.InfoBannerState

/**
 * Tracked overload: nextCardIndex is passed unchanged to all four trackHasSeen modifiers, so only
 * the per-banner state differs between them.
 */
@Composable
internal fun ColumnScope.SeatPropertyAndSpecialNeedsInfo(
  showPetInfo: Boolean,
  showWheelchairInfo: Boolean,
  showNoAnimalsInfo: Boolean,
  showEasyAccessInfo: Boolean,
  onShowInfoBottomSheet: (String) -> Unit,
  nextCardIndex: Int,
  trackerState: HasSeenTrackerState,
) {
  // Each banner gets a separate state so that each one's hidden flag and offset can be read below.
  val petInfoState = rememberHasSeenTrackerState()
  val wheelChairState = rememberHasSeenTrackerState()
  val noAnimalsState = rememberHasSeenTrackerState()
  val easyAccessState = rememberHasSeenTrackerState()

  // The outer tracker is hidden if any card is hidden and sits at the lowest card's offset
  trackerState.isHidden.value = petInfoState.isHidden.value || wheelChairState.isHidden.value ||
    noAnimalsState.isHidden.value || easyAccessState.isHidden.value
  // These are plain assignments in the composable body, so they run again on every recomposition.
  // The offset takes the largest value: offsets 120, 0, 340 and 80 give 340.
  trackerState.yOffset.floatValue = maxOf(
    petInfoState.yOffset.floatValue,
    wheelChairState.yOffset.floatValue,
    noAnimalsState.yOffset.floatValue,
    easyAccessState.yOffset.floatValue,
  )

  // The tracking modifier sits on the AnimatedVisibility and not on the banner, so it wraps the
  // animated container.
  AnimatedVisibility(
    visible = showPetInfo,
    modifier = Modifier
      .trackHasSeen(nextCardIndex, petInfoState)
  ) {
    PetInfo()
  }
  AnimatedVisibility(
    visible = showWheelchairInfo,
    modifier = Modifier
      .trackHasSeen(nextCardIndex, wheelChairState)
  ) {
    WheelChairInfo()
  }
  AnimatedVisibility(
    visible = showNoAnimalsInfo,
    modifier = Modifier
      .trackHasSeen(nextCardIndex, noAnimalsState)
  ) {
    NoAnimalsInfo(onShowDialog = onShowInfoBottomSheet)
  }
  AnimatedVisibility(
    visible = showEasyAccessInfo,
    modifier = Modifier
      .trackHasSeen(nextCardIndex, easyAccessState)
  ) {
    EasyAccessInfo(onShowDialog = onShowInfoBottomSheet)
  }
}

@Composable
internal fun PetInfo(modifier: Modifier = Modifier) {
  // No action text is set, and the click handler does nothing, so this banner is message-only.
  InfoBanner(
    modifier = modifier,
    state = InfoBannerState(
      message = stringResource(R.string.purchase_placementSelectionScreen_specialNeedsInfoCard_petsText)
    ),
    onActionClick = {},
  )
}

@SJPreview
@Composable
private fun PetInfoPreview() = SJPreview {
  PetInfo()
}

@Composable
internal fun WheelChairInfo(modifier: Modifier = Modifier) {
  // Like PetInfo, this banner shows its message only and ignores clicks.
  InfoBanner(
    modifier = modifier,
    state = InfoBannerState(
      message = stringResource(
        R.string.purchase_placementSelectionScreen_specialNeedsInfoCard_wheelchairTitle
      )
    ),
    onActionClick = {},
  )
}

@SJPreview
@Composable
private fun WheelChairInfoPreview() = SJPreview {
  WheelChairInfo()
}

@Composable
internal fun NoAnimalsInfo(
  modifier: Modifier = Modifier,
  onShowDialog: (String) -> Unit,
  resources: Resources = LocalContext.current.resources,
) {
  // The state is keyed on resources, so the three strings are read once and reread only when a
  // different Resources instance arrives.
  val state = remember(resources) {
    InfoBannerState(
      message = resources.getString(
        R.string.purchase_placementSelectionScreen_specialNeedsInfoCard_petAllergyTitle
      ),
      details = resources.getString(R.string.purchase_addTravellerScreen_specialNeedsNoPets_markdown),
      action = resources.getString(
        R.string.purchase_placementSelectionScreen_specialNeedsInfoCard_petAllergyAction
      )
    )
  }
  // The click forwards the markdown details string to onShowDialog. Details is always set in the
  // state built above, so the non-null assertion holds here.
  InfoBanner(
    modifier = modifier,
    state = state,
    onActionClick = { onShowDialog(state.details!!) },
  )
}

@SJPreview
@Composable
private fun NoAnimalsInfoPreview() = SJPreview {
  NoAnimalsInfo(modifier = Modifier, onShowDialog = {})
}

/**
 * Untracked overload: the same four banners in the same order, with no modifiers and no tracker
 * state written.
 */
@Composable
internal fun ColumnScope.SeatPropertyAndSpecialNeedsInfo(
  showPetInfo: Boolean,
  showWheelchairInfo: Boolean,
  showNoAnimalsInfo: Boolean,
  showEasyAccessInfo: Boolean,
  onShowInfoBottomSheet: (String) -> Unit,
) {
  AnimatedVisibility(
    visible = showPetInfo,
  ) {
    PetInfo()
  }
  AnimatedVisibility(
    visible = showWheelchairInfo,
  ) {
    WheelChairInfo()
  }
  AnimatedVisibility(
    visible = showNoAnimalsInfo,
  ) {
    NoAnimalsInfo(onShowDialog = onShowInfoBottomSheet)
  }
  AnimatedVisibility(
    visible = showEasyAccessInfo,
  ) {
    EasyAccessInfo(onShowDialog = onShowInfoBottomSheet)
  }
}

/**
 * Mirrors NoAnimalsInfo, using the easy-access title, priority markdown and action strings.
 */
@Composable
internal fun EasyAccessInfo(
  modifier: Modifier = Modifier,
  onShowDialog: (String) -> Unit,
  resources: Resources = LocalContext.current.resources,
) {
  val state = remember(resources) {
    InfoBannerState(
      message = resources.getString(
        R.string.purchase_placementSelectionScreen_specialNeedsInfoCard_easyAccessTitle
      ),
      details = resources.getString(R.string.purchase_addTravellerScreen_specialNeedsPriority_markdown),
      action = resources.getString(
        R.string.purchase_placementSelectionScreen_specialNeedsInfoCard_easyAccessAction
      )
    )
  }

  InfoBanner(
    modifier = modifier,
    state = state,
    onActionClick = { onShowDialog(state.details!!) },
  )
}

@SJPreview
@Composable
private fun EasyAccessInfoPreview() = SJPreview {
  // The no-op callback means tapping the action in the preview does nothing.
  EasyAccessInfo(modifier = Modifier, onShowDialog = {})
}
