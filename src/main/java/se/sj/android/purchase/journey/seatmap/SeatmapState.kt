/*
 * Holds the seats chosen in the seatmap, the chosen carriage, a characteristic id, the available
 * seats, an error code and an optional transport reservation. Instances are immutable, so changes
 * are made by copying through toBuilder or the with-methods. clearSeats resets the selection.
 * asTraditional and createParameters turn the selection into API placement parameters, and
 * jsonAdapter and Parcelable let the state be serialized.
 */
package se.sj.android.purchase.journey.seatmap

import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableBiMap
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.ImmutableSet
import com.google.auto.value.AutoValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.TransportReservation
import se.sj.android.api.objects.TransportSeats
import se.sj.android.api.parameters.SeatmapPlacementParameter
import se.sj.android.api.parameters.TraditionalPlacementParameter
import se.sj.android.util.Preconditions

/**
 * Immutable state of selected seats.
 */
@AutoValue
abstract class SeatmapState : Parcelable {
    /**
     * A bimap, so each seat string appears under at most one key; createParameters ignores the
     * keys and pairs seats with consumers by iteration order.
     */
    abstract fun selectedSeats(): ImmutableBiMap<Int, String>?

    /** Selected carriage id. */
    abstract fun selectedCarriageId(): String?

    abstract fun characteristicId(): String?

    abstract fun availableSeats(): ImmutableMap<String, ImmutableSet<TransportSeats.Seat>>?

    abstract fun error(): Int

    abstract fun transportReservation(): TransportReservation?

    fun clearSeats(): SeatmapState {
        // characteristicId survives the reset, and availableSeats becomes an empty map rather than
        // null.
        return toBuilder()
            .availableSeats(ImmutableMap.of())
            .selectedCarriageId(null)
            .selectedSeats(null)
            .error(0)
            .transportReservation(null)
            .build()
    }

    fun selectedCarriageIdOrFail(): String? {
        return Preconditions.requireNotNull(selectedCarriageId())
    }

    fun selectedSeatsOrFail(): ImmutableMap<Int, String> {
        return Preconditions.requireNotNull(selectedSeats())
    }

    abstract fun toBuilder(): Builder

    /**
     * Returns null without a placement or without any selected seat. Only the first seat in
     * iteration order is sent, and only when placement.canSelectSeat(). For example, {0:"12",
     * 1:"13"} gives seat "12", or null if seats cannot be chosen. orientationId is always null
     * here.
     */
    fun asTraditional(placement: Placement?): TraditionalPlacementParameter? {
        val selectedSeats: ImmutableMap<Int, String>? = selectedSeats()
        if (placement == null || selectedSeats == null || selectedSeats.isEmpty()) {
            return null
        }

        return TraditionalPlacementParameter.builder(placement)
            .characteristicId(characteristicId())
            .orientationId(null)
            .carriage(selectedCarriageId())
            .seat(if (placement.canSelectSeat()) selectedSeats.values.firstOrNull() else null)
            .build()
    }

    abstract fun withCharacteristicId(characteristicId: String?): SeatmapState

    abstract fun withTransportReservation(transportReservation: TransportReservation?): SeatmapState

    abstract fun withError(error: Int): SeatmapState

    /**
     * Compares only carriage and seat maps by equality; differences in characteristic, available
     * seats, error or reservation do not count.
     */
    fun hasDifferentSeats(state: SeatmapState): Boolean {
        return selectedCarriageId() != state.selectedCarriageId() || selectedSeats() != state.selectedSeats()
    }

    /**
     * Get the first selected seat, or null if no seat is selected.
     */
    val selectedSeatNumberOrNull: String?
        get() {
            // Same seat that asTraditional picks: the first value in iteration order.
            val selectedSeats: ImmutableBiMap<Int, String>? =
                selectedSeats()
            if (selectedSeats != null) {
                val values: ImmutableSet<String> = selectedSeats.values
                if (values.size > 0) {
                    return values.iterator().next()
                }
            }
            return null
        }

    /**
     * Builds one parameter per selected seat, in map iteration order, and gives the n-th seat
     * consumerIndexes[n]. For example, seats {3:"41", 5:"42"} with consumerIndexes [0, 2] yield
     * "41" for consumer 0 and "42" for consumer 2. consumerIndexes needs at least as many entries
     * as there are seats, or the lookup throws IndexOutOfBoundsException. Every parameter carries
     * the reservation's softLockToken, or null when there is no reservation.
     */
    fun createParameters(
        placement: Placement,
        consumerIndexes: ArrayList<Int>
    ): ImmutableList<SeatmapPlacementParameter?> {
        val selectedSeats: ImmutableMap<Int, String>? = selectedSeats()

        if (selectedSeats == null || selectedSeats.isEmpty()) return ImmutableList.of()

        val builder: ImmutableList.Builder<SeatmapPlacementParameter?> = ImmutableList.builder(selectedSeats.size)
        var index = 0
        for ((_, value) in selectedSeats.entries) {
            val transportReservation: TransportReservation? = transportReservation()
            builder.add(
                SeatmapPlacementParameter.builder(placement)
                    .characteristicId(characteristicId())
                    .carriage(selectedCarriageId())
                    .seat(value)
                    .consumerIndex(consumerIndexes[index])
                    .softReservationToken(
                        if (transportReservation == null) null else transportReservation.softLockToken()
                    )
                    .build()
            )
            index++
        }
        return builder.build()
    }

    @AutoValue.Builder
    abstract class Builder {
        abstract fun selectedSeats(selectedSeats: Map<Int, String>?): Builder

        abstract fun selectedCarriageId(selectedCarriageId: String?): Builder

        abstract fun characteristicId(characteristicId: String?): Builder

        abstract fun availableSeats(availableSeats: Map<String, ImmutableSet<TransportSeats.Seat>>?): Builder

        abstract fun error(error: Int): Builder

        abstract fun transportReservation(transportReservation: TransportReservation?): Builder

        /**
         * Sets defaults before the caller's setters run, so a state built without them has an
         * empty availableSeats map and error 0; callers may still override both.
         */
        init {
            availableSeats(ImmutableMap.of())
            error(0)
        }

        abstract fun build(): SeatmapState
    }

    companion object {
        @JvmStatic
        fun builder(): Builder? {
            return `$$$AutoValue_SeatmapState`.Builder()
        }

        @JvmStatic
        fun jsonAdapter(moshi: Moshi?): JsonAdapter<SeatmapState?> {
            return `$AutoValue_SeatmapState`.MoshiJsonAdapter(moshi)
        }
    }
}
