package se.sj.android.profile.profile

import se.sj.android.profile.repository.PrioLevel

/** State required by the UI that isn't directly available in [ProfileViewModel.UiState]. */
internal data class ScreenState(
  val isLoading: Boolean,
  val prioLevel: PrioLevel,
  val membershipSectionState: MembershipSectionState,
  val hasInactiveMembership: Boolean?,
  val hasNoMembership: Boolean?,
  val hasMasterCard: Boolean?,
)
