/*
 * Renders one journey row in the connections list by acting as the view that a
 * ConnectionsJourneyItemPresenter writes into. bind passes the holder to the presenter's init,
 * routes clicks to handleClick, and then builds an accessibility description from the values
 * already on screen. Each property setter stores its value and updates the matching view at once,
 * so assigning a property is how the row changes. viewDetails opens the travel details screen.
 */
package se.sj.android.intravelmode.ui.connections

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.collect.ImmutableList

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import se.sj.android.R
import se.sj.android.connectionguide.to.LocalTrafficLeg
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsActivity
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsParameter
import se.sj.android.databinding.ItmConnectionsJourneyItemBinding
import se.sj.android.intravelmode.mvp.connections.ConnectionsJourneyItemPresenter
import se.sj.android.util.colorOnPrimary

class ConnectionsJourneyItemViewHolder(
    val binding: ItmConnectionsJourneyItemBinding
) : RecyclerView.ViewHolder(binding.root), ConnectionsJourneyItemView {

    private val context = binding.root.context

    /**
     * Starts at the current moment until a date is assigned. The setter picks the label from the
     * number of whole calendar days between today and the departure date, so the time of day is
     * ignored.
     */
    override var departureDate: LocalDateTime = LocalDateTime.now()
        set(value) {
            field = value
            val dayDiff = ChronoUnit.DAYS.between(LocalDate.now(), value.toLocalDate()).toInt()
            // Two or more days ahead shows the plural label with the date: departing 3 days from
            // today gives quantity 3 and a yyyy-MM-dd date. Exactly one day uses the plural with
            // no date argument. Today, or any earlier date, falls to the last branch with an empty
            // string argument.
            val dateText = when {
                dayDiff >= 2 -> context.resources.getQuantityString(
                    R.plurals.connections_journeys_time,
                    dayDiff,
                    field.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                )
                dayDiff == 1 -> context.resources.getQuantityString(R.plurals.connections_journeys_time, dayDiff)
                else -> context.resources.getQuantityString(R.plurals.connections_journeys_time, dayDiff, "")
            }
            binding.departureDate.text = dateText
        }

    override var departureTime: String = ""
        set(value) {
            field = value
            binding.departureTime.text = field
        }

    override var arrivalTime: String = ""
        set(value) {
            field = value
            binding.arrivalTime.text = field
        }

    /**
     * Read as minutes: 135 gives 2 hours and 15 minutes, and 45 gives 0 hours, so only the minutes
     * string is used. Null shows as 0 minutes.
     */
    override var duration: Long? = 0
        set(value) {
            field = value
            val timeHours = value?.toInt()?.div(60) ?: 0
            val timeMinutes = value?.toInt()?.rem(60) ?: 0
            val durationText = if (timeHours == 0) {
                context.getString(R.string.connections_journeys_duration_minutes, timeMinutes)
            } else {
                context.getString(R.string.connections_journeys_duration_hours, timeHours, timeMinutes)
            }
            binding.duration.text = durationText
        }

    /**
     * Rebuilds the leg row on every assignment, and removes the old views first so that rebinding
     * a recycled holder doesn't stack icons.
     */
    override var legs: ImmutableList<LocalTrafficLeg> = ImmutableList.of()
        set(value) {
            field = value
            binding.legs.removeAllViews()
            // Only legs with a transport icon are shown
            val legsFiltered = value.filter { it.category != null }
            // At most MAX_LEGS leg views are inflated; the remaining legs are summed up by
            // plusLegs below.
            val legsShown = legsFiltered.take(MAX_LEGS)
            legsShown
                .forEachIndexed { index, leg ->
                    val icon = leg.category?.icon ?: return@forEachIndexed
                    val legView = LayoutInflater.from(context).inflate(R.layout.itm_connections_journey_leg_item, binding.legs, false)
                    val transportIcon = legView.findViewById<ImageView>(R.id.transportIcon)!!
                    val transportNumberContainer = legView.findViewById<CardView>(R.id.transportNumberContainer)!!
                    transportIcon.setImageDrawable(context.getDrawable(icon))
                    // Legs whose category shows a transport number get a badge. A line color of 0
                    // counts as no color and gives a neutral background drawable and the secondary
                    // text color. Any other color tints the card and uses the on-primary text
                    // color.
                    if (leg.category?.showTransportNumber == true) {
                        val transportNumber = transportNumberContainer.findViewById<TextView>(R.id.transportNumber)!!
                        transportNumber.text = leg.transportNumber
                        val transportNumberFrame = transportNumberContainer.findViewById<FrameLayout>(R.id.transportNumberFrame)!!
                        transportNumberContainer.setCardBackgroundColor(leg.publicTransportLineColor)
                        if (leg.publicTransportLineColor == 0) {
                            transportNumberFrame.background = ContextCompat.getDrawable(context, R.drawable.bg_no_color_transport)
                            transportNumber.setTextColor(context.getThemeColor(android.R.attr.textColorSecondary))
                        } else {
                            transportNumberFrame.setBackgroundColor(Color.TRANSPARENT)
                            transportNumber.setTextColor(context.colorOnPrimary)
                        }
                    } else {
                        transportNumberContainer.visibility = View.GONE
                    }
                    val legDuration = legView.findViewById<TextView>(R.id.legDuration)!!
                    // Shows the leg's whole minutes, or no text if the leg has no duration.
                    // Categories without showDuration hide the label.
                    if (leg.category?.showDuration == true) {
                        legDuration.text = leg.duration?.toMinutes()?.toString()
                    } else {
                        legDuration.visibility = View.GONE
                    }
                    // Hides the separator dot on the last shown leg so the row doesn't end with a
                    // trailing dot.
                    if (index == legsShown.size - 1) {
                        legView.findViewById<View>(R.id.dot)!!.visibility = View.GONE
                    }
                    binding.legs.addView(legView)
                }
            // For example, six legs that all have a category inflate four views and show "+ 2".
            if (legsFiltered.size > MAX_LEGS) {
                binding.plusLegs.visibility = View.VISIBLE
                binding.plusLegs.text = "+ ${legs.size - MAX_LEGS}"
            } else {
                binding.plusLegs.visibility = View.GONE
            }
        }

    /**
     * Called by the presenter when the row is clicked; starts the travel details activity for the
     * given parameter.
     */
    override fun viewDetails(parameter: ConnectionsTravelDetailsParameter) {
        context.startActivity(ConnectionsTravelDetailsActivity.createIntent(context, parameter))
    }

    /**
     * init must run first, because the content description reads the date label, times, duration
     * and legs that the presenter sets. Building it earlier would describe the row's previous
     * values.
     */
    fun bind(item: ConnectionsJourneyItemPresenter) {
        item.init(this)
        itemView.setOnClickListener { item.handleClick() }
        itemView.contentDescription = contentDescription()
    }

    /**
     * The spoken text uses the departure label as it is displayed, then both times and the spoken
     * duration, and ends with the leg descriptions appended directly after.
     */
    private fun contentDescription(): String =
        context.getString(
            R.string.connections_journey_travel_time_voice,
            binding.departureDate.text,
            departureTime,
            arrivalTime,
            durationContentDescription()
        ) + legsContentDescription()

    /**
     * Splits hours and minutes the same way as the duration setter but uses the voice strings, so
     * 135 is read as 2 hours and 15 minutes.
     */
    private fun durationContentDescription(): String {
        val timeHours = duration?.toInt()?.div(60) ?: 0
        val timeMinutes = duration?.toInt()?.rem(60) ?: 0
        return if (timeHours == 0) {
            context.getString(R.string.connections_journeys_duration_minutes_voice, timeMinutes)
        } else {
            context.getString(R.string.connections_journeys_duration_hours_voice, timeHours, timeMinutes)
        }
    }

    /**
     * Covers every leg, including legs without a category that the visual row skips. Walk legs are
     * read by their minutes, or 0 if unknown. Other legs are read by transport number, and all are
     * joined with the conjunction string.
     */
    private fun legsContentDescription(): String =
        TextUtils.join(
            context.getString(R.string.connections_journey_leg_conjunction_voice),
            legs.map { leg ->
                if (leg.category == TransportCategory.WALK) {
                    context.getString(R.string.connections_journey_walk_leg_voice, leg.duration?.toMinutes() ?: 0L)
                } else {
                    context.getString(R.string.connections_journey_leg_voice, leg.transportNumber)
                }
            }
        )

    companion object {
        // Largest number of leg views in one row before the plus label takes over.
        const val MAX_LEGS = 4
    }
}
