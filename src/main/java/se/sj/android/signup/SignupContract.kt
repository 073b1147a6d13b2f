/*
 * Launches SignupActivity with an optional campaign code and maps its result to a SignupResult. A
 * result code other than OK yields null. Otherwise the LOGIN flag is checked before
 * RESET_PASSWORD, and with neither set, the SIGNUP_TOKEN_RESULT extra becomes a new member.
 */
package se.sj.android.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import se.sj.android.core.SignupData
import se.sj.android.core.SignupResult

class SignupContract : ActivityResultContract<SignupData?, SignupResult?>() {

    override fun createIntent(
        context: Context,
        input: SignupData?,
    ): Intent {
        return Intent(context, SignupActivity::class.java).apply {
            // A null input or a null campaign code stores a null extra under this key.
            putExtra("se.sj.android.intent.extra.CAMPAIGN_CODE", input?.campaignCode)
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): SignupResult? {
        if (resultCode != Activity.RESULT_OK) return null

        requireNotNull(intent) {
            "Could not get signup data from SignupActivity"
        }

        return when {
            intent.getBooleanExtra("LOGIN", false) -> SignupResult.Login
            intent.getBooleanExtra("RESET_PASSWORD", false) -> SignupResult.ResetPassword
            else -> {
                // This throws if the activity returns OK with neither flag and no token.
                val signupToken = intent.getStringExtra("SIGNUP_TOKEN_RESULT")!!
                SignupResult.NewSjPrioMember(signupToken)
            }
        }
    }
}
