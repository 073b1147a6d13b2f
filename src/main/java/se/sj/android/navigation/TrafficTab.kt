/*
 * Legacy navigation tab for traffic information: it builds a new TrafficRootFragment and reports
 * the traffic root view to analytics when the tab is displayed.
 */
package se.sj.android.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.analytics
import se.sj.android.traffic.TrafficRootFragment

@Deprecated("Legacy, migrate to BottomNavigationView")
class TrafficTab : Tab(TabTag.TRAFFIC, R.id.tab_traffic) {

    /**
     * Returns a new fragment instance on every call.
     */
    override fun createFragment(context: Context): Fragment {
        return TrafficRootFragment.newInstance()
    }

    override fun logDisplayed(context: Context) {
        context.analytics.viewDisplayed("VIEW_TRAFFIC_INFO_ROOT")
    }
}
