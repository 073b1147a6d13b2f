/*
 * Bundles the hidden flag and largest hidden y offset that trackHasSeen updates.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal data class HasSeenTrackerState(
  val isHidden: MutableState<Boolean>,
  val yOffset: MutableFloatState,
)
