/*
 * Forwards the signed-out screen's login request to the injected profile navigator, which opens
 * login.
 */
package se.sj.android.profile.logged_out

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.sj.android.profile.ProfileNavigator

class LoggedOutViewModel @Inject constructor(private val navigator: ProfileNavigator) : ViewModel() {
  fun login() = navigator.navigateToLogin()
}
