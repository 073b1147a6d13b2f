/*
 * Holds what the timetable screen shows for one departure: its times, price state, the legs it is
 * made of, and flags for night trains, selection and the current journey. The number of changes is
 * derived from the legs unless a caller passes it. Vehicle images for the row are built from the
 * legs on demand. The companion object supplies ready-made sample departures, so previews can
 * render without a view model.
 */
package se.sj.android.purchase.timetable.ui

import java.time.LocalDateTime
import java.util.Currency
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.purchase.timetable.BaseTimetableViewModel
import se.sj.android.ui.compose.components.trains.VehicleImageState

/**
 * Kotlin evaluates default values in parameter order, and legs comes before numberOfChanges, so
 * the default can read it. Two legs give 1 change, one leg gives 0, and an empty list gives -1
 * unless a count is passed. A departure counts as selectable and not current unless told
 * otherwise. Being a data class, equality covers every field, including the derived count.
 */
data class TimetableDepartureState(
    val departureId: String,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val priceState: TimetablePriceState,
    val legs: List<TimetableDepartureLegState>,
    val numberOfChanges: Int = legs.size - 1,
    val isNightTrain: Boolean,
    val isCurrentJourney: Boolean = false,
    val isSelectable: Boolean = true,
    val preferredComfort: Comfort?,
    val classAvailability: ClassAvailability?,
    val unavailableReasons: List<UnavailableReason>?,
    val producer: Producer
) {
    /**
     * Builds one image state per leg, in leg order, so the result has the same length as legs and
     * is empty when legs is empty. Each image takes the leg's own night-train flag, not the
     * departure-level isNightTrain. The list is rebuilt on every call rather than stored.
     */
    fun getVehicleImages() = legs.map { leg ->
        VehicleImageState(
            transportMethod = leg.transportMethod,
            vehicle = leg.vehicle,
            isNightTrain = leg.isNightTrain
        )
    }

    /**
     * With the default legs, the sample departure has two legs, so its number of changes comes out
     * as 1. The money price type is selected, the third TimetablePriceState argument is null, and
     * preferred comfort and unavailable reasons are null. isSelectable keeps its default of true,
     * so every sample row can be selected.
     */
    companion object {
        /**
         * Builds sample data for previews. The index sets the id and offsets the times, so index 2
         * departs two hours from now and arrives one hour after that. Because the times come from
         * LocalDateTime.now(), two calls never produce equal instances. All four prices share one
         * amount in the currency of Application.applicationLocale, and the flags are passed
         * straight through to PriceResult.Available.
         */
        fun preview(
            index: Int,
            isNightTrain: Boolean = false,
            producer: Producer = Producer.SJ_ONLY,
            legs: List<TimetableDepartureLegState> = listOf(
                TimetableDepartureLegState.highSpeed,
                TimetableDepartureLegState.intercity
            ),
            hasCorporateAgreementPrice: Boolean = false,
            isTravelPassApplied: Boolean = false,
            isFirstClassAvailable: Boolean = true,
            isSecondClassAvailable: Boolean = true,
            isSecondClassCalmAvailable: Boolean = true,
            hasPromotionPrice: Boolean = false,
            hasPromotionNonDiscount: Boolean = false,
            hasLastMinutePrice: Boolean = false,
            hasFamilyPrice: Boolean = false,
            hasInterRailPrice: Boolean = false,
            departureStatus: List<String>? = null,
            isCurrentJourney: Boolean = false,
            hasEmployeeTravelPassDiscount: Boolean = false,
        ) = TimetableDepartureState(
            departureId = index.toString(),
            departureTime = LocalDateTime.now().plusHours(index.toLong()),
            arrivalTime = LocalDateTime.now().plusHours(index.toLong() + 1),
            priceState = TimetablePriceState(
                priceResult = BaseTimetableViewModel.PriceResult.Available(
                    priceFrom = Price(
                        Currency.getInstance(Application.applicationLocale),
                        1337.0
                    ) to PointPrice.preview(),
                    secondClassPrice = Price(
                        Currency.getInstance(Application.applicationLocale),
                        1337.0
                    ) to PointPrice.preview(),
                    secondClassCalmPrice = Price(
                        Currency.getInstance(Application.applicationLocale),
                        1337.0
                    ) to PointPrice.preview(),
                    firstClassPrice = Price(
                        Currency.getInstance(Application.applicationLocale),
                        1337.0
                    ) to PointPrice.preview(),
                    hasCorporateAgreementPrice = hasCorporateAgreementPrice,
                    hasPromotionPrice = hasPromotionPrice,
                    hasPromotionNonDiscount = hasPromotionNonDiscount,
                    hasLastMinutePrice = hasLastMinutePrice,
                    hasFamilyPrice = hasFamilyPrice,
                    hasInterRailPrice = hasInterRailPrice,
                    hasEmployeeTravelPassDiscount = hasEmployeeTravelPassDiscount,
                    isTravelPassApplied = isTravelPassApplied,
                    isFirstClassAvailable = isFirstClassAvailable,
                    isSecondClassAvailable = isSecondClassAvailable,
                    isSecondClassCalmAvailable = isSecondClassCalmAvailable,
                    departureStatus = departureStatus,
                ),
                selectedPriceType = PriceType.MONEY,
                null
            ),
            legs = legs,
            isNightTrain = isNightTrain,
            isCurrentJourney = isCurrentJourney,
            preferredComfort = null,
            classAvailability = ClassAvailability.preview(),
            unavailableReasons = null,
            producer = producer
        )
    }
}
