/*
 * Shows a Movingo multiride ticket. Each time `onMultirideUpdated` receives a `MovingoTicket`, it
 * rebuilds the option list. The list has one row per zone, with a Mälartåg row placed after SJ,
 * then one row per addon, and finally the info text and the station header and list. Rows come
 * from `addOptionView` and are separated by `addOptionDividerView`, all painted with the theme's
 * surface colour. `setParticipantInfoForZone` fills each row's ticket-number list from the
 * ticket's participants.
 */
package se.sj.android.movingo.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible


import se.sj.android.R
import se.sj.android.databinding.FragmentMovingoTicketBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.repositories.MultirideType
import se.sj.android.ticket.refreshable.MultirideTicket
import se.sj.android.ticket.refreshable.RefreshableTicketFragment
import com.melsanor.apputils.appcompat.ui.getThemeColor

class MovingoTicketFragment : RefreshableTicketFragment(), MovingoTicketView {

    private val binding by viewBinding(FragmentMovingoTicketBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_movingo_ticket, container, false)
    }

    override fun onMultirideUpdated(multiride: MultirideTicket) {
        // Ignores other ticket kinds and a detached fragment; `requireContext` below would throw
        // without a context.
        if (multiride !is MovingoTicket || context == null) return
        setMultirideName(multiride)
        setValidityInfo(multiride)

        // Runs before any row is added, so each update's rows are appended after this call.
        releaseViews(binding.options)

        val backgroundColor = requireContext().getThemeColor(R.attr.colorSurface)
        val zones = multiride.zones
        // With an SJ zone present, Mälartåg is shown as an extra option after it instead of on its own
        val usableZones = if (zones.any { it is SJ }) zones.filterNot { it is Malartag } else zones
        // For example, zones [SJ, Malartag, Sormland] give usable zones [SJ, Sormland]. Index 0
        // gets no divider, so dividers only sit between rows.
        for ((index, zone) in usableZones.withIndex()) {
            if (index != 0) {
                addOptionDividerView().setBackgroundColor(backgroundColor)
            }
            val optionLayout = addOptionView().also {
                it.setBackgroundColor(backgroundColor)
            }

            optionLayout.findViewById<TextView>(R.id.ticket_option_name)!!.text = zone.name
            val descriptionTextView = optionLayout.findViewById<TextView>(R.id.ticket_option_description)!!
            descriptionTextView.text = zone.description
            // The description line is hidden when it would just repeat the name.
            descriptionTextView.isVisible = zone.description != zone.name
            val detail = optionLayout.findViewById<TextView>(R.id.ticket_option_detail)!!
            setupDetailInfo(detail, zone, multiride)
            val operatorLogo = optionLayout.findViewById<ImageView>(R.id.operator_logo)!!
            val context = optionLayout.context
            val drawable = getDrawableForOperator(context, zone)
            // Clearing the tint list lets the operator logo keep its own colours.
            drawable?.setTintList(null)
            operatorLogo.setImageDrawable(drawable)
            val ticketNumberList = optionLayout.findViewById<LinearLayout>(R.id.ticket_number_list)!!
            setParticipantInfoForZone(zone, multiride, ticketNumberList)

            // Mälartåg was filtered out of the usable zones above, so its row is inserted here,
            // right after the SJ row. This happens only for MOVINGO tickets whose full zone list
            // contains Mälartåg. The first external ticket number of the SJ zone is shown on that
            // row, if there is one.
            if (multiride.type == MultirideType.MOVINGO && zone is SJ && multiride.zones.any { it is Malartag }) {
                val movingoNumber = zone.externalTicketNumbers?.firstOrNull()
                addMalartagOption(multiride, movingoNumber, backgroundColor)
            }
        }

        // Every addon row is preceded by a divider, including the first one, since zone rows
        // normally come before it.
        for (addon in multiride.addons) {
            addOptionDividerView().setBackgroundColor(backgroundColor)
            setupAddonView(addOptionView(), backgroundColor, addon)
        }

        setMultirideInfoText(multiride)

        binding.headerStations.text = getString(
            if (multiride.type == MultirideType.MOVINGO && multiride.fromStation.id == multiride.toStation.id) {
                R.string.tickets_movingoStationsHeader_label
            } else {
                R.string.tickets_movingoStationsHeader_specificRoute_label
            }
        )
        // For example, locations [A, B, C] become "A, B" and "C" for the format string. `last()`
        // needs at least one location.
        binding.stations.text = getString(
            R.string.tickets_movingoStationsList_text,
            multiride.locations.dropLast(1).joinToString(", "),
            multiride.locations.last()
        )
    }

    /**
     * Builds the extra Mälartåg row. It has a fixed name and logo, a hidden detail line and, only
     * when `movingoNumber` is non-null, one ticket-number line.
     */
    private fun addMalartagOption(multiride: MultirideTicket, movingoNumber: String?, backgroundColor: Int) {
        addOptionDividerView().setBackgroundColor(backgroundColor)
        val optionLayout = addOptionView().also {
            it.setBackgroundColor(backgroundColor)
        }
        optionLayout.findViewById<TextView>(R.id.ticket_option_name)!!.text = getString(R.string.operator_malartag)
        val ticketNumberList = optionLayout.findViewById<LinearLayout>(R.id.ticket_number_list)!!

        ticketNumberList.removeAllViews()
        if (movingoNumber != null) {
            val text = getString(
                R.string.movingo_ticket_number_option_text,
                movingoNumber
            )
            addTicketNumberText(ticketNumberList, text)
        }
        optionLayout.findViewById<TextView>(R.id.ticket_option_detail)!!.visibility = View.GONE
        val drawable = optionLayout.context.getDrawable(R.drawable.ic_operators_malartag_large)
        optionLayout.findViewById<ImageView>(R.id.operator_logo)!!.setImageDrawable(drawable)
    }

    /**
     * If the ticket's participants include this zone's participant id, SJ rows show the ticket's
     * own number. Other zones list each of their external numbers, or nothing when those numbers
     * are null. Without that participant, a manual-verification notice is shown instead.
     */
    override fun setParticipantInfoForZone(discountZone: DiscountZone, multiride: MultirideTicket, ticketNumberList: LinearLayout) {
        ticketNumberList.removeAllViews()
        val hasParticipant = multiride.participants.contains(discountZone.participantId())
        if (hasParticipant) {
            if (discountZone is SJ) {
                val text = getString(
                    R.string.sj_ticket_number_option_text,
                    multiride.ticketNumber
                )
                addTicketNumberText(ticketNumberList, text)
            } else {
                discountZone.externalTicketNumbers?.forEach { ticketNumber ->
                    addTicketNumberText(ticketNumberList, ticketNumber)
                }
            }
        } else {
            val text = getString(R.string.discount_option_ticket_needs_manual_verification)
            addTicketNumberText(ticketNumberList, text)
        }
    }

    companion object {
        /**
         * Stores the ticket id in the fragment arguments under the ticket-id extra key; 2 is only
         * the bundle's initial capacity.
         */
        fun newInstance(ticketId: String) = MovingoTicketFragment().apply {
            arguments = Bundle(2).apply { putString("se.sj.android.intent.extra.TICKET_ID", ticketId) }
        }
    }
}
