/*
 * Hosts a Compose sign-in screen whose callbacks run authentication through AuthManager and end
 * the activity with a result code. The login hint and policy come from the launching intent's
 * extras. When no hint was supplied, the last used username from preferences is used instead. The
 * policy chooses between the edit-profile flow and a plain login. Password-reset outcomes are
 * mapped onto LoginResult, so the screen only ever deals with one result type.
 */
package se.sj.android.msal_login

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.msal.AuthManager
import se.sj.android.msal.LoginResult
import se.sj.android.msal.ResetPasswordResult
import se.sj.android.preferences.Preferences
import se.sj.android.profile.contact_info.ContactInfoRepository
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class MsalLoginActivity : Hilt_MsalLoginActivity() {

  @Inject
  lateinit var authManager: AuthManager

  @Inject
  lateinit var contactInfoRepository: ContactInfoRepository

  @Inject
  lateinit var preferences: Preferences

  /**
   * Read once, on first access, from the launching intent. It is null when the extra is absent,
   * and then both onLogin and onResetPassword fall back to preferences.lastUsedUsername.
   */
  internal val loginHint: String? by lazy {
    intent.getStringExtra(EXTRA_LOGIN_HINT)
  }

  internal val policy: String? by lazy {
    intent.getStringExtra(EXTRA_POLICY)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent {
      SJTheme {
        // remember keeps the latest result across recompositions but not across activity
        // recreation. The screen receives it to react to success, cancellation or failure.
        var loginResult by remember { mutableStateOf<LoginResult?>(null) }
        // onLogin both stores the result in state and returns it to its caller. For example,
        // policy "B2C_1A_EDIT_PHONE" goes to editProfile, while null or any other policy value
        // goes to login.
        MsalLoginScreen(
          loginResult = loginResult,
          onNavigateBack = {
            setResult(RESULT_CANCELED)
            finish()
          },
          onLogin = {
            val email = loginHint ?: preferences.lastUsedUsername
            val result = when (policy) {
              "B2C_1A_EDIT_EMAIL", "B2C_1A_EDIT_PHONE" -> editProfile(email, policy)
              else -> login(email)
            }
            loginResult = result
            result
          },
          onLoginSuccess = {
            setResult(RESULT_OK)
            finish()
          },
          onLoginCancelled = {
            setResult(RESULT_CANCELED)
            finish()
          },
          onResetPassword = {
            val email = loginHint ?: preferences.lastUsedUsername
            loginResult = when (val result = passwordReset(email)) {
              is ResetPasswordResult.Cancelled -> LoginResult.Cancelled(result.exception)
              is ResetPasswordResult.Failure -> LoginResult.Failure(result.exception)
              is ResetPasswordResult.Success -> LoginResult.Success(result.accessToken, result.username)
            }
          },
        )
      }
    }
  }

  internal suspend fun passwordReset(email: String?): ResetPasswordResult = authManager.resetPassword(this, email)

  internal suspend fun login(email: String?): LoginResult = authManager.login(this, email)

  /**
   * Runs the edit-profile flow, then stores the email through saveMyProfile with every other field
   * null, whatever result came back, and only then returns that result.
   */
  internal suspend fun editProfile(email: String?, policy: String?): LoginResult {
    val result = authManager.editProfile(this, email, policy)
    contactInfoRepository.saveMyProfile(null, email, null, null, null)
    return result
  }

  companion object {

    /**
     * These keys are shared with MsalLoginContract, which writes the extras when it builds the
     * launch intent.
     */
    const val EXTRA_LOGIN_HINT = "se.sj.android.intent.extra.EXTRA_LOGIN_HINT"

    const val EXTRA_POLICY = "se.sj.android.intent.extra.EXTRA_POLICY"
  }
}
