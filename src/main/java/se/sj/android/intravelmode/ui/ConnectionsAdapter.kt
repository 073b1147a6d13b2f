/*
 * Shows the connections list, in which each item is either an empty state, a loading state or a
 * journey row. Each item's viewType is its layout resource, so one value chooses both the layout
 * to inflate and the holder class. refresh passes the new list to the base adapter's setItems, and
 * binding casts each item to the presenter type that belongs to its holder.
 */
package se.sj.android.intravelmode.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import se.sj.android.R
import se.sj.android.databinding.ItmConnectionsJourneyItemBinding
import se.sj.android.intravelmode.mvp.connections.ConnectionsEmptyPresenter
import se.sj.android.intravelmode.mvp.connections.ConnectionsJourneyItemPresenter
import se.sj.android.intravelmode.mvp.connections.ConnectionsLoadingPresenter
import se.sj.android.intravelmode.ui.connections.ConnectionsEmptyViewHolder
import se.sj.android.intravelmode.ui.connections.ConnectionsJourneyItemViewHolder
import se.sj.android.intravelmode.ui.connections.ConnectionsLoadingViewHolder

class ConnectionsAdapter(context: Context) : DiffUtilComparableAdapter<RecyclerView.ViewHolder, ConnectionsListItem>(context) {

    fun refresh(newItems: List<ConnectionsListItem>) {
        setItems(newItems)
    }

    /**
     * The view type is a layout id, such as R.layout.itm_connections_loading, and is used as-is
     * for inflation below.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false).let {
                when (viewType) {
                    R.layout.itm_connections_empty ->
                        ConnectionsEmptyViewHolder(it)
                    R.layout.itm_connections_loading ->
                        ConnectionsLoadingViewHolder(it)
                    else ->
                        ConnectionsJourneyItemViewHolder(ItmConnectionsJourneyItemBinding.bind(it))
                }
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts hold only if each item's viewType matches its class, for example a loading
        // presenter reporting the loading layout; a mismatch throws ClassCastException.
        when (holder) {
            is ConnectionsEmptyViewHolder ->
                holder.bind(item as ConnectionsEmptyPresenter)
            is ConnectionsLoadingViewHolder ->
                holder.bind(item as ConnectionsLoadingPresenter)
            is ConnectionsJourneyItemViewHolder ->
                holder.bind(item as ConnectionsJourneyItemPresenter)
        }
    }
}
