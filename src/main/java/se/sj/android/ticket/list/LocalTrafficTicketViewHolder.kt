/*
 * Fills a local traffic ticket row from a LocalTrafficTicketItem. It shows the zone name, a
 * summary of the passengers, a duration text and, when the location ID maps to a known zone, that
 * zone's operator logo.
 */
package se.sj.android.ticket.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.databinding.ItemTicketLocalBinding
import se.sj.android.presentation.Names
import se.sj.android.ticket.LocalTrafficTicketItem

class LocalTrafficTicketViewHolder(val binding: ItemTicketLocalBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(localTrafficTicket: LocalTrafficTicketItem) {
        binding.zoneTitle.text = localTrafficTicket.location.name

        if (localTrafficTicket.mainTravellerName == null) {
            // Clears the text so a recycled row shows no earlier passenger.
            binding.passengers.text = ""
        } else {
            val name = Names.format(localTrafficTicket.mainTravellerName.first, localTrafficTicket.mainTravellerName.last)
            // For example, three travellers show the formatted name followed by " + 2", while one
            // traveller shows the name alone.
            binding.passengers.text = if (localTrafficTicket.numberOfTravellers == 1) {
                name
            } else {
                String.format("%s + %d", name, localTrafficTicket.numberOfTravellers - 1)
            }
        }

        binding.zoneDescription.text = itemView.context.getString(
                R.string.tickets_local_traffic_duration,
                localTrafficTicket.duration
        )

        // When no zone matches the location ID, the logo view is left unchanged.
        LocalTrafficZoneHelper.toLocalTrafficZone(localTrafficTicket.location.id)?.let { localTrafficZone ->
            val operatorLogo = localTrafficZone.operatorLogo
            binding.operatorLogo.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, operatorLogo)
            )
        }
    }
}
