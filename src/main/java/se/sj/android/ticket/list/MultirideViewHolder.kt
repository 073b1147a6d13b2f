/*
 * Binds one multiride ticket row: bind fills the days-left label and the departures, barcode and
 * travel-mode buttons from a MultirideItem, and routes their taps to the given
 * TicketListClickListener. All listeners are set again on every bind, so a recycled holder reports
 * the item it now shows. bindCommuteSettingsButton sets only the two travel-mode buttons'
 * visibility; bind calls it, and being public it can also be called on its own.
 */
package se.sj.android.ticket.list

import android.view.View
import android.widget.Button
import android.widget.TextView
import se.sj.android.R
import se.sj.android.repositories.MultirideType
import se.sj.android.ticket.BaseDiscountViewHolder
import se.sj.android.ticket.MultirideItem

class MultirideViewHolder(itemView: View) : BaseDiscountViewHolder(itemView) {

    /**
     * Each lookup is force-unwrapped, so a layout missing any of these ids throws when the holder
     * is constructed.
     */
    private val openInTravelModeButtonActive: Button = itemView.findViewById(R.id.open_travel_mode_button_active)!!
    private val openInTravelModeButtonInactive: Button = itemView.findViewById(R.id.open_travel_mode_button_inactive)!!
    private val daysLeft: TextView = itemView.findViewById(R.id.days_left)!!
    private val departuresButton: Button = itemView.findViewById(R.id.departures_button)!!
    private val showTicketButton: Button = itemView.findViewById(R.id.show_ticket_button)!!

    fun bind(
            item: MultirideItem,
            clickListener: TicketListClickListener,
            isCommuterModeSupported: Boolean,
            isCommuterModeActive: Boolean
    ) {
        // Runs first; renewButton and menuButton below are inherited from BaseDiscountViewHolder,
        // not declared here.
        super.bind(item)

        renewButton.setOnClickListener {
            // adapterPosition is negative once the holder is detached or its item removed, so a
            // tap in that window is dropped instead of acting on a stale row.
            if (adapterPosition >= 0) {
                clickListener.onRenewMultiride(item.ticketNumber)
            }
        }

        menuButton.setOnClickListener {
            if (adapterPosition >= 0) {
                clickListener.showMultirideOverflow(menuButton, item)
            }
        }

        departuresButton.setOnClickListener {
            if (adapterPosition >= 0) {
                clickListener.onShowMultirideDepartures(item.id)
            }
        }

        bindCommuteSettingsButton(item, isCommuterModeSupported, isCommuterModeActive)

        openInTravelModeButtonActive.setOnClickListener {
            if (adapterPosition >= 0) {
                clickListener.onActiveCommuteClicked(item)
            }
        }
        openInTravelModeButtonInactive.setOnClickListener {
            if (adapterPosition >= 0) {
                clickListener.onShowMultirideInTravelMode(item)
            }
        }

        // getQuantityString uses daysLeft twice: once to pick the plural form and once as the
        // format argument, e.g. 1 gives the singular form and 3 the plural form with "3".
        if (item.canRenew) {
            daysLeft.visibility = View.VISIBLE
            daysLeft.text = itemView.context.resources.getQuantityString(
                    R.plurals.ticket_segment_days_left,
                    item.daysLeft,
                    item.daysLeft
            )
        } else {
            daysLeft.visibility = View.GONE
            // Clearing the text as well means a recycled row cannot keep an earlier item's count.
            daysLeft.text = null
        }

        // canBook is checked before canShowDepartures, so a bookable item always gets a booking
        // label; if neither holds the button is hidden. For CALL_OFF and BUNDLE a known
        // remainingAmount, e.g. 2, picks the plural form showing 2, while null falls back to the
        // plain booking text.
        if (item.canBook) {
            departuresButton.visibility = View.VISIBLE
            departuresButton.text = when (item.type) {
                MultirideType.CALL_OFF, MultirideType.BUNDLE -> {
                    if (item.remainingAmount == null) {
                        itemView.context.getText(R.string.tickets_bookWithDiscount_action)
                    } else {
                        itemView.context.resources.getQuantityString(
                                R.plurals.ticket_showDeparturesWithRemainingAmount_action,
                                item.remainingAmount,
                                item.remainingAmount
                        )
                    }
                }
                // This when is used as a value without an else branch, so it must cover every
                // MultirideType entry; any new entry has to be handled here.
                MultirideType.MOVINGO, MultirideType.ONE_DAY, MultirideType.MONTH_CARD, MultirideType.UNKNOWN -> {
                    itemView.context.getText(R.string.tickets_bookWithDiscount_action)
                }
            }
        } else if (item.canShowDepartures) {
            departuresButton.visibility = View.VISIBLE
            departuresButton.setText(R.string.tickets_showDepartures_action)
        } else {
            departuresButton.visibility = View.GONE
        }

        if (item.type.hasBarcode) {
            showTicketButton.visibility = View.VISIBLE
            showTicketButton.setOnClickListener { clickListener.showMultirideBarcode(item.id) }
        } else {
            showTicketButton.visibility = View.GONE
        }
    }

    fun bindCommuteSettingsButton(
        item: MultirideItem,
        isCommuterModeSupported: Boolean,
        isCommuterModeActive: Boolean
    ) {
        // Without commuter mode both buttons are GONE and take no space; with it exactly one is
        // VISIBLE and the other INVISIBLE, so the row keeps the same room whichever state is
        // active.
        if (isCommuterModeSupported) {
            if (isCommuterModeActive) {
                openInTravelModeButtonActive.setVisibility(View.VISIBLE)
                openInTravelModeButtonInactive.setVisibility(View.INVISIBLE)
            } else {
                openInTravelModeButtonActive.setVisibility(View.INVISIBLE)
                openInTravelModeButtonInactive.setVisibility(View.VISIBLE)
            }
        } else {
            openInTravelModeButtonActive.setVisibility(View.GONE)
            openInTravelModeButtonInactive.setVisibility(View.GONE)
        }
    }
}
