/*
 * Shows one full-width primary action button that fades in once the membership section has left
 * its Loading state and fades out if it returns to it. The button is chosen from the nullable
 * membership flags in ScreenState, in a fixed order: no membership gives a join action, inactive
 * membership gives an activate action, and any other case gives a show-card action. The activate
 * button does not call a callback; it sets the caller's MutableState flag to true.
 */
package se.sj.android.profile.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.profile.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton

/**
 * showActivatePrioDialog is owned by the caller; this class only ever writes true to it and never
 * resets it.
 */
internal class ProfileScreenProfileScreenClosure2x1(
  private val state: ScreenState,
  private val onJoinSJPrioClick: () -> Unit,
  private val onShowSJPrioClick: () -> Unit,
  private val showActivatePrioDialog: MutableState<Boolean>,
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    // Visibility depends only on the state type not being Loading, so content and error states
    // both show the button.
    AnimatedVisibility(
      visible = state.membershipSectionState !is MembershipSectionState.Loading,
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      // Comparing with == true treats null as false, so a null hasNoMembership falls through to
      // the next check rather than showing the join button.
      if (state.hasNoMembership == true) {
        SJPrimaryActionButton(
          onClick = onJoinSJPrioClick,
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          text = stringResource(R.string.account_joinPrio_action),
        )
      } else if (state.hasInactiveMembership == true) {
        // The remembered lambda captures the MutableState object, not its value, so writing .value
        // reaches the caller's current state.
        SJPrimaryActionButton(
          onClick = remember { { showActivatePrioDialog.value = true } },
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          text = stringResource(R.string.account_activatePrio_action),
        )
      } else {
        // Reached when neither flag is true, including when both are null: with hasNoMembership =
        // null and hasInactiveMembership = false, the show-card button is shown.
        SJPrimaryActionButton(
          onClick = onShowSJPrioClick,
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          text = stringResource(R.string.account_showPrioCard_label),
        )
      }
    }
  }
}
