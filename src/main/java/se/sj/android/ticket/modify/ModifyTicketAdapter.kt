/*
 * Turns the items held in a ModifyTicketAdapterState into RecyclerView rows: travellers, journey
 * headers and dates, journey overviews, segments, seat placements, ticket edges and dividers,
 * warnings and info rows. Each position flows through three steps. getItemViewType maps the item's
 * class to a companion view-type constant. createNewViewHolder builds a holder for that constant.
 * onBindViewHolder matches on the item's class again and casts the holder to the type that
 * constant produced. The two class-matching blocks must therefore stay in step. Subclasses supply
 * only bindHeader, and the presenter is handed to some holders as their listener.
 */
package se.sj.android.ticket.modify

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.compoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.recyclerview.Dividable
import com.melsanor.apputils.recyclerview.DividerDecoration

import se.sj.android.R
import se.sj.android.databinding.ItemFullRebookNotPossibleBinding
import se.sj.android.databinding.ItemPurchaseJourneyNotFoundBinding
import se.sj.android.databinding.ItemPurchaseJourneyOverviewBinding
import se.sj.android.databinding.ItemPurchasePlacementBinding
import se.sj.android.databinding.ItemPurchaseSegmentBinding
import se.sj.android.databinding.ItemPurchaseTravellerSelectableBinding
import se.sj.android.databinding.ItemRebookInfoButtonBinding
import se.sj.android.presentation.formatSeatsContentDescription
import se.sj.android.purchase.ButtonViewHolder
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.JourneyOverviewViewHolder
import se.sj.android.purchase.SegmentViewHolder
import se.sj.android.purchase.SpaceItem
import se.sj.android.purchase.SpinnerViewHolder
import se.sj.android.purchase.TicketDividerViewHolder
import se.sj.android.purchase.TicketEdgeViewHolder
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.purchase.journey.book.BookJourneyOverview
import se.sj.android.purchase.journey.book.BookSegmentItem
import se.sj.android.purchase.journey.book.Placement
import se.sj.android.purchase.journey.book.PlacementViewHolder
import se.sj.android.purchase.journey.main.JourneyEmptyReason
import se.sj.android.purchase.journey.main.JourneyHeader
import se.sj.android.purchase.journey.main.JourneyWarningItem
import se.sj.android.purchase.journey.main.JourneyWarningViewHolder
import se.sj.android.purchase.journey.main.SegmentItem
import se.sj.android.purchase.journey.main.TicketDivider
import se.sj.android.purchase.journey.main.TicketEdge
import se.sj.android.purchase.travellers.TravellersSectionHeader
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.rebook.adapter.FullRebookNotPossibleItem
import se.sj.android.ticket.modify.rebook.adapter.FullRebookNotPossibleViewHolder
import se.sj.android.ticket.modify.rebook.adapter.JourneyDateItem
import se.sj.android.ticket.modify.rebook.adapter.JourneyDateViewHolder
import se.sj.android.ticket.modify.rebook.adapter.TravellerViewHolder
import se.sj.android.ui.HeaderViewHolder
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.SpaceViewHolder
import se.sj.android.ui.TwoLineViewHolder
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorError

/**
 * Abstract because ModifyInfoHeader rows are bound by subclasses through bindHeader. It also acts
 * as the DividerDelegate, answering per holder which dividers to draw.
 */
abstract class ModifyTicketAdapter(
    context: Context,
    state: ModifyTicketAdapterState,
    val presenter: ModifyTicketPresenter
) :
    RecyclerViewAdapter<ModifyTicketAdapterState, RecyclerView.ViewHolder>(context, state),
    DividerDecoration.DividerDelegate {

    /**
     * Several item classes share one view type and therefore one holder class. The header type
     * covers TravellersSectionHeader, JourneyHeader and ModifyInfoHeader. The overview type covers
     * JourneyDetails and BookJourneyOverview, and the segment type covers SegmentItem and
     * BookSegmentItem. Any item class not listed here throws, so a new item type needs a branch
     * here, in createNewViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = state.getItem(position)) {
            is TravellersSectionHeader -> VIEW_TYPE_HEADER
            is ModifyCustomerData -> VIEW_TYPE_TRAVELLER
            is JourneyHeader -> VIEW_TYPE_HEADER
            is JourneyDateItem -> VIEW_TYPE_JOURNEY_DATE
            is JourneyDetails, is BookJourneyOverview -> VIEW_TYPE_JOURNEY_OVERVIEW
            is JourneyEmptyReason -> VIEW_TYPE_JOURNEY_NOT_FOUND
            is SegmentItem, is BookSegmentItem -> VIEW_TYPE_SEGMENT
            is Placement -> VIEW_TYPE_PLACEMENT
            is TicketEdge -> VIEW_TYPE_TICKET_EDGE
            is TicketDivider -> VIEW_TYPE_TICKET_DIVIDER
            is JourneyWarningItem -> VIEW_JOURNEY_WARNING
            is ModifyInfoItem -> VIEW_REBOOKING_INFO
            is FullRebookNotPossibleItem -> VIEW_TYPE_FULL_REBOOK_NOT_POSSIBLE
            is SpaceItem -> VIEW_TYPE_SPACE
            is ModifyInfoHeader -> VIEW_TYPE_HEADER
            else -> throw IllegalArgumentException("Unknown item type: $item")
        }
    }

    /**
     * The journey date, overview, segment and placement rows get the same color_on_surface_alpha_4
     * background that the ticket edge uses as its fill. This lets those rows read as one tinted
     * block between the edges. An unknown view type throws.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SPINNER -> {
                // Spinner and two-line holders can be created here even though getItemViewType in
                // this class never returns those types.
                SpinnerViewHolder(inflater.inflate(R.layout.item_purchase_spinner, parent, false))
            }
            VIEW_TYPE_TWO_LINE -> {
                TwoLineViewHolder(inflater.inflate(R.layout.item_2_line, parent, false))
            }
            VIEW_TYPE_HEADER -> {
                HeaderViewHolder(inflater.inflate(R.layout.listheader_generic, parent, false))
            }
            VIEW_TYPE_TRAVELLER -> {
                TravellerViewHolder(ItemPurchaseTravellerSelectableBinding.inflate(inflater, parent, false))
            }
            VIEW_TYPE_JOURNEY_DATE -> {
                JourneyDateViewHolder(inflater.inflate(R.layout.item_purchase_journey_date, parent, false)).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_JOURNEY_OVERVIEW -> {
                JourneyOverviewViewHolder(ItemPurchaseJourneyOverviewBinding.inflate(inflater, parent, false)).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_JOURNEY_NOT_FOUND -> {
                JourneyEmptyViewHolder(ItemPurchaseJourneyNotFoundBinding.inflate(inflater, parent, false))
            }
            VIEW_TYPE_SEGMENT -> {
                SegmentViewHolder(ItemPurchaseSegmentBinding.inflate(inflater, parent, false)).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_TICKET_EDGE -> {
                TicketEdgeViewHolder(inflater.inflate(R.layout.item_purchase_ticket_edge, parent, false)).apply {
                    // The edge drawable is filled with the same color as the row backgrounds and
                    // stroked with a stronger alpha_25 variant.
                    drawable.fillColor = ContextCompat.getColor(context, R.color.color_on_surface_alpha_4)
                    drawable.strokeColor = ContextCompat.getColor(context, R.color.color_on_surface_alpha_25)
                }
            }
            VIEW_TYPE_TICKET_DIVIDER -> {
                TicketDividerViewHolder(inflater.inflate(R.layout.item_purchase_ticket_divider, parent, false))
            }
            VIEW_TYPE_PLACEMENT -> {
                PlacementViewHolder(ItemPurchasePlacementBinding.inflate(inflater, parent, false)).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_SPACE -> {
                // The space holder is built from the context alone, with no layout inflated from
                // parent.
                SpaceViewHolder(context)
            }
            VIEW_JOURNEY_WARNING -> {
                JourneyWarningViewHolder(inflater.inflate(R.layout.item_purchase_journey_warning, parent, false))
            }
            VIEW_REBOOKING_INFO -> {
                ModifyInfoViewHolder(ItemRebookInfoButtonBinding.inflate(inflater, parent, false))
            }
            VIEW_TYPE_FULL_REBOOK_NOT_POSSIBLE -> {
                FullRebookNotPossibleViewHolder(ItemFullRebookNotPossibleBinding.inflate(inflater, parent, false))
            }
            else -> throw IllegalArgumentException("Uknown view type $viewType")
        }
    }

    /**
     * Picks which view of a holder is returned as the clickable one. Headers expose their icon,
     * and button or info holders expose their button. Divider and spinner holders return null.
     * Every other holder uses its whole itemView.
     */
    override fun getClickableView(holder: RecyclerView.ViewHolder): View? = when (holder) {
        is HeaderViewHolder -> holder.icon
        is ButtonViewHolder -> holder.button
        is ModifyInfoViewHolder -> holder.binding.button
        is TicketDividerViewHolder, is SpinnerViewHolder -> null
        else -> holder.itemView
    }

    /**
     * Each cast relies on the holder created for the view type that getItemViewType chose for the
     * same item. If the class mapping is changed in one place but not the other, this throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = state.getItem(position)) {
            is TravellersSectionHeader -> bindTravellersSectionHeader(holder as HeaderViewHolder, item)
            is ModifyCustomerData -> (holder as TravellerViewHolder).bind(item, presenter as TravellerSelectionListener)
            is JourneyHeader -> bindJourneyHeader(holder as HeaderViewHolder, item)
            is JourneyEmptyReason -> (holder as JourneyEmptyViewHolder).bind(item)
            is JourneyDateItem -> (holder as JourneyDateViewHolder).bind(item)
            is JourneyDetails -> (holder as JourneyOverviewViewHolder).bind(item)
            is BookJourneyOverview -> (holder as JourneyOverviewViewHolder).run {
                bind(item)
                // The price is hidden after bind so that the shared overview layout shows no price
                // for BookJourneyOverview items.
                binding.price.visibility = View.GONE
            }
            is SegmentItem -> bindSegment(holder as SegmentViewHolder, item)
            is BookSegmentItem -> bindSegment(holder as SegmentViewHolder, item)
            is TicketEdge -> bindTicketEdge(holder as TicketEdgeViewHolder, item)
            is JourneyWarningItem -> bindJourneyWarning(holder as JourneyWarningViewHolder, item)
            is ModifyInfoItem -> (holder as ModifyInfoViewHolder).bind(item)
            is FullRebookNotPossibleItem -> (holder as FullRebookNotPossibleViewHolder).bind(presenter)
            is Placement -> bindPlacement(holder as PlacementViewHolder, item)
            is TicketDivider, is SpaceItem -> Unit
            is ModifyInfoHeader -> bindHeader(holder as HeaderViewHolder, item)
            else -> throw IllegalArgumentException("Unknown item type: $item")
        }
    }

    /**
     * The generic segment binding runs first. Its details text is then replaced by the option
     * summary that PresentationUtils builds from state.order for this item's
     * serviceGroupElementKey.
     */
    private fun bindSegment(holder: SegmentViewHolder, item: BookSegmentItem) {
        holder.bind(item.segment)
        holder.binding.details.text = PresentationUtils.getOptionSummaryStringForSegment(context, state.order, item.serviceGroupElementKey)
    }

    private fun bindTravellersSectionHeader(holder: HeaderViewHolder, header: TravellersSectionHeader) {
        // The count is used both to choose the plural form and as the format argument. For
        // example, a count of 3 selects the plural entry of textRes and fills in 3.
        holder.title.text = resources.getQuantityString(header.textRes, header.count, header.count)
    }

    /**
     * Implemented by subclasses to fill a header holder for a ModifyInfoHeader item.
     */
    abstract fun bindHeader(holder: HeaderViewHolder, item: ModifyInfoHeader)

    private fun bindPlacement(holder: PlacementViewHolder, placement: Placement) {
        holder.binding.cart.text = placement.carriage
        holder.binding.cart.contentDescription = AccessibilityUtils.formatAccessibilityCart(
                holder.binding.cart.context,
                placement.carriage
        )
        // Seats are joined with a comma and a space, so ["12", "13"] shows as "12, 13". An empty
        // list gives an empty string.
        holder.binding.seat.text = buildString { placement.seats.joinTo(this, ", ") }
        holder.binding.seat.contentDescription = formatSeatsContentDescription(placement.seats, context)
        // A compartment placement gets the bed icon; any other placement gets the seat icon.
        if (placement.hasCompartment) {
            holder.binding.seat.setCompoundDrawableLeft(R.drawable.ic_large_bed)
        } else {
            holder.binding.seat.setCompoundDrawableLeft(R.drawable.ic_large_seat)
        }
        // Tinting runs after the drawable is set so that whichever icon was just chosen takes the
        // text color.
        holder.binding.seat.tintCompoundDrawablesWithTextColor()
    }

    private fun bindJourneyHeader(holder: HeaderViewHolder, item: JourneyHeader) {
        holder.title.run {
            // Both strings use the same label resource. The visible text uses the journey-date
            // formatting, while the content description converts the date to java.time and uses
            // the accessibility date formatting.
            text = context.getString(R.string.rebook_pickJourneyHeader_label, PresentationUtils.formatJourneyDate(context, item.date))
            contentDescription = context.getString(
                    R.string.rebook_pickJourneyHeader_label,
                    AccessibilityUtils.formatLocalDate(context, item.date.asJavaTimeLocalDate())
            )
        }
    }

    private fun bindSegment(holder: SegmentViewHolder, item: SegmentItem) {
        holder.bind(item.segment)

        // A text value of 0 means the segment has no message, which gives null text and, through
        // the first branch below, no icon.
        val text = if (item.text != 0) context.getText(item.text) else null
        // Branch order matters. Zero text never gets an icon, even when needsAction is true. The
        // placement-needs-change label always gets the error-tinted icon, whatever needsAction is.
        // Any other text gets the untinted icon only when needsAction is true. For example,
        // another label with needsAction false shows plain text and no icon.
        val drawable = when {
            item.text == 0 -> null
            item.text == R.string.purchase_placementNeedsChange_label -> ContextCompat.getDrawable(context, R.drawable.purchase_segment_actions_available)
                ?.tint(context.colorError)
            item.needsAction -> ContextCompat.getDrawable(context, R.drawable.purchase_segment_actions_available)
            else -> null
        }

        // Text is made bold only when an icon accompanies it.
        val textToShow = if (drawable != null) PresentationUtils.makeBold(text) else text

        holder.binding.details.text = PresentationUtils.appendPrice(context, textToShow, item.addedPrice)
        // The content description repeats the final details text, price included, and then adds
        // the departure and arrival location names.
        holder.binding.layout_2.contentDescription = holder.binding.details.text.toString() + AccessibilityUtils.formatAccessibilityLocation(
                holder.binding.layout_2.context,
                item.segment.departureLocation.name,
                item.segment.arrivalLocation.name
        )
        // This is assigned on every bind, including null, so a recycled holder drops an icon left
        // from an earlier segment.
        holder.binding.details.compoundDrawableLeft = drawable
    }

    private fun bindTicketEdge(holder: TicketEdgeViewHolder, item: TicketEdge) {
        holder.bind(item.top)
    }

    private fun bindJourneyWarning(holder: JourneyWarningViewHolder, item: JourneyWarningItem) {
        holder.text.setText(item.text)
    }

    /**
     * A holder that implements Dividable supplies its own flags, which take precedence over its
     * view type. Traveller, two-line and spinner rows get dividers on all sides, and everything
     * else gets none.
     */
    override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int {
        return when {
            vh is Dividable -> vh.dividerFlags
            vh.itemViewType == VIEW_TYPE_TRAVELLER || vh.itemViewType == VIEW_TYPE_TWO_LINE || vh.itemViewType == VIEW_TYPE_SPINNER -> DividerDecoration.DIVIDER_ALL
            else -> DividerDecoration.DIVIDER_NONE
        }
    }

    /**
     * Holder for the journey-not-found row; it shows the reason text from its JourneyEmptyReason
     * item.
     */
    class JourneyEmptyViewHolder(val binding: ItemPurchaseJourneyNotFoundBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: JourneyEmptyReason) {
            binding.text.text = item.text
        }
    }

    /**
     * These are the values that getItemViewType returns and createNewViewHolder and
     * getDividerFlags compare against, so each one must stay distinct from the others.
     */
    companion object {
        const val VIEW_TYPE_JOURNEY_OVERVIEW = 1
        const val VIEW_TYPE_SEGMENT = 2
        const val VIEW_TYPE_TICKET_EDGE = 3
        const val VIEW_TYPE_TICKET_DIVIDER = 4
        const val VIEW_TYPE_TRAVELLER = 5
        const val VIEW_TYPE_TWO_LINE = 6
        const val VIEW_TYPE_SPINNER = 7
        const val VIEW_TYPE_JOURNEY_NOT_FOUND = 8
        const val VIEW_JOURNEY_WARNING = 9
        const val VIEW_TYPE_HEADER = 10
        const val VIEW_REBOOKING_INFO = 11
        const val VIEW_TYPE_FULL_REBOOK_NOT_POSSIBLE = 13
        const val VIEW_TYPE_PLACEMENT = 14
        const val VIEW_TYPE_SPACE = 15
        const val VIEW_TYPE_JOURNEY_DATE = 16
        const val VIEW_REBOOK_INSTEAD = 17
        const val VIEW_TYPE_BIG_HEADER = 18
    }
}
