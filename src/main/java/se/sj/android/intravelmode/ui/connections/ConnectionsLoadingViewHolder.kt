/*
 * Holds the static loading row of the connections list; binding its presenter changes nothing on
 * screen.
 */
package se.sj.android.intravelmode.ui.connections

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.intravelmode.mvp.connections.ConnectionsLoadingPresenter

class ConnectionsLoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: ConnectionsLoadingPresenter) {}
}
