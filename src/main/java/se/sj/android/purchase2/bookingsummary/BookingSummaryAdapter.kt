/*
 * Turns the booking summary state into a flat list of RecyclerView items and renders it. Four
 * observed properties call rebuildItems from their change callbacks, and rebuildItems assembles
 * the list in a fixed order and passes it to setItems. getItemViewType, createNewViewHolder and
 * onBindViewHolder must agree on which holder class each item gets, because binding casts the
 * holder without checking. User actions go out through Listener, and price and deadline changes
 * can arrive as payloads produced by getChangePayload.
 */
package se.sj.android.purchase2.bookingsummary

import se.sj.android.R
import se.sj.android.purchase2.ui.TimetablePrice
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import se.sj.android.api.objects.Price
import se.sj.android.core.ProductFlavor
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableSegment
import se.sj.android.util.Flavor
import se.sj.android.util.onChange

/**
 * Picks the class label resource: a compartment overrides the price class, and talkBack selects
 * the spoken variant, e.g. COMFORT with talkBack true gives purchase_firstClass_voice, with false
 * purchase_classTypeComfort_label.
 */
private fun TimetablePrice.Available.priceClassToReadableResourceId(isCompartment: Boolean, talkBack: Boolean = false): Int = when {
  isCompartment -> R.string.purchase_classTypeCompartment_label
  else -> when (priceClass) {
    TimetablePrice.PriceClass.STANDARD -> if (talkBack) R.string.purchase_secondClass_voice else R.string.purchase_classTypeStandard_label
    TimetablePrice.PriceClass.STANDARD_PLUS -> if (talkBack) R.string.purchase_secondClassExtended_voice else R.string.purchase_classTypeStandardExtended_label
    TimetablePrice.PriceClass.COMFORT -> if (talkBack) R.string.purchase_firstClass_voice else R.string.purchase_classTypeComfort_label
  }
}

class BookingSummaryAdapter(
    context: Context,
    private val flavor: ProductFlavor,
    private val listener: Listener
) : DiffUtilComparableAdapter<SummaryViewHolder, Item>(context) {
    /**
     * Journey summary items placed in the middle of the list; their count also decides whether the
     * add-return button is shown.
     */
    var bookingSummaryItems: List<Item> by onChange(emptyList()) { rebuildItems() }
    /**
     * Banner shown near the top when present; its change callback rebuilds the list.
     */
    var secondClassCalmBanner: Optional<InformationBanner> by onChange(Optional.Empty, BookingSummaryAdapterSecondClassCalmBannerClosure2(this))
    var showRepeatBooking: Boolean by onChange(true, BookingSummaryAdapterShowRepeatBookingClosure2(this))
    /**
     * When not None, a deadline info card follows the first button.
     */
    var bookingDeadlineItem by onChange<BookingDeadlineState>(BookingDeadlineState.None) { rebuildItems() }

    init {
        // Builds the initial list from the default property values, so the journey and travellers
        // button shows before any property is assigned.
        rebuildItems()

        setItemClickListener(object : RecyclerViewItemClickListener<SummaryViewHolder> {
            @Suppress("IMPLICIT_CAST_TO_ANY")
            override fun onItemClicked(holder: SummaryViewHolder) {
                holder as SummaryViewHolder
                // The item is looked up by adapter position; only the two button items are
                // expected here, and any other item raises AssertionError.
                when (val item = getItem(holder.adapterPosition)) {
                    is AddReturnJourneyButton -> listener.onAddReturnJourneySelected()
                    is ViewJourneyAndTravellersButton -> listener.onViewJourneyAndTravellersSelected()
                    else -> throw AssertionError("Unknown item $item")
                }
            }
        })
    }

    /**
     * Combine all the data into an Item list to display
     */
    internal fun rebuildItems() {
        // The order is fixed: travellers button, deadline card, calm banner, preorder banner,
        // journeys, add return, repeat. Example: one journey, no deadline, no banner, no preorder
        // segment and Flavor.isMvk false gives [travellers button, journey, add return, repeat];
        // with a second journey the add-return button drops out.
        val list = mutableListOf<Item>()
        list += ViewJourneyAndTravellersButton
        when {
            bookingDeadlineItem != BookingDeadlineState.None -> list += BookingDeadlineInfoItem(bookingDeadlineItem)
        }
        secondClassCalmBanner.value?.let { list += SecondClassCalmBannerItem(it) }
        if (bookingSummaryItems.hasAnySegmentWithPreorder) {
            list += PreorderWarningBannerItem
        }
        list += bookingSummaryItems
        // Fewer than two summary items, including zero, offers adding a return journey; both this
        // and the repeat button are hidden when Flavor.isMvk is true.
        if (bookingSummaryItems.size < 2 && !Flavor.isMvk) {
            list += AddReturnJourneyButton
        }
        if (showRepeatBooking && !Flavor.isMvk) {
            list += RepeatBookingButton
        }
        setItems(list)
    }

    /**
     * A summary item whose deadline is Reached gets its own type, so it is inflated and bound with
     * the not-possible layout; onBindViewHolder repeats this rule and must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ViewJourneyAndTravellersButton -> ITEM_VIEW_JOURNEY_AND_TRAVELLERS
            is SecondClassCalmBannerItem -> ITEM_SECOND_CLASS_CALM_BANNER
            is BookingSummaryItem -> if (item.bookingDeadlineState == BookingDeadlineState.Reached) ITEM_BOOKING_NOT_POSSIBLE_SUMMARY else ITEM_BOOKING_SUMMARY
            is AddReturnJourneyButton -> ITEM_ADD_RETURN_JOURNEY
            is RepeatBookingButton -> ITEM_REPEAT_BOOKING
            is BookingDeadlineInfoItem -> ITEM_BOOKING_DEADLINE_INFO_CARD
            is PreorderWarningBannerItem -> ITEM_PREORDER_WARNING_BANNER
            else -> throw IllegalArgumentException("Unknown item $item")
        }
    }

    /**
     * Three view types share ButtonViewHolder with different layouts; the preorder banner receives
     * a closure that calls onPreOrderWarningBannerClicked on the listener.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        return when (viewType) {
            ITEM_VIEW_JOURNEY_AND_TRAVELLERS -> ButtonViewHolder(inflater.inflate(R.layout.item_purchase2_buttonbar, parent, false))
            ITEM_SECOND_CLASS_CALM_BANNER -> SecondClassCalmBannerViewHolder(inflater, parent) { item ->
                listener.onSecondClassCalmBannerClicked(item)
            }
            ITEM_BOOKING_SUMMARY -> JourneyPurchaseSummaryViewHolder(inflater.inflate(R.layout.item_journey_purchase_summary, parent, false))
            ITEM_ADD_RETURN_JOURNEY -> ButtonViewHolder(inflater.inflate(R.layout.item_purchase2_button, parent, false))
            ITEM_REPEAT_BOOKING -> ButtonViewHolder(inflater.inflate(R.layout.item_purchase2_buttonbar, parent, false))
            ITEM_BOOKING_DEADLINE_INFO_CARD -> BookingDeadlineInfoCardViewHolder(inflater.inflate(R.layout.item_purchase2_booking_deadline_info_card, parent, false))
            ITEM_BOOKING_NOT_POSSIBLE_SUMMARY -> JourneyPurchaseNotPossibleSummaryViewHolder(inflater.inflate(R.layout.item_journey_purchase_not_possible_summary, parent, false))
            ITEM_PREORDER_WARNING_BANNER -> PreorderWarningBannerViewHolder(inflater, parent, BookingSummaryAdapterCreateNewViewHolderClosure2(listener))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Each branch casts the holder to the class createNewViewHolder made for that item's view
     * type, so a mismatch fails with ClassCastException. Items without a branch, such as the
     * preorder warning banner, get no per-position binding here.
     */
    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is ViewJourneyAndTravellersButton -> {
                (holder as ButtonViewHolder).bind(context.getString(R.string.purchase2_summary_go_to_root_label))
            }
            item is SecondClassCalmBannerItem -> {
                (holder as SecondClassCalmBannerViewHolder).bind(item)
            }
            item is BookingSummaryItem -> {
                if (item.bookingDeadlineState == BookingDeadlineState.Reached) {
                    (holder as JourneyPurchaseNotPossibleSummaryViewHolder).bind(item, listener)
                } else {
                    (holder as JourneyPurchaseSummaryViewHolder).bind(item, listener, flavor)
                }
            }
            item is AddReturnJourneyButton -> {
                (holder as ButtonViewHolder).bind(context.getString(R.string.purchase2_summary_buy_return_trip_label))
            }
            item is RepeatBookingButton -> {
                holder as ButtonViewHolder
                holder.bind(context.getString(R.string.purchase_addRepeatOutboundJourneys_action))
                // The repeat button wires its click here, because the shared item click listener
                // handles only the other two buttons.
                holder.clickableView.setOnClickListener { listener.onRepeatBooking() }
            }
            item is BookingDeadlineInfoItem -> {
                (holder as BookingDeadlineInfoCardViewHolder).bind(item)
            }
        }
    }

    override fun getClickableView(holder: SummaryViewHolder) = holder.clickableView

    /**
     * Each NewPrices payload reports the old and new price to the listener and rebinds the whole
     * summary holder, so two such payloads give two callbacks and two binds. Each
     * BookingDeadlineState payload rebinds the deadline card with that state. Payloads on a holder
     * of another class are ignored here, and the base implementation runs afterwards in every
     * case.
     */
    override fun handlePayloads(holder: SummaryViewHolder, position: Int, payloads: List<Any>) {
        when (val item = getItem(position)) {
            is BookingSummaryItem -> {
                if (holder is JourneyPurchaseSummaryViewHolder) {
                    payloads.filterIsInstance<NewPrices>().forEach {
                        listener.onShowPriceUpdated(it.newPrice, it.oldPrice)
                        holder.bind(item, listener, flavor)
                    }
                } else if (holder is JourneyPurchaseNotPossibleSummaryViewHolder) {
                    payloads.filterIsInstance<NewPrices>().forEach {
                        listener.onShowPriceUpdated(it.newPrice, it.oldPrice)
                        holder.bind(item, listener)
                    }
                }
            }
            is BookingDeadlineInfoItem -> {
                if (holder is BookingDeadlineInfoCardViewHolder) {
                    payloads.filterIsInstance<BookingDeadlineState>().forEach {
                        holder.bind(BookingDeadlineInfoItem(it))
                    }
                }
            }
        }
        super.handlePayloads(holder, position, payloads)
    }

    /**
     * The new item compares itself with the old one to produce the payload passed to
     * handlePayloads.
     */
    override fun getChangePayload(oldItem: Item, newItem: Item) = newItem.getChangePayload(oldItem)

    /**
     * True when any summary item has a segment marked PREORDER_REQUIRED; an empty list gives
     * false.
     */
    private val List<Item>.hasAnySegmentWithPreorder
        get() = any {
            it is BookingSummaryItem && it.segments.any { segment ->
                segment.info.contains(TimetableSegment.Info.PREORDER_REQUIRED)
            }
        }

    /**
     * Callbacks for user actions; some are invoked by the view holders that receive the listener
     * in bind.
     */
    interface Listener {
        fun onRemoveJourneySelected(journeyToken: String)

        fun onViewJourneyAndTravellersSelected()

        fun onShowSeatOptionsSelected(bookingSummaryItem: BookingSummaryItem, segmentIndex: Int)

        fun onShowFoodOptionsSelected(bookingSummaryItem: BookingSummaryItem, segmentIndex: Int)

        fun onSecondClassCalmBannerClicked(banner: InformationBanner)

        fun onAddReturnJourneySelected()

        fun onRepeatBooking()

        fun onShowTimetable(journey: TimetableJourney)

        fun onPreOrderWarningBannerClicked()
        fun onShowPriceUpdated(newPrice: Price, oldPrice: Price)
    }

    /**
     * View type ids; they must stay distinct because getItemViewType and createNewViewHolder match
     * on them.
     */
    companion object {
        private const val ITEM_VIEW_JOURNEY_AND_TRAVELLERS = 1
        private const val ITEM_SECOND_CLASS_CALM_BANNER = 2
        private const val ITEM_BOOKING_SUMMARY = 3
        private const val ITEM_ADD_RETURN_JOURNEY = 4
        private const val ITEM_REPEAT_BOOKING = 5
        private const val ITEM_BOOKING_DEADLINE_INFO_CARD = 6
        private const val ITEM_BOOKING_NOT_POSSIBLE_SUMMARY = 7
        private const val ITEM_PREORDER_WARNING_BANNER = 8
    }
}
