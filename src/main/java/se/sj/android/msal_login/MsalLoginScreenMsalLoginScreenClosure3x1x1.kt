package se.sj.android.msal_login

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import se.sj.android.msal.LoginResult

internal class MsalLoginScreenMsalLoginScreenClosure3x1x1(
  private val currentLogin: State<suspend () -> LoginResult>,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Reading the state on each run picks up a login lambda replaced after this block was created.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Runs the most recent login action held by the state
    currentLogin.value()
  }
}
