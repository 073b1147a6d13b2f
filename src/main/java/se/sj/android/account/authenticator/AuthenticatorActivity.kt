/*
 * Screen that only sets its layout; other code opens it through createIntent, which builds an
 * explicit Intent for this class.
 */
package se.sj.android.account.authenticator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.account.AccountManager

class AuthenticatorActivity : BaseActivity() {

    @Inject
    lateinit var accountManager: AccountManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security)
    }

    override fun getAnalyticsViewName(): String? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, AuthenticatorActivity::class.java)
    }
}
