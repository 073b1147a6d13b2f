/*
 * Renders ProfileScreen with a Done membership section that carries no membership data, and with
 * every callback set to an empty lambda.
 */
package se.sj.android.profile.profile

import androidx.compose.runtime.Composable
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.avatar.AvatarState

internal object ComposableSingletonsProfileScreenKtClosure15 {
  /**
   * This matches the previous variant except for the three positional booleans after
   * loyalCustomerCardState, which are false, true, false here, so only the second one is on.
   * Because membershipState is null, the section supplies only the name pair and the extra-large
   * avatar state, and no point figures.
   */
  val lambda15: @Composable () -> Unit = {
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
          false,
          true,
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
