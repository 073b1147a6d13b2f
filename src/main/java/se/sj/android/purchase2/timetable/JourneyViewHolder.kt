/*
 * Binds one journey row of a purchase timetable list: bind stores the JourneyItem and fills the
 * times, operator and product labels, prices, rebook-match indicator, departed background and
 * rush-hour marker. Click areas for the time, standard and comfort columns each resolve a column
 * name and pass it to rowClicked, which hands the listener call to delay. Click handlers and
 * dividerFlags read the stored item, so bind must run before either is used. A global focus
 * listener added in init reports focus on child views and is removed again in onRecycled.
 */
package se.sj.android.purchase2.timetable

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.Dividable
import se.sj.android.R
import se.sj.android.core.ProductFlavor
import se.sj.android.databinding.ItemPurchase2TimetableBinding
import se.sj.android.presentation.Durations
import se.sj.android.presentation.formatTrainChangesContentDescription
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.TimetableSegment
import se.sj.android.purchase2.ui.TimetableTrainType
import se.sj.android.util.isTalkbackEnabled
import se.sj.android.util.delay
import se.sj.android.util.colorOnSurface
import se.sj.android.presentation.formatAsSJLocalTime
import com.melsanor.apputils.common.ui.inflate
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableStart
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.appcompat.ui.getThemeColor

class JourneyViewHolder(
    parent: ViewGroup,
    listener: PurchaseTimetableAdapter.Listener,
) : PurchaseTimetableViewHolder(parent.inflate(R.layout.item_purchase2_timetable)), Dividable {

    /**
     * Set only by bind; reading it before the first bind throws
     * UninitializedPropertyAccessException, which includes clicks and dividerFlags.
     */
    lateinit var journeyItem: JourneyItem
        private set

    private val binding = ItemPurchase2TimetableBinding.bind(itemView)

    // Reports focus to the listener when a direct child of the item view receives focus.
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        if (newFocus != null && (itemView as ViewGroup).indexOfChild(newFocus) != -1) {
            // Only gained focus is reported here, and indexOfChild matches direct children only,
            // so focus landing on a deeper nested view does not trigger it.
            listener.onItemFocusChanged(true)
        }
    }

    /**
     * Clicks on a journey that is being rebooked are dropped; otherwise the listener, this holder
     * and the column name go to delay as a JourneyViewHolderRowClickedClosure2x1 instead of being
     * handled inline.
     */
    private fun rowClicked(listener: PurchaseTimetableAdapter.Listener, columnName: String) {
        if (!journeyItem.journeyWithPrices.journey.isBeingRebooked) {
            delay(JourneyViewHolderRowClickedClosure2x1(listener, this, columnName))
        }
    }

    init {
        // If registration throws NullPointerException it is swallowed, and this holder then
        // reports only focus on the item view itself through the listener below.
        try {
            itemView.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        } catch (ignored: NullPointerException) {}

        // Unlike the global listener, this reports both gaining and losing focus on the item view.
        itemView.setOnFocusChangeListener { _, hasFocus -> listener.onItemFocusChanged(hasFocus) }

        // Tints the compound drawables of these two labels with their text colour.
        binding.duration.tintCompoundDrawablesWithTextColor()
        binding.trainChanges.tintCompoundDrawablesWithTextColor()

        // Shared by the overview click area and the TalkBack branch of the standard price click
        // below.
        val timeColumnName = "time"
        binding.overviewClickArea.setOnClickListener { rowClicked(listener, timeColumnName) }

        binding.standardPriceClickArea.setOnClickListener {
            // With TalkBack on, the standard price area acts like the time column. Otherwise, when
            // prices loaded but standard has none and standard plus has some, the standard plus
            // column is used, falling back to the standard column if that name is null; e.g. empty
            // standard, priced standard plus, null standardPlusColumnName gives
            // standardColumnName.
            val columnName = when {
                itemView.context.isTalkbackEnabled -> timeColumnName
                journeyItem.journeyWithPrices.prices is TimetablePrices.Success -> {
                    val prices = (journeyItem.journeyWithPrices.prices as TimetablePrices.Success)
                    if (prices.standard.hasNoPrices()) {
                        val standardPlus = prices.standardPlus
                        if (standardPlus != null && standardPlus.hasPrices()) {
                            journeyItem.standardPlusColumnName
                                ?: journeyItem.standardColumnName
                        } else {
                            journeyItem.standardColumnName
                        }
                    } else {
                        journeyItem.standardColumnName
                    }
                }
                else -> journeyItem.standardColumnName
            }
            rowClicked(listener, columnName)
        }

        binding.comfortPriceClickArea.setOnClickListener {
            rowClicked(listener, journeyItem.comfortColumnName)
        }
    }

    /**
     * Undoes the registration made in init so a recycled holder stops reporting focus through the
     * view tree observer.
     */
    override fun onRecycled() {
        super.onRecycled()
        itemView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
    }

    /**
     * Read from the bound item, so it reflects whichever item bind stored last.
     */
    override val dividerFlags: Int
        get() = journeyItem.dividerFlags

    /**
     * The item is stored before the helpers run so click handlers see the current row; the helpers
     * set their views in each branch, so a recycled row keeps nothing from its previous item.
     */
    fun bind(item: JourneyItem, flavor: ProductFlavor) {
        this.journeyItem = item
        bindTimes(item)
        bindDetails(item)
        bindPrices(item)
        bindMatchingIndicator(item.journeyWithPrices.journey.segments)
        bindLayoutModifiers(item)
        bindRushHour(item.journeyWithPrices.journey.rushHour, flavor)
    }

    private fun bindLayoutModifiers(journeyItem: JourneyItem) {
        // Departed journeys get a light yellow background; all others are reset to transparent.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context,
            if (journeyItem.hasDeparted) {
                R.color.design_yellow_background_light
            } else {
                R.color.transparent
            }))
    }

    private fun bindRushHour(rushHour: RushHour?, flavor: ProductFlavor) {
        // The marker appears only when a rush hour is present and the flavor is not Kvapp; the
        // departure time start margin widens from 16dp to 24dp to make room for it, and the
        // TalkBack description is cleared when it is hidden.
        if (rushHour != null && !flavor.isKvapp()) {
            binding.rushHourIndicator.visibility = View.VISIBLE
            val layoutParams = binding.departureTime.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = itemView.context.resources.dp2pxSize(24f)
            binding.rushHourTalkback.contentDescription = itemView.context.getString(R.string.timetable_rush_hour_journey_voice)
        } else {
            binding.rushHourIndicator.visibility = View.GONE
            val layoutParams = binding.departureTime.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = itemView.context.resources.dp2pxSize(16f)
            binding.rushHourTalkback.contentDescription = null
        }
    }

    private fun bindTimes(journeyItem: JourneyItem) {
        val journey = journeyItem.journeyWithPrices.journey
        binding.departureTime.run {
            text = journey.departureTime.formatAsSJLocalTime()
            // The time is formatted again for the spoken description, wrapped in the departure
            // voice string.
            contentDescription = context.getString(R.string.general_departure_voice, journey.departureTime.formatAsSJLocalTime())
        }
        binding.arrivalTime.run {
            text = journey.arrivalTime.formatAsSJLocalTime()
            contentDescription = context.getString(R.string.general_arrival_voice, journey.arrivalTime.formatAsSJLocalTime())
        }
        binding.duration.run {
            // The duration is rebuilt as a java.time.Duration from its millisecond count, so any
            // precision below a millisecond is dropped.
            text = Durations.format(java.time.Duration.ofMillis(journey.duration.toMillis()), null)
            contentDescription = resources.getString(R.string.purchase_travelTime_voice,
                Durations.formatContentDescription(java.time.Duration.ofMillis(journey.duration.toMillis()), context))
        }
    }

    private fun bindDetails(journeyItem: JourneyItem) {
        val journey = journeyItem.journeyWithPrices.journey

        binding.trainChanges.run {
            contentDescription = formatTrainChangesContentDescription(context, journey.numberOfChanges)
            text = String.format("%d", journey.numberOfChanges)
        }
        // Label rules: a single non-SJ operator or mixed operators without SJ show the
        // other-operator string, SJ alone shows "SJ", anything else shows "SJ+" and the extra
        // producer count, e.g. three producers give "SJ+2".
        binding.producer.text = when {
            journey.isOneProducerNotSJ || journey.isMixedOperatorsNotSJ -> binding.producer.resources.getString(R.string.timetable_journey_other_operator)
            journey.isOnlySJ -> "SJ"
            else -> String.format("SJ+%d", journey.numberOfProducers - 1)
        }

        // The SJ icon is used only for SJ-only journeys, tinted to colorOnSurface with explicit
        // 16dp square bounds; null clears any icon left from a recycled row.
        val sjIcon: Drawable? = when {
            journey.isOnlySJ -> ContextCompat.getDrawable(binding.producer.context, R.drawable.ic_operators_sj)?.also {
                it.setTint(binding.producer.context.colorOnSurface)
                it.setBounds(
                    0, 0,
                    binding.producer.context.resources.dp2pxOffset(16f),
                    binding.producer.context.resources.dp2pxOffset(16f)
                )
            }
            else -> null
        }
        binding.producer.compoundDrawableStart = sjIcon
        binding.producer.requestLayout()

        // Name priority: EuroNight first, prefixed with the night-train name when it is also a
        // night train, then the SJ night train name, then the brand name; a null brand leaves no
        // name.
        val journeyName: CharSequence? = when {
            journey.isSJEuroNight -> when {
                journey.isNightTrain -> itemView.context.getText(R.string.purchase_sj_night_train)
                    .toString() + " " + itemView.context.getText(R.string.purchase_timetable_euronight)
                else -> itemView.context.getText(R.string.purchase_timetable_euronight)
            }
            journey.isConsideredSjNightTrain -> itemView.context.getText(R.string.purchase_sj_night_train)
            else -> when (journey.brandName) {
                TimetableJourney.BrandName.HIGH_SPEED_TRAIN -> itemView.context.getText(R.string.purchase_X2_brandname)
                TimetableJourney.BrandName.TIB -> itemView.context.getText(R.string.purchase_TIB_brandname)
                null -> null
            }
        }
        // Departed journeys show "name, departed", or the capitalised departed text alone when
        // there is no name; others show just the name, which may be null.
        binding.product.text = when {
            journey.hasDeparted ->
                when {
                    journeyName != null -> String.format(
                        "%s, %s",
                        journeyName,
                        itemView.context.getText(R.string.purchase2_timetable_item_departed)
                    )
                        ?: itemView.context.getText(R.string.purchase2_timetable_item_departed_caps)
                    else -> itemView.context.getText(R.string.purchase2_timetable_item_departed_caps)
                }
            else -> journeyName
        }
    }

    private fun bindPrices(journeyItem: JourneyItem) {
        // Every optional view is hidden first so each branch below only has to show what it needs.
        binding.pricesLoading.visibility = View.GONE
        binding.priceStandard.visibility = View.GONE
        binding.priceComfort.visibility = View.GONE
        binding.plannedTrackWork.visibility = View.GONE
        binding.trafficInterruption.visibility = View.GONE
        binding.currentBookedJourney.visibility = View.GONE
        binding.salesStop.visibility = View.GONE
        binding.standardPlusText.visibility = View.GONE

        val journey = journeyItem.journeyWithPrices.journey
        val prices = journeyItem.journeyWithPrices.prices
        // The three flags share the same condition, loaded prices with none available, and differ
        // only in which interrupting disclaimer the journey carries.
        val noPricesAndInterruption = prices is TimetablePrices.Success && prices.hasNoPrices()
            && journey.hasInterruptingDisclaimer(
            TimetableJourney.Disclaimer.PLANNED_TRACK_WORK)

        val noPricesAndTrafficInterruption = prices is TimetablePrices.Success && prices.hasNoPrices()
            && journey.hasInterruptingDisclaimer(
            TimetableJourney.Disclaimer.TRAFFIC_INTERRUPTION)

        val noPricesAndSalesStop = prices is TimetablePrices.Success && prices.hasNoPrices()
            && journey.hasInterruptingDisclaimer(
            TimetableJourney.Disclaimer.SALES_STOP)

        // Precedence is traffic interruption, then sales stop, then planned track work; a journey
        // with both traffic and sales-stop disclaimers shows only the traffic view, and no prices
        // are bound in any of these cases.
        if (noPricesAndTrafficInterruption) {
            binding.trafficInterruption.visibility = View.VISIBLE
        } else if (noPricesAndSalesStop) {
            binding.salesStop.visibility = View.VISIBLE
        } else if (noPricesAndInterruption) {
            binding.plannedTrackWork.visibility = View.VISIBLE
        } else {
            binding.standardPlusText.run {
                setTextColor(context.getThemeColor(R.attr.colorPriceStandardPlus))
                visibility = if (journey.hasStandardPlusOnSomeSegments) View.VISIBLE else View.GONE
            }
            when {
                // A journey being rebooked shows the current-booking marker instead of prices;
                // Loading and Failed both show the loading view.
                journey.isBeingRebooked -> binding.currentBookedJourney.visibility = View.VISIBLE
                prices is TimetablePrices.Loading || prices is TimetablePrices.Failed -> binding.pricesLoading.visibility = View.VISIBLE
                prices is TimetablePrices.Success -> {
                    // With a child in lap only standard is considered: selected, else cheapest.
                    // Otherwise the order is selected standard, selected standard plus, cheapest
                    // standard if it has prices and is not SoldOut, cheapest standard plus, then
                    // cheapest standard; e.g. a sold-out cheapest standard and a cheapest standard
                    // plus of 500 put 500 in the standard slot.
                    val standardPrice = when {
                        journeyItem.haveChildInLap ->
                            prices.standard.selected
                                ?: prices.standard.cheapest
                        else ->
                            prices.standard.selected
                                ?: prices.standardPlus?.selected
                                ?: when {
                                    !prices.standard.hasNoPrices() && prices.standard.cheapest !is TimetablePrice.SoldOut -> prices.standard.cheapest
                                    prices.standardPlus != null && prices.standardPlus?.cheapest != null -> prices.standardPlus!!.cheapest
                                    else -> prices.standard.cheapest
                                }
                    }
                    bindPrice(binding.priceStandard, standardPrice, prices, journey)

                    // The comfort slot shows comfort prices for regular trains and compartment
                    // prices for night trains.
                    val comfortPrice = when (journey.trainType) {
                        TimetableTrainType.REGULAR -> prices.comfort.selected
                            ?: prices.comfort.cheapest
                        TimetableTrainType.NIGHT_TRAIN -> prices.compartment.getSelected()
                            ?: prices.compartment.cheapest
                    }
                    bindPrice(binding.priceComfort, comfortPrice, prices, journey)

                    // With a child in lap, a comfort seat price is bound first and then
                    // overwritten with the unavailable label and voice text.
                    if (journeyItem.haveChildInLap
                        && comfortPrice.priceClass == TimetablePrice.PriceClass.COMFORT
                        && comfortPrice.priceType == TimetablePrice.PriceType.SEAT) {
                        binding.priceComfort.setAsNotAvailable(
                            R.string.purchase_priceUnavailable_label,
                            R.string.purchase_priceUnavailable_voice)
                    }
                }
            }
        }
    }

    private fun bindPrice(
        priceView: PriceView,
        price: TimetablePrice,
        timetablePrices: TimetablePrices,
        journey: TimetableJourney,
    ) {
        // Made visible here because bindPrices hid it before choosing what to show.
        priceView.visibility = View.VISIBLE
        priceView.setPrice(price, timetablePrices, journey)
    }

    private fun bindMatchingIndicator(segments: ImmutableList<TimetableSegment>) {
        // An empty segment list makes all() true, so it yields MATCH_ALL; mixed matching and
        // non-matching segments yield MATCH_START.
        binding.matchingIndicator.match = when {
            segments.all { segment -> segment.hasAnyRebookMatch } -> MatchingJourneyIndicator.Match.MATCH_ALL
            segments.all { segment -> !segment.hasAnyRebookMatch } -> MatchingJourneyIndicator.Match.MATCH_NONE
            else -> MatchingJourneyIndicator.Match.MATCH_START
        }
    }
}
