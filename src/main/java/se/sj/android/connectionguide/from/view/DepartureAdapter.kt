// Stand-in: the list of local traffic departures from a station (DeparturesListFragment); a row opens its travel details.
package se.sj.android.connectionguide.from.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsActivity
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsParameter
import se.sj.android.databinding.LayoutDepartureBinding

/**
 * Lists departure rows; tapping a row opens the travel details screen for that departure, always
 * with the FROM direction because every row is a departure leaving a station.
 */
class DepartureAdapter(private val context: Context) : RecyclerView.Adapter<DepartureViewHolder>() {

    /**
     * Replaced as a whole by setDepartures; it starts empty, so the list shows nothing until the
     * first call.
     */
    private var departures: List<DepartureItem> = emptyList()

    fun setDepartures(departures: List<DepartureItem>) {
        this.departures = departures
        // The new list is not compared with the old one, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = departures.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartureViewHolder =
        DepartureViewHolder(LayoutDepartureBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DepartureViewHolder, position: Int) {
        val item = departures[position]
        holder.bind(item)
        // The listener is set again on each bind because a recycled holder still carries the
        // listener of its previous item; the lambda captures this item, not the position.
        holder.itemView.setOnClickListener {
            context.startActivity(
                ConnectionsTravelDetailsActivity.createIntent(
                    context,
                    ConnectionsTravelDetailsParameter(item.orderId, item.journeyId, item.departure, ConnectionDirection.FROM, item.isLocalTrafficZone)
                )
            )
        }
    }
}
