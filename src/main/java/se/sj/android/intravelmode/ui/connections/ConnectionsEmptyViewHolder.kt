/*
 * Holds the static empty-state row of the connections list; binding its presenter leaves the view
 * unchanged.
 */
package se.sj.android.intravelmode.ui.connections

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.intravelmode.mvp.connections.ConnectionsEmptyPresenter

class ConnectionsEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: ConnectionsEmptyPresenter) {
    }
}
