/*
 * Models the profile's membership section as either Loading or a Done snapshot. Because the
 * hierarchy is sealed, a when over it can cover both cases without an else branch.
 */
package se.sj.android.profile.profile

import se.sj.android.ui.compose.components.avatar.AvatarState

public sealed class MembershipSectionState {
	public data object Loading : MembershipSectionState()

	/**
	 * Even after loading, customerId and membership may still be null.
	 */
	public data class Done(
		public val name: Pair<String, String>,
		public val avatarState: AvatarState,
		public val customerId: String?,
		public val isProfilePictureLoading: Boolean,
		public val hasProfilePicture: Boolean,
		public val membership: MembershipState?,
	) : MembershipSectionState()
}
