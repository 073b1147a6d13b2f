/*
 * Displays a confirmation list for cancelling a ticket or changing a departure, built from the
 * heterogeneous items in state.items. Each item's class is mapped to an integer view type in
 * getItemViewType, createNewViewHolder inflates and styles a matching holder for that type, and
 * onBindViewHolder casts the holder back and fills it through private bind helpers. The adapter
 * state is shared between these steps. It supplies the order used for segment option summaries,
 * the termsAccepted flag that the terms switch reads and writes, and the showErrors flag that
 * decides the terms background. The three methods must agree on the item, view-type and holder
 * mapping, or binding fails.
 */
package se.sj.android.ticket.modify.confirmchanges

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.setCheckedWithoutAnimation
import com.melsanor.apputils.recyclerview.ViewHolder

import org.threeten.bp.LocalDate
import se.sj.android.purchase2.container.asJavaTimeLocalDate

import se.sj.android.R
import se.sj.android.api.objects.Price
import se.sj.android.databinding.ItemCancelTicketSummaryBinding
import se.sj.android.databinding.ItemPayerContactInformationBinding
import se.sj.android.databinding.ItemPurchaseJourneyOverviewBinding
import se.sj.android.databinding.ItemPurchasePlacementBinding
import se.sj.android.databinding.ItemPurchaseSegmentBinding
import se.sj.android.databinding.ItemPurchaseTravellerSelectableBinding
import se.sj.android.extensions.asViewVisibility
import se.sj.android.extensions.obtainStringBuilder
import se.sj.android.extensions.releaseStringBuilder
import se.sj.android.presentation.Prices
import se.sj.android.presentation.formatSeatsContentDescription
import se.sj.android.purchase.ButtonViewHolder
import se.sj.android.purchase.JourneyOverviewViewHolder
import se.sj.android.purchase.SegmentViewHolder
import se.sj.android.purchase.SpaceItem
import se.sj.android.purchase.TermsSwitchViewHolder
import se.sj.android.purchase.TicketEdgeViewHolder
import se.sj.android.purchase.journey.book.BookJourneyOverview
import se.sj.android.purchase.journey.book.BookSegmentItem
import se.sj.android.purchase.journey.book.Placement
import se.sj.android.purchase.journey.book.PlacementViewHolder
import se.sj.android.purchase.journey.main.TicketDivider
import se.sj.android.purchase.journey.main.TicketEdge
import se.sj.android.purchase.travellers.TravellersSectionHeader
import se.sj.android.ticket.modify.cancel.ticket.adapter.CancelTicketSegmentItem
import se.sj.android.ticket.modify.cancel.ticket.adapter.SegmentDividerItem
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.CancelDepartureParameter
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.parameter.ModifyDepartureParameter
import se.sj.android.ticket.modify.rebook.adapter.TravellerViewHolder
import se.sj.android.ui.HeaderViewHolder
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.SpaceViewHolder
import se.sj.android.ui.TicketDividerDrawable
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import se.sj.android.util.colorOnSurface

/**
 * The constructor wraps the modify parameter and the initial terms flag into a
 * ConfirmOrderChangesAdapterState and hands it, with the context, to the base RecyclerViewAdapter.
 */
class ConfirmOrderChangesAdapter(
        context: Context,
        modifyOrderParameter: BaseModifyOrderParameter,
        hasAcceptedTerms: Boolean,
        ) : RecyclerViewAdapter<ConfirmOrderChangesAdapterState, RecyclerView.ViewHolder>(
        context,
        ConfirmOrderChangesAdapterState(
                parameter = modifyOrderParameter,
                hasAcceptedTerms = hasAcceptedTerms,
        )
) {
    /**
     * The shown code only compares these ids for equality, so they just need to be distinct; the
     * gaps between the numbers do not matter.
     */
    companion object {
        const val VIEW_TYPE_SPACE_ITEM: Int = 1
        const val VIEW_TYPE_TICKET_EDGE: Int = 2
        const val VIEW_TYPE_CANCEL_TICKET_DIVIDER: Int = 4
        const val VIEW_TYPE_CANCEL_TICKET_SEGMENT: Int = 5
        const val VIEW_TYPE_TICKET_SEGMENT_DIVIDER: Int = 6
        /**
         * The cancel, change-departure and summary headers all share this id, and
         * VIEW_TYPE_TRAVELLER_HEADER inflates the same layout under its own id.
         */
        const val VIEW_TYPE_HEADER: Int = 7
        const val VIEW_TYPE_TRAVELLER: Int = 8
        const val VIEW_TYPE_TRAVELLER_HEADER: Int = 9
        const val VIEW_TYPE_TERMS_SWITCH = 16
        const val VIEW_TYPE_CONFIRM_BUTTON = 17
        const val VIEW_TYPE_SUMMARY = 18
        const val VIEW_TYPE_CONTACT_INFORMATION = 19
        const val VIEW_TYPE_SEGMENT = 20
        const val VIEW_TYPE_JOURNEY_OVERVIEW = 21
        const val VIEW_TYPE_PLACEMENT = 22
        const val VIEW_TYPE_LOST_OPTIONS_INFO = 23
        const val VIEW_TYPE_PLACEMENT_DEVIATIONS = 24
    }

    /**
     * nrOfSegments is used both as the plural quantity and as the format argument of the header
     * text.
     */
    class CancelTicketHeader(val nrOfSegments: Int)
    /**
     * The departure date is a threeten LocalDate and is converted to java.time before it is
     * formatted.
     */
    class ChangeDepartureHeader(val departureDate: LocalDate)
    /**
     * This header carries no data; its title is written directly in onBindViewHolder.
     */
    class SummaryHeader

    /**
     * The repay amount is shown only when it is greater than zero; otherwise its view is hidden.
     */
    class SummaryItem(
            val repayAmount: Double,
    )

    /**
     * This item has no data; its layout is static and it falls into the empty else branch when
     * bound.
     */
    class LostOptionsInfo

    /**
     * Each deviation entry becomes one line of text in bindPlacementDeviation.
     */
    class PlacementDeviationsItem(val deviations: List<String>)

    class PayerContactInformationItem(val email: String)

    /**
     * Picks the confirm label from the runtime type and refund flags of the modify parameter.
     */
    class ConfirmButton(val parameter: BaseModifyOrderParameter) {
        /**
         * The when takes the first matching branch, so the both-refunds case must stay above the
         * single-refund cases. For example, a CancelDepartureParameter with hasRepayPrice and
         * hasRepayPoints both true gets the points-and-price label, while price alone gets the
         * price label. forTalkBack is passed to Prices.format only in the amount-only branches.
         */
        fun getButtonText(context: Context, forTalkBack: Boolean = false): String {
            return when {
                // A departure change always gets the same fixed label, whatever the price.
                parameter is ModifyDepartureParameter -> context.getString(R.string.confirm_change_departure_button_label)
                parameter is CancelDepartureParameter && parameter.hasRepayPrice && parameter.hasRepayPoints -> context.getString(
                        R.string.confirm_cancel_ticket_button_points_and_price_label,
                        Prices.format(Price.Builder().points(parameter.repayPoints).build(), context),
                        Prices.format(Price.Builder().amount(parameter.repayAmount).build(), context)
                )
                parameter is CancelDepartureParameter && parameter.hasRepayPrice -> context.getString(
                        R.string.confirm_cancel_ticket_button_price_label,
                        Prices.format(Price.Builder().amount(parameter.repayAmount).build(), context, forTalkBack)
                )
                // The points-only case reuses the price label resource, filled with a points price
                // instead of an amount.
                parameter is CancelDepartureParameter && parameter.hasRepayPoints -> context.getString(
                        R.string.confirm_cancel_ticket_button_price_label,
                        Prices.format(Price.Builder().points(parameter.repayPoints).build(), context)
                )
                // If neither refund flag is set, the price label is still used and repayAmount is
                // formatted into it.
                parameter is CancelDepartureParameter -> context.getString(
                        R.string.confirm_cancel_ticket_button_price_label,
                        Prices.format(Price.Builder().amount(parameter.repayAmount).build(), context, forTalkBack)
                )
                else -> context.getString(R.string.general_confirm_label)
            }
        }
    }

    /**
     * isModifyingTrip selects the change-departure texts over the cancel texts in bindTerms.
     */
    class TermsSwitchItem(
            val isModifyingTrip: Boolean,
    )

    /**
     * Reports which view of a holder takes clicks. For a button row it is the whole item; for the
     * terms row it is only termsButton, not the switch. Every other holder returns null.
     */
    override fun getClickableView(holder: RecyclerView.ViewHolder): View? = when (holder) {
        is ButtonViewHolder -> holder.itemView
        is TermsSwitchViewHolder -> holder.termsButton
        else -> null
    }

    /**
     * A new item class must be added here, in createNewViewHolder and in onBindViewHolder;
     * otherwise this method throws IllegalArgumentException for it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = state.items[position]) {
            is TravellersSectionHeader -> VIEW_TYPE_TRAVELLER_HEADER
            is BookSegmentItem -> VIEW_TYPE_SEGMENT
            is BookJourneyOverview -> VIEW_TYPE_JOURNEY_OVERVIEW
            is SpaceItem -> VIEW_TYPE_SPACE_ITEM
            is CancelTicketHeader, is ChangeDepartureHeader -> VIEW_TYPE_HEADER
            is PayerContactInformationItem -> VIEW_TYPE_CONTACT_INFORMATION
            is TicketEdge -> VIEW_TYPE_TICKET_EDGE
            is TicketDivider -> VIEW_TYPE_CANCEL_TICKET_DIVIDER
            is SegmentDividerItem -> VIEW_TYPE_TICKET_SEGMENT_DIVIDER
            is ModifyCustomerData -> VIEW_TYPE_TRAVELLER
            is TermsSwitchItem -> VIEW_TYPE_TERMS_SWITCH
            is ConfirmButton -> VIEW_TYPE_CONFIRM_BUTTON
            // The summary header is shown with the generic header layout
            is SummaryHeader -> VIEW_TYPE_HEADER
            is SummaryItem -> VIEW_TYPE_SUMMARY
            is Placement -> VIEW_TYPE_PLACEMENT
            is LostOptionsInfo -> VIEW_TYPE_LOST_OPTIONS_INFO
            is PlacementDeviationsItem -> VIEW_TYPE_PLACEMENT_DEVIATIONS
            else -> throw IllegalArgumentException("Unknown item type: $item")
        }
    }

    /**
     * Styling that never changes per item, such as colors and drawables, is applied once here when
     * the holder is created. Several types get the same color_on_surface_alpha_4 background.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SPACE_ITEM -> SpaceViewHolder(context)
            // The fill and stroke colors of the edge drawable are set once, at creation, rather
            // than on every bind.
            VIEW_TYPE_TICKET_EDGE -> {
                val view = inflater.inflate(R.layout.item_purchase_ticket_edge, parent, false)
                TicketEdgeViewHolder(view).apply {
                    drawable.fillColor = ContextCompat.getColor(context, R.color.color_on_surface_alpha_4)
                    drawable.strokeColor = ContextCompat.getColor(context, R.color.color_on_surface_alpha_25)
                }
            }
            VIEW_TYPE_HEADER, VIEW_TYPE_TRAVELLER_HEADER -> {
                val view = inflater.inflate(R.layout.listheader_generic, parent, false)
                HeaderViewHolder(view)
            }
            VIEW_TYPE_CANCEL_TICKET_SEGMENT -> {
                val binding = ItemPurchaseSegmentBinding.inflate(inflater, parent, false)
                SegmentViewHolder(binding).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_CANCEL_TICKET_DIVIDER -> {
                val view = inflater.inflate(R.layout.item_purchase_ticket_divider, parent, false)
                CancelTicketDividerViewHolder(view)
            }
            VIEW_TYPE_TICKET_SEGMENT_DIVIDER -> {
                val view = inflater.inflate(R.layout.item_ticket_segment_divider, parent, false)
                ViewHolder(view)
            }
            // This branch returns from the function directly. It clears the item background and
            // hides the selection checkbox, so the traveller row shows data only.
            VIEW_TYPE_TRAVELLER -> {
                val binding = ItemPurchaseTravellerSelectableBinding.inflate(inflater, parent, false)
                return TravellerViewHolder(binding).apply {
                    itemView.background = null
                    binding.checkbox.visibility = View.GONE
                }
            }
            VIEW_TYPE_TERMS_SWITCH -> {
                val view = inflater.inflate(R.layout.item_switch_terms, parent, false)
                TermsSwitchViewHolder(view)
            }

            VIEW_TYPE_CONFIRM_BUTTON -> {
                val view = inflater.inflate(R.layout.item_button_primary, parent, false)
                ButtonViewHolder(view)
            }

            VIEW_TYPE_SUMMARY -> {
                val binding = ItemCancelTicketSummaryBinding.inflate(inflater, parent, false)
                SummaryViewHolder(binding)
            }

            VIEW_TYPE_CONTACT_INFORMATION -> {
                val binding = ItemPayerContactInformationBinding.inflate(inflater, parent, false)
                ContactInformationViewHolder(binding)
            }

            VIEW_TYPE_SEGMENT -> {
                val binding: ItemPurchaseSegmentBinding = ItemPurchaseSegmentBinding.inflate(inflater, parent, false)
                SegmentViewHolder(binding).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_JOURNEY_OVERVIEW -> {
                val binding = ItemPurchaseJourneyOverviewBinding.inflate(inflater, parent, false)
                JourneyOverviewViewHolder(binding).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }

            VIEW_TYPE_PLACEMENT -> {
                val binding = ItemPurchasePlacementBinding.inflate(inflater, parent, false)
                PlacementViewHolder(binding).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            // A plain ViewHolder is enough for this static layout, because nothing is bound into
            // it.
            VIEW_TYPE_LOST_OPTIONS_INFO -> {
                val view = inflater.inflate(R.layout.item_change_departure_lost_options_info, parent, false)
                ViewHolder(view)
            }
            VIEW_TYPE_PLACEMENT_DEVIATIONS -> {
                val view = inflater.inflate(R.layout.item_change_departure_deviations, parent, false)
                DeviationsViewHolder(view).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Each holder is cast according to the item class, which relies on getItemViewType and
     * createNewViewHolder producing the matching holder; a mismatch throws ClassCastException.
     * SpaceItem, TicketDivider, SegmentDividerItem and LostOptionsInfo fall into the else branch
     * and are not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = state.items[position]) {
            is TicketEdge -> (holder as TicketEdgeViewHolder).bind(item.top)
            is CancelTicketHeader -> (holder as HeaderViewHolder).apply { bindHeader(this, item) }
            is ChangeDepartureHeader -> (holder as HeaderViewHolder).apply { bindHeader(this, item) }
            is ModifyCustomerData -> (holder as TravellerViewHolder).bind(item)
            is TravellersSectionHeader -> (holder as HeaderViewHolder).apply { bindTravellersSectionHeader(this, item) }
            is TermsSwitchItem -> (holder as TermsSwitchViewHolder).apply { bindTerms(this, item) }
            is SummaryHeader -> (holder as HeaderViewHolder).apply {
                // The summary header has no helper; its fixed title is set inline.
                title.text = context.getString(R.string.confirm_cancel_ticket_summary_label)
            }
            is SummaryItem -> (holder as SummaryViewHolder).bind(item)
            is ConfirmButton -> (holder as ButtonViewHolder).button.apply {
                // Inside button.apply, context resolves to the button's own context, which is
                // captured here for both calls.
                val context = context
                // The visible text and the TalkBack description come from the same method; they
                // differ only through the forTalkBack flag passed to the price formatting.
                text = item.getButtonText(context)
                contentDescription = item.getButtonText(context, forTalkBack = true)
            }
            is PayerContactInformationItem -> (holder as ContactInformationViewHolder).bind(item)
            is BookJourneyOverview -> (holder as JourneyOverviewViewHolder).bind(item)
            is BookSegmentItem -> (holder as SegmentViewHolder).apply { bindSegment(this, item) }
            is Placement -> (holder as PlacementViewHolder).apply { bindPlacement(this, item) }
            is PlacementDeviationsItem -> (holder as DeviationsViewHolder).apply { bindPlacementDeviation(this, item) }
            else -> {
            }
        }
    }

    /**
     * Maps each deviation entry to a localized string and joins the strings with newlines, one
     * line per entry. An empty list gives empty text.
     */
    private fun bindPlacementDeviation(deviationsViewHolder: DeviationsViewHolder, item: PlacementDeviationsItem) {
        deviationsViewHolder.deviations.text = item.deviations.map { deviation ->
            if (deviation == "CHANGED_CHARACTERISTICS") {
                context.getString(R.string.changeDeparture_deviation_changed_characteristics_label)
            } else {
                context.getString(R.string.changeDeparture_deviation_changed_characteristics_label)
            }
        }
            .joinToString("\n")
    }

    /**
     * Fills the carriage and seat rows of a placement, each with its own accessibility
     * description, and picks a bed or seat icon.
     */
    private fun bindPlacement(holder: PlacementViewHolder, placement: Placement) {
        holder.binding.cart.text = placement.carriage
        holder.binding.cart.contentDescription = AccessibilityUtils.formatAccessibilityCart(
                context = holder.binding.cart.context,
                carriage = placement.carriage,
        )

        // Borrows a pooled StringBuilder and joins the seats with ", ", so two seats 12 and 13
        // give "12, 13".
        val seatText = obtainStringBuilder(capacity = 16).apply {
            placement.seats.joinTo(
                    buffer = this,
                    separator = ", ",
            )
        }
        // The builder is released only after it has been handed to the text view, and it is not
        // touched again afterwards.
        holder.binding.seat.text = seatText
        releaseStringBuilder(seatText)
        holder.binding.seat.contentDescription = formatSeatsContentDescription(
                seats = placement.seats,
                context = holder.binding.seat.context,
        )

        // A compartment placement shows the bed icon; any other placement shows the seat icon.
        if (placement.hasCompartment) {
            holder.binding.seat.setCompoundDrawableLeft(R.drawable.ic_large_bed)
        } else {
            holder.binding.seat.setCompoundDrawableLeft(R.drawable.ic_large_seat)
        }

        // The tint is applied after the icon is set, so the new drawable takes the text color.
        holder.binding.seat.tintCompoundDrawablesWithTextColor()
    }

    /**
     * Both branches assign the color on every bind, so a recycled holder never keeps the gray of a
     * previous non-rebookable segment.
     */
    private fun bindSegment(holder: SegmentViewHolder, item: BookSegmentItem) {
        holder.binding.notRebookable.visibility = item.nonRebookable.asViewVisibility
        val color = if (item.nonRebookable) {
            context.getThemeColor(android.R.attr.textColorSecondary)
        } else {
            context.colorOnSurface
        }

        holder.binding.details.setTextColor(color)
        holder.binding.product.setTextColor(color)
        holder.binding.locations.setTextColor(color)
        // The details text is assigned after holder.bind, so the option summary is the text that
        // remains in that view.
        holder.bind(item.segment)
        // The summary is looked up in the order held by the adapter state, using the segment's
        // service group element key.
        holder.binding.details.text = PresentationUtils.getOptionSummaryStringForSegment(
                context,
                state.parameter.order,
                item.serviceGroupElementKey
        )
    }

    /**
     * count is passed both as the plural quantity and as the format argument; for example, a count
     * of 2 selects the plural form for 2 and inserts 2 into it. The content description repeats
     * the same string.
     */
    private fun bindTravellersSectionHeader(holder: HeaderViewHolder, header: TravellersSectionHeader) {
        holder.title.text = resources.getQuantityString(header.textRes, header.count, header.count)
        holder.title.contentDescription = resources.getQuantityString(header.textRes, header.count, header.count)
    }

    /**
     * The segment count selects the plural form and is also the value written into the header
     * text.
     */
    private fun bindHeader(holder: HeaderViewHolder, item: CancelTicketHeader) {
        holder.title.text = context.resources.getQuantityString(
                R.plurals.header_ticket_cancel,
                item.nrOfSegments,
                item.nrOfSegments
        )
    }

    /**
     * The departure date is formatted as a relative date and inserted into purchase_one_way_label.
     */
    private fun bindHeader(holder: HeaderViewHolder, item: ChangeDepartureHeader) {
        holder.title.text = context.getString(
                R.string.purchase_one_way_label,
                PresentationUtils.formatRelativeDate(context, item.departureDate.asJavaTimeLocalDate())
        )
    }

    /**
     * The old listener is removed before the checked state is restored, so restoring a recycled
     * switch does not write to state through the previous binding. The new listener then stores
     * each user toggle in state.termsAccepted and animates the background.
     */
    private fun bindTerms(holder: TermsSwitchViewHolder, item: TermsSwitchItem) {
        holder.switchView.setOnCheckedChangeListener(null)
        holder.switchView.setCheckedWithoutAnimation(state.termsAccepted)
        holder.switchView.setOnCheckedChangeListener { _, isChecked ->
            state.termsAccepted = isChecked
            holder.setBackgroundColorAnimated(getTermsSwitchBackground(isChecked))
        }

        holder.switchView.setText(R.string.purchase_cancelTerms_label)
        // On bind the background is set without animation, to match the stored acceptance.
        holder.setBackgroundColor(getTermsSwitchBackground(state.termsAccepted))

        holder.termsButton.text = context.getString(
                if (item.isModifyingTrip) {
                    R.string.changeDeparture_purchaseTerms_label
                } else {
                    R.string.cancel_purchaseTerms_label
                }
        )

        holder.termsButton.contentDescription = context.getString(
                if (item.isModifyingTrip) {
                    R.string.purchase_showPurchaseTerms_voice
                } else {
                    R.string.purchase_showCancelTerms_voice
                }
        )
    }

    /**
     * Returns the error color only when showErrors is set and the terms are not accepted.
     * Otherwise it returns the same color with alpha 0, which is fully transparent; the two
     * results differ only in alpha.
     */
    private fun getTermsSwitchBackground(termsAccepted: Boolean): Int {
        return if (state.showErrors && !termsAccepted) {
            context.getColor(R.color.terms_switch_background_unaccepted)
        } else {
            ColorUtils.setAlphaComponent(context.getColor(R.color.terms_switch_background_unaccepted), 0)
        }
    }

    /**
     * The divider drawable is attached once, in init, because it does not depend on the item.
     */
    private class CancelTicketDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.background = TicketDividerDrawable(itemView.context)
        }
    }

    /**
     * The views are looked up once, at construction; the !! makes a layout without route or
     * product fail immediately.
     */
    class CancelTicketSegmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val route: TextView = itemView.findViewById(R.id.route)!!
        private val product: TextView = itemView.findViewById(R.id.product)!!

        fun bind(item: CancelTicketSegmentItem) {
            route.text = item.route
            product.text = item.product
        }
    }

    /**
     * deviations is written by bindPlacementDeviation.
     */
    private class DeviationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deviations: TextView = itemView.findViewById(R.id.deviations)!!
    }

    /**
     * Visibility is assigned in both branches, so a recycled holder is always left in the right
     * state.
     */
    class SummaryViewHolder(val binding: ItemCancelTicketSummaryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SummaryItem) {
            // An amount of zero or less hides the value; INVISIBLE keeps its space in the layout,
            // unlike GONE.
            if (item.repayAmount > 0) {
                binding.repayValue.text = Prices.formatMonetaryPrice(item.repayAmount)
                binding.repayValue.contentDescription = Prices.formatMonetaryPrice(
                        amount = item.repayAmount,
                        isAccessibilityString = true,
                )
                binding.repayValue.visibility = View.VISIBLE
            } else {
                binding.repayValue.visibility = View.INVISIBLE
            }
        }
    }

    class ContactInformationViewHolder(val binding: ItemPayerContactInformationBinding) : RecyclerView.ViewHolder(
            binding.root
    ) {
        /**
         * Writes the payer email into the email view.
         */
        fun bind(item: PayerContactInformationItem) {
            binding.email.setText(item.email)
        }
    }
}
