/*
 * Renders ProfileScreen with a Done membership section that carries no membership data, and with
 * every callback set to an empty lambda.
 */
package se.sj.android.profile.profile

import androidx.compose.runtime.Composable
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.avatar.AvatarState

internal object ComposableSingletonsProfileScreenKtClosure14 {
  /**
   * Because membershipState is null, only the name and avatar parts of the section get values, and
   * no point or priority figures reach the screen. The three positional booleans after
   * loyalCustomerCardState are true, false, false, so only the first one is on. This is the one
   * difference from the otherwise identical screen in the next file.
   */
  val lambda14: @Composable () -> Unit = {
    ProfileScreen(
      screenState =
        ScreenState(
          isLoading = false,
          priority = PrioLevel.Grey,
          loyalCustomerCardState =
            MembershipSectionState.Done(
              profileName = Pair("Stig-Helmer", "Olsson"),
              avatarState = AvatarState.preview(size = AvatarSize.ExtraLarge),
              changeAccountImageState = null,
              showEducationBadge = false,
              luckyDayCountdown = false,
              membershipState = null,
            ),
          true,
          false,
          false,
        ),
      onCloseClicked = {},
      onAccountImageClicked = {},
      onAcceptChangesAccountImageClicked = {},
      onDismissChangeAccountImageClicked = {},
      onTakePictureClicked = {},
      onChooseFromFilesClicked = {},
      onAccountImageConfirmed = {},
      onRemoveAccountImageClicked = {},
      onNoPrioNumberClicked = {},
      onPrioNumberClicked = {},
      onBenefitsClicked = {},
    )
  }
}
