/*
 * Placeholder list entry bound to the loading layout; its constant id and type-only check make any
 * two instances the same diff item.
 */
package se.sj.android.intravelmode.mvp.connections

import se.sj.android.R
import se.sj.android.intravelmode.ui.ConnectionsListItem
import se.sj.android.util.DiffUtilItem

class ConnectionsLoadingPresenter : ConnectionsListItem() {
    override val id: String = "connections_loading"
    override val viewType: Int = R.layout.itm_connections_loading

    override fun isSameItem(other: DiffUtilItem): Boolean = other is ConnectionsLoadingPresenter
}
