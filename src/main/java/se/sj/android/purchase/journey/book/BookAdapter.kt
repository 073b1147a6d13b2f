/*
 * Builds the booking screen list: each item in the shared state is mapped to a view type, a holder
 * is created for that type, and the item is then bound onto that holder. Items it does not
 * recognise go to the base adapter at each step. Traveller rows show either a read-only name or
 * two editable name inputs. Those inputs write back into the state, which can copy the names into
 * the contact fields and records which field has focus. The three overrides must agree on the
 * item-to-type mapping, because binding casts the holder to the class created for that type.
 */
package se.sj.android.purchase.journey.book

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.ui.textWatcher
import com.melsanor.apputils.recyclerview.BaseRecyclerViewAdapter
import com.melsanor.apputils.recyclerview.Dividable

import se.sj.android.R
import se.sj.android.api.objects.PaymentRule
import se.sj.android.databinding.ItemPurchaseJourneyOverviewBinding
import se.sj.android.databinding.ItemPurchasePlacementBinding
import se.sj.android.databinding.ItemPurchaseSegmentBinding
import se.sj.android.extensions.obtainStringBuilder
import se.sj.android.extensions.releaseStringBuilder
import se.sj.android.presentation.formatSeatsContentDescription
import se.sj.android.purchase.ErrorInputHandler
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.JourneyOverviewViewHolder
import se.sj.android.purchase.SegmentViewHolder
import se.sj.android.purchase.TicketDividerViewHolder
import se.sj.android.purchase.TicketEdgeViewHolder
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.TravellerItem
import se.sj.android.purchase.journey.main.TicketDivider
import se.sj.android.purchase.journey.main.TicketEdge
import se.sj.android.ui.HeaderViewHolder
import se.sj.android.ui.input.SJTextInputLayout
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils

class BookAdapter(
    context: Context,
    state: BookAdapterState,
) : AbsBookAdapter<BookAdapterState>(context, state) {

    /**
     * Read on every bind of a rebook summary row, so setting it later only reaches rows bound
     * afterwards. While it is null, rows are bound with a null listener.
     */
    var summaryInteractionListener: RebookSummaryViewHolder.RebookSummaryInteractionListener? = null

    /**
     * Two header kinds share VIEW_TYPE_HEADER, and JourneyDetails and BookJourneyOverview share
     * the overview type. Anything else falls back to the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (state.items[position]) {
            is BookAdapterState.TravellersHeader -> VIEW_TYPE_HEADER
            is TravellerItem -> VIEW_TYPE_TRAVELLER
            is BookAdapterState.JourneyHeader -> VIEW_TYPE_HEADER
            is BookSegmentItem -> VIEW_TYPE_SEGMENT
            is JourneyDetails, is BookJourneyOverview -> VIEW_TYPE_JOURNEY_OVERVIEW
            is TicketEdge -> VIEW_TYPE_TICKET_EDGE
            is TicketDivider -> VIEW_TYPE_TICKET_DIVIDER
            is Placement -> VIEW_TYPE_PLACEMENT
            is BookAdapterState.Deviations -> VIEW_TYPE_DEVIATIONS
            is BookAdapterState.RebookSummaryHeader -> VIEW_TYPE_REBOOK_SUMMARY_HEADER
            is RebookSummaryItem -> VIEW_TYPE_REBOOK_SUMMARY
            else -> super.getItemViewType(position)
        }
    }

    /**
     * VIEW_TYPE_HEADER has no branch here, so header holders come from super.createNewViewHolder.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TRAVELLER -> {
                TravellerViewHolder(inflater.inflate(R.layout.item_purchase_booking_traveller, parent, false))
            }
            VIEW_TYPE_SEGMENT -> {
                SegmentViewHolder(ItemPurchaseSegmentBinding.inflate(inflater, parent, false)).apply {
                    // Background colours are set once at creation, not on bind, so rebinding a
                    // recycled holder keeps them.
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_JOURNEY_OVERVIEW -> {
                JourneyOverviewViewHolder(ItemPurchaseJourneyOverviewBinding.inflate(inflater, parent, false)).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_TICKET_EDGE -> {
                TicketEdgeViewHolder(
                    inflater.inflate(R.layout.item_purchase_ticket_edge, parent, false),
                ).apply {
                    // The edge fill matches the alpha-4 row backgrounds, and the stroke uses the
                    // stronger alpha-25 colour.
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
            VIEW_TYPE_DEVIATIONS -> {
                DeviationsViewHolder(inflater.inflate(R.layout.item_purchase_deviations, parent, false)).apply {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_on_surface_alpha_4))
                }
            }
            VIEW_TYPE_REBOOK_SUMMARY_HEADER -> {
                RebookSummaryHeaderViewHolder(inflater.inflate(R.layout.listheader_generic, parent, false))
            }
            VIEW_TYPE_REBOOK_SUMMARY -> {
                RebookSummaryViewHolder(inflater.inflate(R.layout.item_purchase_rebooking_summary, parent, false))
            }
            else -> super.createNewViewHolder(parent, viewType)
        }
    }

    /**
     * Each cast relies on the holder having been created for this item's view type. A mismatch
     * between this method and getItemViewType throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = state.items[position]) {
            is BookAdapterState.TravellersHeader -> bindTravellersHeader(holder as HeaderViewHolder)
            is TravellerItem -> bindTraveller(holder as TravellerViewHolder, item)
            is BookAdapterState.JourneyHeader -> bindJourneyHeader(holder as HeaderViewHolder, item)
            is BookSegmentItem -> bindSegment(holder as SegmentViewHolder, item)
            is JourneyDetails -> (holder as JourneyOverviewViewHolder).bind(item)
            is BookJourneyOverview -> (holder as JourneyOverviewViewHolder).bind(item)
            is TicketEdge -> (holder as TicketEdgeViewHolder).bind(item.top)
            is TicketDivider -> { /* Nothing to bind */ }
            is Placement -> bindPlacement(holder as PlacementViewHolder, item)
            is BookAdapterState.Deviations -> bindDeviations(holder as DeviationsViewHolder, item)
            is BookAdapterState.RebookSummaryHeader -> (holder as RebookSummaryHeaderViewHolder).bind(item)
            is RebookSummaryItem -> (holder as RebookSummaryViewHolder).bind(item, summaryInteractionListener)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    private fun bindTravellersHeader(holder: HeaderViewHolder) {
        // travellers must be non-null whenever a travellers header is in the list. The count is
        // both the plural selector and the format argument, so 2 selects the plural form and
        // prints 2.
        val travellerCount = state.travellers!!.size
        holder.title.text =
            context.resources.getQuantityString(R.plurals.header_travellers, travellerCount, travellerCount)
        holder.title.contentDescription = context.resources.getQuantityString(
            R.plurals.content_description_header_travellers,
            travellerCount,
            travellerCount,
        )
    }

    /**
     * The name inputs are editable only when the order has no rebooking, a consumer rule exists
     * and that rule allows name changes. In every other case the background is removed and both
     * inputs are hidden.
     */
    private fun bindTraveller(holder: TravellerViewHolder, item: TravellerItem) {
        val traveller = item.traveller()
        holder.bind(item)

        // paymentRules must be non-null when traveller rows are bound.
        val paymentRule = state.paymentRules!!.currentPaymentRule
        val consumerRule = state.getTravellerPaymentRule(paymentRule, traveller)
        val hasRebook = state.booking.order.containsRebooking

        holder.firstName.contentDescription =
            holder.name.context.getString(R.string.purchase_firstNameRequiredHint_label)
        holder.lastName.contentDescription =
            holder.name.context.getString(R.string.purchase_lastNameRequiredHint_label)

        if (hasRebook || consumerRule == null || !consumerRule.canChangeName()) {
            // Changes made here persist on the recycled holder until
            // TravellerViewHolder.onRecycled restores the saved background and visibility.
            holder.itemView.background = null
            holder.name.text = item.name()
            holder.firstName.visibility = View.GONE
            holder.lastName.visibility = View.GONE
        } else {
            holder.name.text = item.name()
            // Field 1 is the first name, field 2 the last name
            bindTravellerField(
                traveller = traveller,
                rule = consumerRule,
                input = holder.firstName,
                field = 1,
            )
            bindTravellerField(
                traveller = traveller,
                rule = consumerRule,
                input = holder.lastName,
                field = 2,
            )
        }
    }

    /**
     * Wires an ErrorInputHandler to the input's edit text. setValue writes typed text into the
     * traveller, and getValue reads it back and refreshes the error state. Passing a field number
     * other than 1 or 2 throws when either method runs.
     */
    private fun bindTravellerField(
        traveller: Traveller,
        rule: PaymentRule.ConsumerRule?,
        input: SJTextInputLayout,
        field: Int,
    ) {
        // A null rule counts as requiring a name, since null != false is true. Errors therefore
        // show whenever showErrors is set, unless a rule explicitly does not require a name.
        val showError = state.showErrors && rule?.requiresName() != false

        object : ErrorInputHandler(input, showError) {
            override fun setValue(charSequence: CharSequence) {
                when (field) {
                    1 -> {
                        traveller.firstName = charSequence.toString()
                        // When copying is on, each change mirrors the name into the contact
                        // fields. The contact input rows are then rebound with PAYLOAD_REBIND so
                        // they display the new value.
                        if (state.shouldCopyNameToContactInformation) {
                            state.contactFirstName = traveller.firstName
                            state.reloadItemsOfType(
                                AbsBookAdapterState.ContactInformationInputField::class.java,
                                BaseRecyclerViewAdapter.PAYLOAD_REBIND,
                            )
                        }
                    }
                    2 -> {
                        traveller.lastName = charSequence.toString()
                        if (state.shouldCopyNameToContactInformation) {
                            state.contactLastName = traveller.lastName
                            state.reloadItemsOfType(
                                AbsBookAdapterState.ContactInformationInputField::class.java,
                                BaseRecyclerViewAdapter.PAYLOAD_REBIND,
                            )
                        }
                    }
                    else -> throw IllegalArgumentException("Unknown field $field")
                }
            }

            override fun getValue(): CharSequence {
                return when (field) {
                    // A null name reads as an empty string. Every read also updates the error
                    // state, so the shown error follows the current value.
                    1 -> traveller.firstName ?: ""
                    2 -> traveller.lastName ?: ""
                    else -> throw IllegalArgumentException("Unknown field $field")
                }.also {
                    updateErrorState(it)
                }
            }

            override fun onFocus() {
                super.onFocus()
                // Stores the traveller id and field number (1 or 2) of the input that gained
                // focus.
                state.focusedConsumer = traveller.id
                state.currentFocus = field
            }
        }.setup(input.editText)
    }

    /**
     * The same title resource is formatted twice: the visible text uses the relative date, and the
     * content description uses the accessibility form of the same date.
     */
    private fun bindJourneyHeader(holder: HeaderViewHolder, item: BookAdapterState.JourneyHeader) {
        val localizedDate = PresentationUtils.formatRelativeDate(context, item.date)
        val journeyType = item.journeyType
        val titleRes = journeyType.titleRes()
        holder.title.text =
            context.getString(titleRes, localizedDate)
        holder.title.contentDescription =
            context.getString(titleRes, AccessibilityUtils.formatLocalDate(context, item.date))
    }

    private fun bindSegment(holder: SegmentViewHolder, item: BookSegmentItem) {
        holder.bind(item.segment)
        // The details line is the option summary looked up in state.order by this segment's
        // service group element key.
        holder.binding.details.text =
            PresentationUtils.getOptionSummaryStringForSegment(
                context,
                state.order,
                item.serviceGroupElementKey,
            )
    }

    private fun bindPlacement(holder: PlacementViewHolder, placement: Placement) {
        holder.binding.cart.text = placement.carriage
        holder.binding.cart.contentDescription =
            AccessibilityUtils.formatAccessibilityCart(holder.binding.cart.context, placement.carriage)

        // A pooled builder is used and released back after the join. The seats are joined with ",
        // ", so ["12", "13"] becomes "12, 13".
        val builder = obtainStringBuilder(16)
        holder.binding.seat.text = placement.seats.joinTo(builder, ", ")
        releaseStringBuilder(builder)

        holder.binding.seat.contentDescription =
            formatSeatsContentDescription(placement.seats, context)

        // Compartment placements get the bed icon and all others the seat icon. Tinting afterwards
        // makes whichever icon is set match the text colour.
        if (placement.hasCompartment) {
            holder.binding.seat.setCompoundDrawableLeft(R.drawable.ic_large_bed)
        } else {
            holder.binding.seat.setCompoundDrawableLeft(R.drawable.ic_large_seat)
        }

        holder.binding.seat.tintCompoundDrawablesWithTextColor()
    }

    private fun bindDeviations(holder: DeviationsViewHolder, deviations: BookAdapterState.Deviations) {
        holder.deviations.text = deviations.deviations
    }

    /**
     * Adds the first and last name inputs to the shared traveller holder. The constructor calls
     * onRecycled, so a fresh holder starts in the same reset state as a recycled one.
     */
    private class TravellerViewHolder(itemView: View) :
        se.sj.android.purchase.TravellerViewHolder(itemView),
        Dividable {

        val firstName: SJTextInputLayout = itemView.findViewById(R.id.first_name)!!
        val lastName: SJTextInputLayout = itemView.findViewById(R.id.last_name)!!

        /**
         * Captured at construction, before any bind can clear it, so that onRecycled can put it
         * back.
         */
        private val mBackground: Drawable = itemView.background

        init {
            onRecycled()
        }

        override fun onRecycled() {
            super.onRecycled()
            // Reset items that may have been set to GONE in onBindViewHolder.
            firstName.visibility = View.VISIBLE
            lastName.visibility = View.VISIBLE
            itemView.background = mBackground
            // Clearing the watchers stops the previous binding's handler from writing into the
            // wrong traveller once the holder is reused.
            firstName.editText?.let { it.textWatcher = null }
            lastName.editText?.let { it.textWatcher = null }
            // Errors are cleared so a reused holder does not show the previous traveller's error
            // before its new bind.
            firstName.hasError = false
            lastName.hasError = false
        }

        /**
         * Returns 0, so traveller rows request no dividers.
         */
        override val dividerFlags: Int get() = 0
    }

    /**
     * Shows a rebook summary header whose title is a string resource carried by the item.
     */
    private class RebookSummaryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById(R.id.title)!!

        fun bind(rebookSummaryHeader: BookAdapterState.RebookSummaryHeader) {
            title.text = itemView.context.getString(rebookSummaryHeader.title)
        }
    }

    /**
     * Holds the text view that bindDeviations fills with the deviations text.
     */
    private class DeviationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deviations: TextView = itemView.findViewById(R.id.deviations)!!
    }

    companion object {
        // Header view type, created by the base adapter
        private const val VIEW_TYPE_HEADER = 4657682
        /**
         * Types 1 to 9 must stay distinct from each other and from VIEW_TYPE_HEADER.
         */
        private const val VIEW_TYPE_TRAVELLER = 1
        private const val VIEW_TYPE_SEGMENT = 2
        private const val VIEW_TYPE_JOURNEY_OVERVIEW = 3
        private const val VIEW_TYPE_TICKET_EDGE = 4
        private const val VIEW_TYPE_TICKET_DIVIDER = 5
        private const val VIEW_TYPE_PLACEMENT = 6
        private const val VIEW_TYPE_DEVIATIONS = 7
        private const val VIEW_TYPE_REBOOK_SUMMARY_HEADER = 8
        private const val VIEW_TYPE_REBOOK_SUMMARY = 9
    }
}
