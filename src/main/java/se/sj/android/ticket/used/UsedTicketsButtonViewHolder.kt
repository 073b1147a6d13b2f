/*
 * Holds a single button whose label is set once, when the holder is created, from a string
 * resource, and whose clicks go to onUsedTicketsClicked on the listener. There is no bind step,
 * because nothing here depends on item data.
 */
package se.sj.android.ticket.used

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R
import se.sj.android.ticket.list.TicketListClickListener

internal class UsedTicketsButtonViewHolder(
    view: View,
    val clickListener: TicketListClickListener
) : RecyclerView.ViewHolder(view) {

    private val ticketButton: Button = view.findViewById(R.id.ticket_button)!!

    init {
        ticketButton.setOnClickListener {
            clickListener.onUsedTicketsClicked()
        }

        val usedTicketsText = itemView.context.getText(R.string.tickets_usedTickets_label)
        ticketButton.text = usedTicketsText
    }
}
