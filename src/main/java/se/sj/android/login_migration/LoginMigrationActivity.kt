/*
 * Hosts the login migration screen and hands the last used email from the launching intent on to
 * the fragment. The fragment later finishes this activity with a result whose extras are keyed by
 * the constants declared here.
 */
package se.sj.android.login_migration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginMigrationActivity : Hilt_LoginMigrationActivity() {

    companion object {
        const val EMAIL_PARAMETER = "email.parameter"
        const val IS_MSAL_PARAMETER = "isMSAL.parameter"

        /**
         * Stores the email under the fragment's argument key, which onCreate reads back from the
         * intent.
         */
        @JvmStatic
        fun createIntent(context: Context, lastUsedEmail: String?): Intent =
            Intent(context, LoginMigrationActivity::class.java).putExtra(LoginMigrationFragment.LAST_USED_EMAIL_PARAMETER, lastUsedEmail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login_migration)

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, so a new instance is not stacked over it.
        if (savedInstanceState == null) {
            val lastUsedEmail = intent.getStringExtra(LoginMigrationFragment.LAST_USED_EMAIL_PARAMETER)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LoginMigrationFragment.newInstance(lastUsedEmail), "fragment_login_migration")
                .commit()
        }
    }
}
