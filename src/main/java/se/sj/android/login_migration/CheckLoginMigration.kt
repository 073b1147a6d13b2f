/*
 * Opens LoginMigrationActivity with the last used email as an extra. It turns the activity's
 * result into a LoginMigrationResult, or null when the result is not OK.
 */
package se.sj.android.login_migration

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class CheckLoginMigration : ActivityResultContract<String?, LoginMigrationResult?>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(context, LoginMigrationActivity::class.java).apply {
            putExtra("lastUsedEmail.parameter", input)
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): LoginMigrationResult? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // A RESULT_OK that comes back without an intent throws here. Any other result
                // code, including a cancel, skips this branch and yields null.
                requireNotNull(intent) { "Could not get migration data from LoginMigrationActivity" }
                // A missing flag reads as false. A missing email reads as null.
                val isMsal = intent.getBooleanExtra("isMSAL.parameter", false)
                val email = intent.getStringExtra("email.parameter")
                LoginMigrationResult(isMsal, email)
            }
            else -> {
                null
            }
        }
    }
}
