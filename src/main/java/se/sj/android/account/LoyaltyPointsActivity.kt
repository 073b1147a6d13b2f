/*
 * Hosts LoyaltyPointsFragment in fragment_container and implements its menu callback by opening
 * LoyaltyInfoFragment in the same container. The help page gets its title string and
 * layout_loyalty_info as content.
 */
package se.sj.android.account

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.account.points.LoyaltyPointsFragment

class LoyaltyPointsActivity : BaseActivity(), LoyaltyPointsFragment.MenuListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_card)

        // Adds the fragment only on first creation, because after recreation the restored fragment
        // would otherwise be duplicated.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LoyaltyPointsFragment.newInstance(), "fragment_loyalty_card")
                .commit()
        }
    }

    override fun getAnalyticsViewName(): String? = null

    override fun onMenuClicked(): Boolean {
        LoyaltyInfoFragment.show(
            supportFragmentManager,
            R.id.fragment_container,
            getString(R.string.account_loyalty_help_dialog_toolbar_title),
            R.layout.layout_loyalty_info
        )
        return true
    }

    companion object {

        /**
         * The only way shown to build the launch Intent; it carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, LoyaltyPointsActivity::class.java)
        }
    }
}
