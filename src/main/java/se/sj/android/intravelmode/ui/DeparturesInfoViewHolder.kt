/*
 * Renders a list item showing onward departures from a journey's arrival station, rebuilding the
 * item's linear layout from scratch on every bind. bind picks one of three states from
 * DeparturesInfo: an empty state, a loading placeholder, or a header followed by up to three
 * departure rows, a button opening the full departures list and an optional ticket-purchase
 * button. Taps on a departure row open its travel details, while ticket purchases and event
 * logging are passed to the SegmentActionCallback.
 */
package se.sj.android.intravelmode.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.connectionguide.from.DeparturesByTypeActivity
import se.sj.android.connectionguide.from.view.DepartureItem
import se.sj.android.connectionguide.from.view.DepartureViewHolder
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsActivity
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsParameter
import se.sj.android.databinding.ItmDeparturesBinding
import se.sj.android.databinding.LayoutDepartureBinding
import se.sj.android.extensions.asViewVisibility
import se.sj.android.intravelmode.models.DeparturesInfo
import se.sj.android.intravelmode.models.SegmentActionCallback

/**
 * Keeps no state between binds beyond the child views it inflated; the fragment's context is used
 * both to inflate rows and to start activities.
 */
class DeparturesInfoViewHolder(
        fragment: Fragment,
        val callback: SegmentActionCallback,
        val binding: ItmDeparturesBinding
) : ITMViewHolder<DeparturesInfo>(fragment, binding.root) {

    override fun bind(item: DeparturesInfo) {
        // Checked before the views are cleared, because removeAllViews discards that evidence; it
        // lets a refetch that follows an empty result keep showing the empty state instead of
        // switching to the loading view.
        val hasEmptyState = binding.linearLayout.findViewById<View>(R.id.empty_state) != null
        binding.linearLayout.removeAllViews()

        val departures = item.departures
        when {
            // A non-null but empty list means the fetch finished with no departures, so the empty
            // state is shown even if arrivalStation is still null.
            departures != null && departures.isEmpty() -> addEmptyStateView()
            // Data is still missing here: if the previous bind showed the empty state and the new
            // item has null departures, the empty state is shown again; on a first bind with
            // nulls, the loading view appears instead.
            item.arrivalStation == null || item.departures == null -> when {
                hasEmptyState -> addEmptyStateView()
                else -> addLoadingView()
            } // Trying to fetch data
            else -> {
                addHeaderView(item)
                addDepartureViews(item)

                // arrivalStation is non-null here because the branch above catches the null case.
                val showBuyTicketsButton = item.arrivalStation.shouldShowBuyTicketsButton

                // The bottom divider of the show-all button is drawn only when the buy button
                // follows it, and the order of these calls sets the order on screen.
                addShowAllDeparturesButton(item, showBuyTicketsButton)

                if (showBuyTicketsButton) {
                    addBuyTicketsButton(item)
                }
            }
        }
    }

    private fun addEmptyStateView() {
        LayoutInflater.from(fragment.context).inflate(R.layout.item_show_departures_empty, binding.linearLayout, false).let {
            binding.linearLayout.addView(it)
        }
    }

    private fun addLoadingView() {
        LayoutInflater.from(fragment.context).inflate(R.layout.item_show_departures_loading, binding.linearLayout, false).let {
            binding.linearLayout.addView(it)
        }
    }

    private fun addBuyTicketsButton(departuresInfo: DeparturesInfo) {
        LayoutInflater.from(fragment.context).inflate(R.layout.item_buy_public_transport_tickets_button, binding.linearLayout, false).let {
            val buttonText = context.getString(
                    if (departuresInfo.isLocalTrafficZone) {
                        R.string.connections_general_purchase_zone_ticket_action
                    } else {
                        R.string.connections_general_purchase_ticket_action
                    }
            )
            // The !! makes a layout without a view of id text fail at bind time with a
            // NullPointerException.
            it.findViewById<TextView>(R.id.text)!!.text = buttonText
            // The spoken description is the label immediately followed by the button_voice string,
            // with no separator added.
            it.contentDescription = buttonText + context.getString(R.string.button_voice)
            it.setOnClickListener {
                callback.openFromStationConnectionPurchaseFlow(departuresInfo.journey)
            }
            binding.linearLayout.addView(it)
        }
    }

    private fun addShowAllDeparturesButton(departuresInfo: DeparturesInfo, showBottomDivider: Boolean) {
        LayoutInflater.from(fragment.context).inflate(R.layout.item_show_all_departures_button, binding.linearLayout, false).let {
            val buttonText = context.getString(R.string.itm_connectionsGuide_showDepartures_button)
            it.findViewById<TextView>(R.id.text)!!.text = buttonText
            it.findViewById<View>(R.id.divider_bottom)!!.visibility = showBottomDivider.asViewVisibility
            it.contentDescription = buttonText + context.getString(R.string.button_voice)
            it.setOnClickListener {
                // Logs the departure and arrival station names as one comma-separated value, then
                // opens the departures list for the arrival station; the actual arrival time is
                // passed by formatting it as text and parsing that text into a threetenbp
                // LocalDateTime.
                callback.logEvent("TM - show departures from station", "${departuresInfo.journey.departure.location.name}, ${departuresInfo.journey.arrival.location.name}")
                fragment.requireContext().startActivity(
                        DeparturesByTypeActivity.createIntent(
                                fragment.requireContext(),
                                departuresInfo.journey.orderId,
                                departuresInfo.journey.id,
                                departuresInfo.journey.arrival.location.id,
                                org.threeten.bp.LocalDateTime.parse(departuresInfo.journey.arrival.time.actual.toLocalDateTime().toString())
                        )
                )
            }
            binding.linearLayout.addView(it)
        }
    }

    private fun addHeaderView(departuresInfo: DeparturesInfo) {
        LayoutInflater.from(fragment.context).inflate(R.layout.item_itm_departures_header, binding.linearLayout, false).let {
            val text = it as TextView
            text.text = context.getString(R.string.itm_connectionsGuide_departures_header, departuresInfo.journey.arrival.location.name)
            binding.linearLayout.addView(it)
        }
    }

    /**
     * Opens travel details for one departure row, always in the FROM direction, using the order
     * and journey ids of the item's journey.
     */
    private fun viewDetails(item: DeparturesInfo, departure: LocalTrafficJourney) {
        context.startActivity(
                ConnectionsTravelDetailsActivity.createIntent(
                        context,
                        ConnectionsTravelDetailsParameter(
                                item.journey.orderId,
                                item.journey.id,
                                departure,
                                ConnectionDirection.FROM,
                                item.isLocalTrafficZone
                        )
                )
        )
    }

    private fun addDepartureViews(item: DeparturesInfo) {
        // Shows at most MAX_DEPARTURES rows in list order: with five departures only the first
        // three appear, and with two, both appear. The local binding shadows the holder's binding,
        // which is why the row is added through the qualified reference.
        item.departures?.take(MAX_DEPARTURES)?.forEach { journey ->
            val binding = LayoutDepartureBinding.inflate(LayoutInflater.from(fragment.context), binding.linearLayout, false)
            binding.root.setOnClickListener {
                viewDetails(item, journey)
            }
            val departureViewHolder = DepartureViewHolder(binding)
            // A row is bound only when an arrival station exists; bind calls this method only
            // after ruling out a null station.
            item.arrivalStation?.let {
                departureViewHolder.bind(DepartureItem(departure = journey, arrivalStation = it, orderId = item.journey.orderId, journeyId = item.journey.id, isLocalTrafficZone = item.isLocalTrafficZone))
            }
            this@DeparturesInfoViewHolder.binding.linearLayout.addView(binding.root)
        }
    }

    companion object {
        private const val MAX_DEPARTURES = 3
    }
}
