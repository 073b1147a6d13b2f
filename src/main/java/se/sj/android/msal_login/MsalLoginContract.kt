/*
 * Builds the launch intent for MsalLoginActivity and turns the activity's result code into a login
 * outcome. A null input still starts the activity, with both extras set to null, so the activity
 * falls back to its stored username and a plain login.
 */
package se.sj.android.msal_login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import se.sj.android.core.MsalLoginContractResult
import se.sj.android.core.MsalLoginParameters
import se.sj.android.msal_login.MsalLoginActivity.Companion.EXTRA_LOGIN_HINT
import se.sj.android.msal_login.MsalLoginActivity.Companion.EXTRA_POLICY

/**
 * @see MsalLoginActivity
 */
class MsalLoginContract : ActivityResultContract<MsalLoginParameters?, MsalLoginContractResult>() {

  override fun createIntent(context: Context, input: MsalLoginParameters?): Intent {
    return Intent(context, MsalLoginActivity::class.java).apply {
      putExtra(EXTRA_LOGIN_HINT, input?.email)
      putExtra(EXTRA_POLICY, input?.policy)
    }
  }

  /**
   * Only RESULT_OK counts as logged in. Any other code, including a cancelled or back-pressed
   * finish, maps to Cancelled, and the returned intent is ignored.
   */
  override fun parseResult(resultCode: Int, intent: Intent?): MsalLoginContractResult {
    return when (resultCode) {
      Activity.RESULT_OK -> MsalLoginContractResult.LoggedIn
      else -> MsalLoginContractResult.Cancelled
    }
  }
}
