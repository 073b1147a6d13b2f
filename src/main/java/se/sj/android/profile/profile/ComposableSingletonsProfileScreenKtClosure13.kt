/*
 * Renders ProfileScreen with a fully loaded membership section and empty callbacks. The screen is
 * not loading and uses Grey priority at both the screen and membership level. It supplies a name
 * pair, an extra-large avatar state and complete point data, so every part of the membership
 * section has content.
 */
package se.sj.android.profile.profile

import androidx.compose.runtime.Composable
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.avatar.AvatarState

internal object ComposableSingletonsProfileScreenKtClosure13 {
  /**
   * The point figures agree with each other: PointProgressBarState(200, 400) matches 200 collected
   * out of 400 total this year, so the bar and the counters show the same halfway progress. The
   * three positional booleans after loyalCustomerCardState are false, false, true, so only the
   * third one is on. All eleven callbacks are empty lambdas, so no click changes the state.
   */
  val lambda13: @Composable () -> Unit = {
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
              membershipState =
                MembershipState(
                  loyalCustomerPrioLevel = PrioLevel.Grey,
                  loyalCustomerId = 1_337,
                  pointProgressBarState = PointProgressBarState(200, 400),
                  collectedPointsThisYearCount = 200,
                  totalPointsThisYearCount = 400,
                  totalPointsCount = 200,
                  pointExpirations = emptyList(),
                  priorityTicketsCount = 200,
                  showLoyaltyPoints = true,
                ),
            ),
          false,
          false,
          true,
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
