/*
 * Hosts the sign-in screen: callers build the launch intent with an optional email, and on first
 * creation the activity passes that email to a new SignInFragment placed in its fragment
 * container.
 */
package se.sj.android.features.login.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.login.R

class SignInActivity : BaseActivity() {
    companion object {
        const val EMAIL_PARAMETER = "se.sj.android.intent.extra.EMAIL"

        @JvmStatic
        fun createIntent(context: Context, email: String? = null): Intent = Intent(context, SignInActivity::class.java).also {
            it.putExtra(EMAIL_PARAMETER, email)
        }
    }

    override fun getAnalyticsViewName() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sign_in)

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so replacing it again would discard its state.
        if (savedInstanceState == null) {
            val email = intent.extras?.getString(EMAIL_PARAMETER)

            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, SignInFragment.newInstance(email), "fragment_sign_in")
                    .commit()
        }
    }
}
