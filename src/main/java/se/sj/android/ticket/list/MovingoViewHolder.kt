/*
 * Binds a multiride commuter ticket row on top of BaseMovingoViewHolder and turns its buttons into
 * calls on a TicketListClickListener. The click handlers are set once in init and read currentItem
 * when tapped, so they act on the item bound most recently. bind must run for each row: it calls
 * the base bind, then sets the days-left label, the next validity period and a tinted divider. It
 * also shows exactly one of the show-ticket or activate controls, and finishes with the
 * commute-mode button, whose stored isActive flag picks which travel-mode callback openItmButton
 * fires.
 */
package se.sj.android.ticket.list

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.appcompat.ui.tintBackground

import java.time.LocalDateTime

import se.sj.android.R
import se.sj.android.extensions.hoursMinutesSince
import se.sj.android.ticket.BaseMovingoViewHolder
import se.sj.android.ticket.MultirideItem
import se.sj.android.ui.formatAsValidityDate
import se.sj.android.ui.ext.setAccessibilityRoleAsButton
import se.sj.android.util.DateUtils

class MovingoViewHolder(itemView: View, private val clickListener: TicketListClickListener) : BaseMovingoViewHolder(itemView) {

    private val nextValidFrom: TextView = itemView.findViewById(R.id.next_valid_from)!!
    private val divider: View = itemView.findViewById(R.id.divider)!!
    private val daysLeft: TextView = itemView.findViewById(R.id.days_left)!!
    private val departures: TextView = itemView.findViewById(R.id.action_departures)!!
    private val showTicket: TextView = itemView.findViewById(R.id.action_showTicket)!!
    private val activateTicket: View = itemView.findViewById(R.id.action_activate)!!
    private val activateTicketText: TextView = activateTicket.findViewById(R.id.text)!!
    private val activateTicketProgress: View = activateTicket.findViewById(R.id.progress)!!
    private val barcodeExpiredWarning: TextView = itemView.findViewById(R.id.barcode_expired_warning)!!
    private val openItmButton: Button = itemView.findViewById(R.id.action_open_itm)!!
    /**
     * Loaded on first use from the activate button's context, then reused on every later bind.
     */
    private val lockedIcon: Drawable by lazy {
        ContextCompat.getDrawable(activateTicket.context, R.drawable.ic_ticket_locked)!!
    }

    init {
        departures.setOnClickListener {
            // A negative position means the holder is not at any adapter position, so the tap is
            // ignored; every handler below repeats this check.
            if (adapterPosition < 0) {
                return@setOnClickListener
            }
            currentItem?.also {
                // All-routes tickets get no departures callback; bind also hides this button for
                // them.
                if (!it.isAllRoutes) {
                    clickListener.onShowMultirideDepartures(it.id)
                }
            }
        }
        showTicket.setOnClickListener {
            if (adapterPosition < 0) {
                return@setOnClickListener
            }
            currentItem?.also { clickListener.showMultirideBarcode(it.id) }
        }
        activateTicket.setOnClickListener {
            if (adapterPosition < 0) {
                return@setOnClickListener
            }
            currentItem?.also {
                // An already activated ticket goes to reactivation; both calls use the ticket
                // number rather than the item ID.
                if (it.isActivated) {
                    clickListener.reactivateTicket(it.ticketNumber)
                } else {
                    clickListener.activateTicket(it.ticketNumber)
                }
            }
        }
        renew.setOnClickListener {
            if (adapterPosition < 0) {
                return@setOnClickListener
            }
            currentItem?.also { clickListener.onRenewMultiride(it.ticketNumber) }
        }
        overflow.setOnClickListener {
            if (adapterPosition < 0) {
                return@setOnClickListener
            }
            currentItem?.also { clickListener.showMultirideOverflow(overflow, it) }
        }
        openItmButton.setOnClickListener {
            if (adapterPosition < 0) {
                return@setOnClickListener
            }
            currentItem?.also {
                // isActive comes from bindCommuteSettingsButton, so this choice follows the latest
                // bind.
                if (isActive)
                    clickListener.onActiveCommuteClicked(it)
                else
                    clickListener.onShowMultirideInTravelMode(it)
            }
        }
    }

    /**
     * Base-class hooks that forward to the same listener calls the renew and overflow handlers
     * make.
     */
    override fun onRenew(ticketNumber: String) {
        clickListener.onRenewMultiride(ticketNumber)
    }

    override fun showOverflow(sourceView: View, item: MultirideItem) {
        clickListener.showMultirideOverflow(sourceView, item)
    }

    /**
     * Declared after init, but its initializer still runs during construction and it is read only
     * on click, after bind has set it.
     */
    private var isActive: Boolean = false

    fun bind(item: MultirideItem, isCommuterModeSupported: Boolean, isCommuteModeActive: Boolean) {
        super.bind(item)

        val daysLeftCount = item.daysLeft
        // Only 1 to 6 days shows the label, using the count to pick the plural form; 0 or 7, for
        // example, hides it.
        if (daysLeftCount in 1..6) {
            daysLeft.visibility = View.VISIBLE
            daysLeft.text = itemView.context.resources.getQuantityString(R.plurals.ticket_segment_days_left, daysLeftCount, item.daysLeft)
        } else {
            daysLeft.visibility = View.GONE
        }

        departures.visibility = if (item.isAllRoutes || !item.canShowTicket) View.GONE else View.VISIBLE
        departures.setText(R.string.tickets_showDepartures_action)

        // Index 1 is the period after the first, so the label needs at least two periods.
        if (item.validityPeriods.size > 1) {
            nextValidFrom.visibility = View.VISIBLE
            val segment = item.validityPeriods[1]
            nextValidFrom.text = segment.formatAsValidityDate(nextValidFrom.context)
        } else {
            nextValidFrom.visibility = View.GONE
        }

        val color =
                if (item.canShowTicket) {
                    ContextCompat.getColor(itemView.context, R.color.movingo_active)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.movingo_inactive)
                }
        divider.tintBackground(color)

        // Each state-dependent view is reset first because holders are recycled; the branches
        // below turn on only what this item needs.
        showTicket.visibility = View.GONE
        openItmButton.visibility = View.GONE
        activateTicket.visibility = View.GONE
        activateTicket.isEnabled = true
        activateTicketProgress.visibility = View.GONE
        barcodeExpiredWarning.visibility = View.GONE

        if (item.canShowTicket) {
            showTicket.visibility = View.VISIBLE
        } else {
            activateTicket.visibility = View.VISIBLE
            when {
                // During activation the button is disabled and shows a progress indicator instead
                // of the lock icon.
                item.isBeingActivated -> {
                    activateTicket.isEnabled = false
                    activateTicketText.setText(R.string.tickets_ticketActivationInProgress_label)
                    activateTicketText.compoundDrawableStart = null
                    activateTicketProgress.visibility = View.VISIBLE
                }
                else -> {
                    if (item.isActivated) {
                        activateTicketText.setText(R.string.tickets_reactivateTicket_action)
                        // Throws if an activated item has no barcode expiry instant; the instant
                        // is converted to local time in the zone from DateUtils.getSJZoneId().
                        val barcodeExpiryDate = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(item.barcodeExpiryInstant!!.toEpochMilli()), DateUtils.getSJZoneId())
                        val now = LocalDateTime.now()
                        // The hours and minutes from hoursMinutesSince are passed as strings into
                        // the reactivation warning.
                        val untilExpiration = now.hoursMinutesSince(barcodeExpiryDate)
                        barcodeExpiredWarning.text = itemView.context.getString(R.string.tickets_movingoReactivationWarning_text, untilExpiration.hours.toString(), untilExpiration.minutes.toString())
                        barcodeExpiredWarning.visibility = View.VISIBLE
                    } else {
                        activateTicketText.setText(R.string.tickets_activateTicket_action)
                    }
                    activateTicketText.compoundDrawableStart = lockedIcon
                }
            }
        }

        bindCommuteSettingsButton(item, isCommuterModeSupported, isCommuteModeActive)

        // Set after the label text is chosen, so the accessibility description matches the visible
        // activate, reactivate or in-progress wording.
        activateTicket.contentDescription = activateTicketText.text
        activateTicket.setAccessibilityRoleAsButton()
    }

    fun bindCommuteSettingsButton(item: MultirideItem, isCommuterModeSupported: Boolean, isCommuteModeActive: Boolean) {
        // Stored for the openItmButton click handler, which reads it at tap time.
        isActive = isCommuteModeActive
        // The button shows only when the ticket can be shown and commuter mode is supported;
        // otherwise it is hidden.
        when (item.canShowTicket) {
            true -> openItmButton.visibility = if (isCommuterModeSupported) View.VISIBLE else View.GONE
            false -> openItmButton.visibility = View.GONE
        }
    }
}
