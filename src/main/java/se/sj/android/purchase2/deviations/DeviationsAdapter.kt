/*
 * Fills a RecyclerView with deviation rows, each showing a description and, when a matching
 * journey is known, that journey's route and times. It takes two lists that are set separately.
 * The deviations list decides how many rows there are, and journeyDetails is searched by journey
 * token each time a row is bound. Each setter redraws every row, so journeys that arrive after the
 * deviations fill in their travel details on the next bind.
 */
package se.sj.android.purchase2.deviations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.common.collect.ImmutableList

import org.threeten.bp.format.DateTimeFormatter

import se.sj.android.R

/**
 * Adapter that shows a list of possible deviations for a booking
 */
internal class DeviationsAdapter(
) : RecyclerView.Adapter<DeviationsAdapter.DeviationViewHolder>() {

    /**
     * Source of rows; null gives zero items, and setting it redraws every row.
     */
    var deviations: ImmutableList<Deviation>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only used as a lookup table by token, so it may be set before or after deviations; setting
     * it rebinds the rows to add travel details.
     */
    var journeyDetails: ImmutableList<Journey>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviationViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_purchase_deviation,
            parent,
            false
        )
        return DeviationViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return deviations?.size ?: 0
    }

    override fun onBindViewHolder(holder: DeviationViewHolder, position: Int) {
        deviations?.get(position)?.let {
            // A linear search for each bound row; a deviation whose token matches no journey gets
            // a null journey.
            val journey = journeyDetails?.find { journey ->
                journey.journeyToken == it.journeyToken
            }
            holder.bind(it.deviationDescription, journey)
        }
    }

    class DeviationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val description: TextView = itemView.findViewById(R.id.description)!!
        private val travelDetails: TextView = itemView.findViewById(R.id.travel_details)!!

        fun bind(deviationDescription: String, journey: Journey?) {
            description.text = deviationDescription
            // With no journey, travelDetails is not written at all.
            journey?.let {
                travelDetails.text = journey.formatTravelDetails()
            }
        }

        private fun Journey.formatTravelDetails(): String {
            return "$departureLocation - $arrivalLocation\n${formatTime()}"
        }

        private fun Journey.formatTime(): String {
            // Full weekday, day of month and full month name, formatted in the default locale.
            val dateFormat = DateTimeFormatter.ofPattern("eeee d MMMM")
            val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
            val departureDate = departureTime.format(dateFormat)
            val arrivalDate = arrivalTime.format(dateFormat)
            // These locals shadow the Journey's departureTime and arrivalTime properties, so both
            // dates must be formatted from the properties above before this point.
            val departureTime = departureTime.format(timeFormat)
            val arrivalTime = arrivalTime.format(timeFormat)

            return buildString {
                append(departureDate)
                append(' ')
                append(departureTime)
                append(" -")
                // The arrival date is repeated on a new line only when it differs from the
                // departure date, e.g. "D1 08:00 - 10:30" on one day, or "D1 23:10 -" followed by
                // "D2 00:40" on the next line.
                if (departureDate != arrivalDate) {
                    append('\n')
                    append(arrivalDate)
                }
                append(' ')
                append(arrivalTime)
            }
        }
    }
}
