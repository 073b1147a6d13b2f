/*
 * Shows connection entries in a RecyclerView and uses each item's view type as the layout resource
 * to inflate. createNewViewHolder picks a holder for that layout. onBindViewHolder then casts the
 * item at the same position to the presenter type that its holder expects. So each item's view
 * type must agree with the presenter class it is.
 */
package se.sj.android.connectionguide.to.journeys.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter

import se.sj.android.R
import se.sj.android.databinding.ItmConnectionsJourneyItemBinding
import se.sj.android.intravelmode.mvp.connections.ConnectionsEmptyPresenter
import se.sj.android.intravelmode.mvp.connections.ConnectionsJourneyItemPresenter
import se.sj.android.intravelmode.mvp.connections.ConnectionsLoadingPresenter
import se.sj.android.intravelmode.ui.ConnectionsListItem
import se.sj.android.intravelmode.ui.connections.ConnectionsEmptyViewHolder
import se.sj.android.intravelmode.ui.connections.ConnectionsJourneyItemViewHolder
import se.sj.android.intravelmode.ui.connections.ConnectionsLoadingViewHolder
import se.sj.android.util.DiffUtilItem

class ConnectionsJourneyAdapter(context: Context) : DiffUtilComparableAdapter<ViewHolder, DiffUtilItem>(context) {

    override fun getItemViewType(position: Int): Int {
        // The view type is a layout resource id and is also the layout inflated in
        // createNewViewHolder. An item that is not a ConnectionsListItem throws ClassCastException
        // here.
        return (items[position] as ConnectionsListItem).viewType
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than the empty and loading layouts is bound as a journey item row.
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false).let { view ->
            when (viewType) {
                R.layout.itm_connections_empty -> ConnectionsEmptyViewHolder(view)
                R.layout.itm_connections_loading -> ConnectionsLoadingViewHolder(view)
                else -> ConnectionsJourneyItemViewHolder(ItmConnectionsJourneyItemBinding.bind(view))
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position] as DiffUtilItem
        // Holders only come in the three types created above, so each branch's cast relies on the
        // item's view type matching its presenter.
        when (holder) {
            is ConnectionsJourneyItemViewHolder -> holder.bind(item as ConnectionsJourneyItemPresenter)
            is ConnectionsEmptyViewHolder -> holder.bind(item as ConnectionsEmptyPresenter)
            is ConnectionsLoadingViewHolder -> holder.bind(item as ConnectionsLoadingPresenter)
        }
    }
}
