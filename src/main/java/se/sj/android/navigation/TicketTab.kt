/*
 * Legacy tickets tab: binds TabTag.TICKETS to R.id.tab_tickets and creates a new TicketsFragment
 * each time the tab is shown.
 */
package se.sj.android.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.ticket.tab.TicketsFragment

@Deprecated("Legacy, migrate to BottomNavigationView")
class TicketTab : Tab(TabTag.TICKETS, R.id.tab_tickets) {

    override fun createFragment(context: Context): Fragment {
        return TicketsFragment.newInstance()
    }

    override fun logDisplayed(context: Context) {
        // Nothing is logged for this tab
    }
}
