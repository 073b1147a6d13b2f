/*
 * Immutable value model for one journey segment in a list, with its implementation and builder
 * generated by AutoValue. A builder can be filled from a SimpleSegment through fromSegment, then
 * given the display fields that method leaves unset, and build rejects a result without tickets.
 * The state value drives isExpanded and hasDeparted, while diffing matches rows by service group
 * key and compares their contents by value equality. The remaining helpers derive placements and
 * train detail parameters from the stored fields.
 */
package se.sj.android.intravelmode.models

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.google.auto.value.AutoValue
import io.reactivex.Observable
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.core.Navigator
import se.sj.android.journey.models.SimplePlacement
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.journey.models.SimpleStop
import se.sj.android.journey.models.SimpleTicket
import se.sj.android.journey.models.TransportReplacement
import se.sj.android.models.SimpleKeyValue
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.stand.WhereToStandInfo
import se.sj.android.ticket.TicketsKey
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.Preconditions
import se.sj.android.util.PresentationUtils
import se.sj.android.util.RxUtils

@AutoValue
abstract class SegmentInfo : DiffUtilItem {

    /**
     * Must be one of the three SegmentState constants tested below; isExpanded and hasDeparted
     * throw IllegalArgumentException for any other value.
     */
    abstract fun state(): Int

    abstract fun departure(): SimpleStop

    abstract fun arrival(): SimpleStop

    abstract fun serviceGroupKey(): ServiceGroupElementKey

    abstract fun serviceBrandName(): String?

    abstract fun trainTimetableKey(): TrainTimetableKey?

    abstract fun producer(): SimpleKeyValue

    abstract fun product(): SimpleKeyValue

    abstract fun transportId(): String?

    abstract fun transportInformation(): TransportInformation

    abstract fun transportReplacement(): TransportReplacement

    abstract fun travelMethod(): SimpleKeyValue

    abstract fun isTomorrow(): Boolean

    abstract fun isCanceled(): Boolean

    abstract fun isNightTrainEarlyBoarding(): Boolean

    abstract fun isNightTrainLateDeboarding(): Boolean

    abstract fun isWaitingForDeparture(): Boolean

    abstract fun minutesLeft(): Int?

    abstract fun tickets(): ImmutableList<SimpleTicket>

    abstract fun ticketsKey(): TicketsKey

    abstract fun actions(): ImmutableSet<SegmentAction>

    abstract fun seatmapTrain(): SeatmapTrain?

    abstract fun seatmapBlockedSeats(): TransportBlockedSeats?

    abstract fun hasRemarks(): Boolean

    abstract fun whereToStandInfo(): WhereToStandInfo?

    @AutoValue.Builder
    abstract class Builder {

        abstract fun state(state: Int): Builder

        abstract fun departure(departure: SimpleStop): Builder

        abstract fun arrival(arrival: SimpleStop): Builder

        abstract fun serviceGroupKey(serviceGroupKey: ServiceGroupElementKey): Builder

        abstract fun serviceBrandName(serviceBrandName: String?): Builder

        abstract fun trainTimetableKey(trainTimetableKey: TrainTimetableKey?): Builder

        abstract fun producer(producer: SimpleKeyValue): Builder

        abstract fun product(product: SimpleKeyValue): Builder

        abstract fun transportId(transportId: String?): Builder

        abstract fun transportInformation(transportInformation: TransportInformation): Builder

        abstract fun transportReplacement(transportReplacement: TransportReplacement): Builder

        abstract fun travelMethod(travelMethod: SimpleKeyValue): Builder

        abstract fun isTomorrow(isTomorrow: Boolean): Builder

        abstract fun isCanceled(isCanceled: Boolean): Builder

        abstract fun isNightTrainEarlyBoarding(isNightTrainEarlyBoarding: Boolean): Builder

        abstract fun isNightTrainLateDeboarding(isNightTrainLateDeboarding: Boolean): Builder

        abstract fun isWaitingForDeparture(isWaitingForDeparture: Boolean): Builder

        abstract fun minutesLeft(minutesLeft: Int?): Builder

        abstract fun tickets(tickets: List<SimpleTicket>): Builder

        abstract fun ticketsKey(ticketsKey: TicketsKey): Builder

        abstract fun actions(actions: @JvmSuppressWildcards Set<SegmentAction>): Builder

        abstract fun seatmapTrain(seatmapTrain: SeatmapTrain?): Builder

        abstract fun seatmapBlockedSeats(seatmapBlockedSeats: TransportBlockedSeats?): Builder

        abstract fun hasRemarks(hasRemarks: Boolean): Builder

        abstract fun whereToStandInfo(whereToStandInfo: WhereToStandInfo?): Builder

        // Copies the fields a SimpleSegment provides but leaves state, isTomorrow,
        // isWaitingForDeparture, minutesLeft, actions, seatmapTrain, seatmapBlockedSeats and
        // hasRemarks to the caller; the non-null ones must still be set, or autoBuild throws
        // IllegalStateException. The non-null assertion on transportInformation throws if the
        // segment has none, and the two night train flags come from the rule constant checks in
        // the companion object.
        fun fromSegment(segment: SimpleSegment): Builder {
            return serviceGroupKey(segment.serviceGroupKey)
                .departure(segment.departure)
                .arrival(segment.arrival)
                .producer(segment.producer)
                .product(segment.productCode)
                .transportId(segment.transportId)
                .transportInformation(segment.transportInformation!!)
                .transportReplacement(segment.transportReplacement)
                .isCanceled(segment.isCanceled)
                .isNightTrainEarlyBoarding(segment.isEarlyBoarding)
                .isNightTrainLateDeboarding(segment.isLateDeboarding)
                .travelMethod(segment.travelMethod)
                .serviceBrandName(segment.serviceBrandName)
                .trainTimetableKey(segment.trainTimetableKey)
                .tickets(segment.tickets)
                .whereToStandInfo(segment.whereToStandInfo)
                .ticketsKey(segment.ticketsKey)
        }

        abstract fun autoBuild(): SegmentInfo

        // Validates after building, so an empty ticket list passes autoBuild but fails here; every
        // instance made through build therefore holds at least one ticket.
        fun build(): SegmentInfo {
            val segmentInfo = autoBuild()
            Preconditions.checkArgument(segmentInfo.tickets().isNotEmpty(), "This segment had no tickets")
            return segmentInfo
        }
    }

    /**
     * Rows are matched by service group key alone, so a segment whose other fields change stays
     * the same row and only its contents differ.
     */
    override fun isSameItem(item: DiffUtilItem) = item is SegmentInfo && serviceGroupKey() == item.serviceGroupKey()

    /**
     * AutoValue equals compares every property, so a change in state, minutesLeft, actions or any
     * other field marks the row as changed.
     */
    override fun hasSameContents(item: DiffUtilItem) = equals(item)

    /**
     * Runs synchronously on the calling thread and keeps ticket order; tickets whose mapper yields
     * an empty Maybe are skipped, so two tickets with one placement give a one-element list. The
     * ticket count only sizes the list.
     */
    fun placements(): List<SimplePlacement> {
        return Observable.fromIterable(tickets())
            .flatMapMaybe(RxUtils.maybeFromNullable(SimpleTicket::placement))
            .toList(tickets().size)
            .blockingGet()
    }

    /**
     * Returns null when there is no timetable key; otherwise uses the key's train number and date
     * plus a product label formatted from producer and product.
     */
    fun getTrainDetailsParameters(): Navigator.TrainDetailParameters? {
        return trainTimetableKey()?.run {
            Navigator.TrainDetailParameters(
                trainNumber,
                date,
                false,
                PresentationUtils.formatSegmentProduct(producer(), product()),
                isBus,
                true
            )
        }
    }

    fun isExpanded(): Boolean {
        return when (state()) {
            SegmentState.STATE_COLLAPSED -> false
            SegmentState.STATE_EXPANDED_DEPARTING, SegmentState.STATE_EXPANDED_ARRIVING -> true
            else -> throw IllegalArgumentException("Unknown state ${state()}")
        }
    }

    /**
     * Only the expanded arriving state counts as departed; collapsed and expanded departing both
     * give false.
     */
    fun hasDeparted(): Boolean {
        return when (state()) {
            SegmentState.STATE_COLLAPSED, SegmentState.STATE_EXPANDED_DEPARTING -> false
            SegmentState.STATE_EXPANDED_ARRIVING -> true
            else -> throw IllegalArgumentException("Unknown state ${state()}")
        }
    }

    val isBus
        get() = (transportInformation() == TransportInformation.BUS)

    companion object {

        @JvmStatic
        fun builder(): Builder = AutoValue_SegmentInfo.Builder()

        // True when the rule constants contain either early boarding rule; null constants give
        // false. Reading them into a local first lets the null check and the contains calls see
        // the same value.
        private val SimpleSegment.isEarlyBoarding: Boolean
            get() {
                val constants = ruleConstants
                return constants != null && (constants.contains("NIGHT_TRAIN_DEPARTURE_STOCKHOLM_BOARDING_TIME") ||
                    constants.contains("EARLY_BOARDING_TRAIN_76_STOCKHOLM_RULE"))
            }
        // Same pattern with three late deboarding rules; any single match, for example only the
        // Malmo arrival rule, gives true.
        private val SimpleSegment.isLateDeboarding: Boolean
            get() {
                val constants = ruleConstants
                return constants != null && (constants.contains("NIGHT_TRAIN_ARRIVAL_STOCKHOLM_SEAT_RESERVED") ||
                    constants.contains("NIGHT_TRAIN_ARRIVAL_MALMO_SEAT_RESERVED") ||
                    constants.contains("LATE_DISEMBARKATION_TRAIN_77_STOCKHOLM_RULE"))
            }
    }
}
