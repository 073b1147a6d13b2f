/*
 * Supplies the account tab: it builds its content as a new profile tab fragment and logs an
 * analytics view event when the tab is displayed.
 */
package se.sj.android.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.analytics
import se.sj.android.profile.ProfileTabFragment

@Deprecated("Legacy, migrate to BottomNavigationView")
class AccountTab : Tab(TabTag.ACCOUNT, R.id.tab_account) {
    override fun createFragment(context: Context): Fragment = ProfileTabFragment.newInstance()

    override fun logDisplayed(context: Context) {
        context.analytics.viewDisplayed("VIEW_ACCOUNT")
    }
}
