/*
 * Finds tabs in a given list by view id, by tag string or by TabTag. The companion holds shared
 * tab instances and a query key.
 */
package se.sj.android.navigation

import androidx.annotation.IdRes

@Deprecated("Legacy, migrate to BottomNavigationView")
class Tabs(val tabs: List<Tab>) {

    fun getTab(@IdRes id: Int): Tab {
        // Returns the first tab with that id, and throws instead of returning null when none
        // matches.
        return tabs.firstOrNull { id == it.id } ?: throw IllegalArgumentException("No tag with id $id")
    }

    fun getTab(tag: String): Tab {
        // An unknown string already fails inside TabTag.fromTag, before the list is searched.
        return getTab(TabTag.fromTag(tag))
    }

    fun getTab(tag: TabTag): Tab {
        return tabs.firstOrNull { tag == it.tag } ?: throw IllegalArgumentException("No tag with tag $tag")
    }

    companion object {
        @JvmStatic
        val QUERY_SHOW_IN_TRAVEL_MODE = "itm_open"

        @JvmStatic
        val PURCHASE = PurchaseTab()

        @JvmStatic
        val TICKETS = TicketTab()

        @JvmStatic
        val ACCOUNT = AccountTab()

        @JvmStatic
        val TRAFFIC = TrafficTab()
    }
}
