/*
 * Builds and shows the rows of the pick-journey-price screen from a TimetableJourney and its
 * TimetablePrices. Callers supply data through onJourneyUpdated or the two banner properties, and
 * each path calls rebuildItems. That method turns the current state into an ordered item list and
 * hands it to setItems for diffing. Each item's itemViewType picks the holder in
 * createNewViewHolder, and onBindViewHolder casts holders back by item class, so item classes and
 * view types must stay paired. User actions in the rows reach the screen through Listener.
 */
package se.sj.android.purchase2.pickprice

import android.content.Context
import android.view.ViewGroup
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import se.sj.android.core.ProductFlavor
import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.util.onChange

class PickJourneyPriceAdapter(
    context: Context,
    private val listener: Listener,
    private val productFlavor: ProductFlavor,
) : DiffUtilComparableAdapter<PickJourneyPriceViewHolder, PickJourneyPriceAdapterItem>(context) {
    /**
     * Callbacks from the rows back to the screen; onTrafficInterruptionDetected is also called by
     * rebuildItems itself.
     */
    interface Listener {
        fun onShowJourneyInformationDetailsClicked()

        fun onSecondClassCalmBannerClicked(banner: InformationBanner)

        fun onPriceSelected(
            timetablePrice: TimetablePrice.Available,
            columnName: String,
            flexibility: String?
        )

        fun onRushHourHeaderClicked(details: String)

        fun onTrafficInterruptionDetected()

        fun retryPrices()

        fun showFamilyDiscountInformation()

        fun showTicketTypeInformation()
    }

    /**
     * Only written by onJourneyUpdated, and passed into PricesItem on each rebuild.
     */
    private var haveChildInLap = false

    /**
     * Journey and prices stay null until onJourneyUpdated is first called, and while either is
     * null the list is empty.
     */
    var journey: TimetableJourney? = null
        private set
    var prices: TimetablePrices? = null
        private set
    /**
     * Assigning either banner runs rebuildItems through the onChange callback, so banners can
     * arrive before or after the journey.
     */
    var secondClassCalmBanner: InformationBanner? by onChange(null) { rebuildItems() }
    var rushHourBanner: RushHourBanner? by onChange(null) { rebuildItems() }

    init {
        // With no journey yet, this publishes an empty list.
        rebuildItems()
    }

    /**
     * All three fields are stored before the single rebuild, so the list never mixes old and new
     * journey data.
     */
    fun onJourneyUpdated(journey: TimetableJourney, prices: TimetablePrices, haveChildInLap: Boolean) {
        this.journey = journey
        this.prices = prices
        this.haveChildInLap = haveChildInLap
        rebuildItems()
    }

    private fun rebuildItems() {
        val myItems = buildList {
            val journey = journey ?: return@buildList
            val prices = prices ?: return@buildList

            // Disclaimers only block prices when prices is Success and has no prices. Any other
            // TimetablePrices state leaves all three flags false, so the PricesItem is shown.
            val hasNoPrices = prices is TimetablePrices.Success && prices.hasNoPrices()
            val hasPlannedTrackWork = journey.hasInterruptingDisclaimer(TimetableJourney.Disclaimer.PLANNED_TRACK_WORK) && hasNoPrices
            val hasTrafficInterruption = journey.hasInterruptingDisclaimer(TimetableJourney.Disclaimer.TRAFFIC_INTERRUPTION) && hasNoPrices
            val hasSalesStop = journey.hasInterruptingDisclaimer(TimetableJourney.Disclaimer.SALES_STOP) && hasNoPrices

            // A sales stop does not notify the listener. The callback fires on every rebuild that
            // sees these flags, including rebuilds caused only by a banner change.
            if (hasPlannedTrackWork || hasTrafficInterruption) {
                listener.onTrafficInterruptionDetected()
            }
            secondClassCalmBanner?.let(::SecondClassCalmBannerItem)?.let(::add)
            // When several apply, the order is traffic interruption, then sales stop, then planned
            // track work. Only one interruption row is added, and it takes the place of the prices
            // row.
            when {
                hasTrafficInterruption -> add(JourneyInterruptionItem(journey, JourneyInterruptionType.TrafficInterruption))
                hasSalesStop -> add(JourneyInterruptionItem(journey, JourneyInterruptionType.SaleStop))
                hasPlannedTrackWork -> add(JourneyInterruptionItem(journey, JourneyInterruptionType.PlannedTrackWork))
                else -> add(
                    PricesItem(
                        prices,
                        journey.isOnlySJ,
                        journey.hasStandardPlusOnAllSegments,
                        journey.hasStandardPlusOnSomeSegments,
                        journey.trainType,
                        haveChildInLap,
                        journey.producers,
                        productFlavor,
                    )
                )
            }

            if (!productFlavor.isKvapp()) {
                // For example, no disruption, no point price and sjPrioEligibility PART_OF_JOURNEY
                // give shouldShowBookWholeCard true, shouldFillJourneySeatsPromotionGap false and
                // shouldFillSjPrioPromotionGap true. Any disruption or point price sets all three
                // false.
                val hasNoDisruptions = !hasPlannedTrackWork && !hasTrafficInterruption && !hasSalesStop
                val hasPointPrice = (prices as? TimetablePrices.Success)?.hasPointPrice() == true
                add(
                    UpSellItem(
                    comfortFeatures = journey.comfortFeatures,
                    shouldShowBookWholeCard = hasNoDisruptions && !hasPointPrice,
                    shouldFillJourneySeatsPromotionGap = hasNoDisruptions && !hasPointPrice && journey.sjPrioEligibility == TimetableJourney.SjPrioEligibility.WHOLE_JOURNEY,
                    shouldFillSjPrioPromotionGap = hasNoDisruptions && !hasPointPrice && (journey.sjPrioEligibility == TimetableJourney.SjPrioEligibility.WHOLE_JOURNEY || journey.sjPrioEligibility == TimetableJourney.SjPrioEligibility.PART_OF_JOURNEY),
                ))
            }

            if ((prices as? TimetablePrices.Success)?.isLastMinute == true) {
                add(LastMinuteItem)
            }

            // The family discount row needs a Success with a family discount that is neither last
            // minute nor affected by a company contract.
            if ((prices as? TimetablePrices.Success)?.hasFamilyDiscount() == true && (prices as? TimetablePrices.Success)?.isLastMinute != true && (prices as? TimetablePrices.Success)?.isAffectedByCompanyContract != true) {
                add(FamilyDiscountItem)
            }

            if (journey.isCoveredByResPlus) {
                add(ResPlusItem)
            }

            if (!productFlavor.isKvapp()) {
                add(JourneyInformationItem(journey.segments))
            }

            // The rush hour header, when present, comes right before the segment rows.
            journey.rushHour?.let { add(RushHourHeaderItem(it, rushHourBanner)) }
            val journeyHasRushHour = journey.rushHour != null
            // Each segment yields an optional early boarding row, a segment row, an arrival or
            // train change row, and an optional late disembarking row. The line types chosen below
            // decide how these rows connect.
            journey.segments.forEachIndexed { segmentIndex, segment ->
                val topLineType = when {
                    // The first segment has no line above it; later ones show a dotted line when
                    // reaching them requires walking.
                    segmentIndex == 0 -> TrainLineType.NONE
                    segment.requiresWalkingTo -> TrainLineType.DOTTED
                    else -> TrainLineType.SOLID
                }

                val bottomLineType = when {
                    // A segment without a change ends the journey, so nothing is drawn below it.
                    // With two segments, segment 0 gets top NONE, and segment 1, with change null,
                    // gets bottom NONE.
                    segment.change == null -> TrainLineType.NONE
                    segment.requiresWalkingFrom -> TrainLineType.DOTTED
                    else -> TrainLineType.SOLID
                }

                val staplerLineType = when {
                    // An interrupted segment draws its stapler line as ALARM, and the same type is
                    // passed to its arrival or change row.
                    segment.isInterrupted -> TrainLineType.ALARM
                    else -> TrainLineType.SOLID
                }
                // True only for segment 0, and only when no rush hour header was added.
                val isFirstSegmentInRushHourComposite = !journeyHasRushHour && segmentIndex == 0
                val isLastSegment = segmentIndex == journey.segments.size - 1

                // The early boarding row takes the segment's top line, so the segment row below it
                // uses SOLID to continue from it.
                if (segment.hasEarlyBoarding) {
                    add(EarlyBoardingItem(segment, topLineType))
                    add(SegmentItem(segment, TrainLineType.SOLID, staplerLineType, isFirstSegmentInRushHourComposite, isLastSegment))
                } else {
                    add(SegmentItem(segment, topLineType, staplerLineType, isFirstSegmentInRushHourComposite, isLastSegment))
                }

                val hasLateDisembarking = segment.hasLateDisembarking
                if (segment.change == null) {
                    // With late disembarking, the bottom is forced SOLID to join the
                    // LateDisembarkingItem, which then receives the real bottomLineType.
                    add(ArrivalItem(segment.arrivalTime, segment.arrivalStation.name, staplerLineType, if (hasLateDisembarking) TrainLineType.SOLID else bottomLineType, segment.rebookMatch, isLastSegment))
                } else {
                    // segmentIndex + 1 passes the index of the segment that follows the change.
                    add(TrainChangeItem(segment.arrivalTime, segment.arrivalStation.name, segment.change, segmentIndex + 1, staplerLineType, if (hasLateDisembarking) TrainLineType.SOLID else bottomLineType, segment.rebookMatch))
                }
                if (hasLateDisembarking) {
                    add(LateDisembarkingItem(segment, bottomLineType))
                }
            }
            // The legend appears only in the Kvapp flavor and only for matching journeys, as the
            // last row.
            if (productFlavor.isKvapp() && journey.isMatching) {
                add(MatchingJourneyLegendItem)
            }
        }
        setItems(myItems)
    }

    /**
     * The item's PickJourneyPriceViewType is turned into the integer RecyclerView uses, and
     * createNewViewHolder maps it back with fromViewType.
     */
    override fun getItemViewType(position: Int) = getItem(position).itemViewType.viewType

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): PickJourneyPriceViewHolder {
        // This when has no else branch, so each new PickJourneyPriceViewType needs a branch here.
        return when (PickJourneyPriceViewType.fromViewType(viewType)) {
            PickJourneyPriceViewType.SecondClassCalmBanner -> SecondClassCalmBannerViewHolder(inflater, parent, listener::onSecondClassCalmBannerClicked)
            PickJourneyPriceViewType.Prices -> RegularPricesViewHolder(parent, listener)
            PickJourneyPriceViewType.PricesStandardPlusAvailable -> StandardPlusPricesViewHolder(parent, listener)
            PickJourneyPriceViewType.JourneyInterruption -> JourneyInterruptionViewHolder(parent)
            PickJourneyPriceViewType.FamilyDiscount -> FamilyDiscountViewHolder(parent, listener)
            PickJourneyPriceViewType.LastMinute -> LastMinuteViewHolder(parent)
            PickJourneyPriceViewType.UpSell -> UpSellViewHolder(parent)
            PickJourneyPriceViewType.RushHourHeader -> RushHourHeaderViewHolder(parent, listener)
            PickJourneyPriceViewType.Segment -> SegmentViewHolder(parent)
            PickJourneyPriceViewType.TrainChange -> TrainChangeViewHolder(parent)
            PickJourneyPriceViewType.Arrival -> ArrivalViewHolder(parent)
            PickJourneyPriceViewType.JourneyInformation -> JourneyInformationViewHolder(parent, listener)
            PickJourneyPriceViewType.MatchingJourneyLegend -> MatchingJourneyLegendViewHolder(parent)
            PickJourneyPriceViewType.ResPlus -> ResplusViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: PickJourneyPriceViewHolder, position: Int) {
        // Each cast must match the holder created for that item's view type. EarlyBoardingItem and
        // LateDisembarkingItem are bound by TrainChangeViewHolder, so their view type has to
        // create that holder, or the cast throws.
        when (val item = getItem(position)) {
            is PricesItem -> (holder as PricesViewHolder).bind(item)
            is JourneyInterruptionItem -> (holder as JourneyInterruptionViewHolder).bind(item)
            is UpSellItem -> (holder as UpSellViewHolder).bind(item)
            is RushHourHeaderItem -> (holder as RushHourHeaderViewHolder).bind(item)
            is SegmentItem -> (holder as SegmentViewHolder).bind(item)
            is ArrivalItem -> (holder as ArrivalViewHolder).bind(item)
            is TrainChangeItem -> (holder as TrainChangeViewHolder).bind(item)
            is EarlyBoardingItem -> (holder as TrainChangeViewHolder).bind(item)
            is LateDisembarkingItem -> (holder as TrainChangeViewHolder).bind(item)
            is JourneyInformationItem -> (holder as JourneyInformationViewHolder)
            is ResPlusItem -> (holder as ResplusViewHolder)
            is SecondClassCalmBannerItem -> (holder as SecondClassCalmBannerViewHolder).bind(item)
            // Static items have nothing to bind
            else -> Unit
        }
    }
}
