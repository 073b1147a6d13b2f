/*
 * Fills a dropdown menu with a logout item in every case. It adds a remove-profile-picture item
 * only when the screen's membership section is Done and reports a profile picture.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable

internal class ProfileScreenProfileScreenClosure1x1x1x3(
  val onLogoutClick: () -> Unit,
  val state: ScreenState,
  val onRemoveProfilePictureClick: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    DropdownMenuItem(
      text = ComposableSingletonsProfileScreenKtClosure16.lambda16,
      onClick = this.onLogoutClick
    )
    // The as? cast gives null for any section state other than Done, so the remove item is left
    // out instead of throwing.
    val membershipSection = this.state.membershipSectionState as? MembershipSectionState.Done
    if (membershipSection != null && membershipSection.hasProfilePicture) {
      DropdownMenuItem(
        text = ComposableSingletonsProfileScreenKtClosure17.lambda17,
        onClick = this.onRemoveProfilePictureClick
      )
    }
  }
}
