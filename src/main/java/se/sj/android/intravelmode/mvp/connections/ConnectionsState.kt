/*
 * A closed set of states for the connections list, where only Loaded carries data: the list items
 * to show.
 */
package se.sj.android.intravelmode.mvp.connections

import se.sj.android.intravelmode.ui.ConnectionsListItem

internal sealed class ConnectionsState {
    object NotAvailable : ConnectionsState()
    object Loading : ConnectionsState()
    data class Loaded(val items: List<ConnectionsListItem>) : ConnectionsState()
    object NotLoaded : ConnectionsState()
}
