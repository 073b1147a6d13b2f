/*
 * Holds the contact-info screen's inputs; the getters derive display values from the optional
 * profile on each access, giving null, or an empty name, when profile is null.
 */
package se.sj.android.profile.contact_info.ui

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.profile.repository.SessionCustomer
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

data class ContactInfoScreenState(
  val resources: Resources,
  val profile: SessionCustomer?,
  val isLoading: Boolean,
  val exception: Throwable?,
) {
  /**
   * A profile with first name "A" and last name "B" gives "A B".
   */
  val fullName: String
    get() = profile?.run { "$firstName $lastName" }.orEmpty()
  val loginEmailAddress: String?
    get() = profile?.loginEmailAddress
  val phoneNumber: String?
    get() = profile?.loginPhoneNumber
  val privateEmailAddress: String?
    get() = profile?.privateEmailAddress
  val bizEmailAddress: String?
    get() = profile?.bizEmailAddress

  /**
   * Null without an exception; otherwise asGenericErrorDialog maps it using the passed resources,
   * which default to the current context's.
   */
  @Composable
  fun errorDialog(
    resources: Resources = LocalContext.current.resources,
  ): GenericErrorDialogState? {
    return exception?.asGenericErrorDialog(resources = resources)
  }
}
