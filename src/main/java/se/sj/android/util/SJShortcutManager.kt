/*
 * Contract for keeping the app's launcher shortcuts current. The companion values are the shortcut
 * IDs that the implementation builds, enables and disables.
 */
package se.sj.android.util

import se.sj.android.ticket.TicketsKey

interface SJShortcutManager {

    fun updateShortcuts()

    fun setActiveTickets(key: TicketsKey?)

    fun reportShortcutUsed(shortcutId: String)

    companion object {
        val ID_TRAFFIC_INFO = "traffic_info"
        val ID_PURCHASE = "purchase"
        val ID_SJ_PRIO = "sj_prio"
        val ID_DISCOUNT = "discount"
        val ID_TICKET = "active_ticket"
    }
}
