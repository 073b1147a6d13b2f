/*
 * Holds the rebook-value button row. The click handler is attached once at construction, so it
 * stays with the holder across rebinding and always reports to the given listener.
 */
package se.sj.android.ticket.list

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R

internal class UseRebookValueButtonViewHolder(
        view: View,
        val clickListener: TicketListClickListener,
) : RecyclerView.ViewHolder(view) {

    private val ticketButton: Button = view.findViewById(R.id.button)!!

    init {
        ticketButton.setOnClickListener {
            clickListener.onUseRebookValueClicked()
        }
    }
}
