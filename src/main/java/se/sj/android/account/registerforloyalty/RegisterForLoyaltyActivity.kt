/*
 * Hosts the loyalty registration screen by placing a RegisterForLoyaltyFragment in a container
 * layout; createIntent builds the intent that opens it.
 */
package se.sj.android.account.registerforloyalty

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R

class RegisterForLoyaltyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_for_loyalty)

        // Added only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, RegisterForLoyaltyFragment.newInstance(), "fragment_loyalty_card")
                .commit()
        }
    }

    override fun getAnalyticsViewName(): String? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RegisterForLoyaltyActivity::class.java)
        }
    }
}
