package se.sj.android.purchase.timetable

import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.purchase.timetable.BaseTimetableViewModel.PriceResult

/**
 * A failed result and a successful null both map to Failed, so callers can retry by departure id.
 */
internal fun Result<Offers>.asResult(departureId: String): PriceResult {
    val offers = if (isFailure) null else getOrNull()
    return if (offers != null) {
        // Only when both prices are missing is the departure Unavailable; a point price alone
        // still falls to Available.
        if (offers.priceFrom == null && offers.pointPrice == null) {
            PriceResult.Unavailable(
                departureStatus = offers.departureStatus,
            )
        } else {
            // priceFrom may be null here when only a point price is set; such offers
            // still become Available.
            PriceResult.Available(
                priceFrom = offers.priceFrom to offers.pointPrice,
                secondClassPrice = offers.seatOffer.secondClass?.let { it.priceFrom to it.pointPriceFrom },
                secondClassCalmPrice = offers.seatOffer.secondClassCalm?.let { it.priceFrom to it.pointPriceFrom },
                firstClassPrice = offers.seatOffer.firstClass?.let { it.priceFrom to it.pointPriceFrom },
                hasCorporateAgreementPrice = offers.hasCorporateAgreementPrice,
                hasPromotionPrice = offers.hasPromotionPrice,
                hasPromotionNonDiscount = offers.hasPromotionNonDiscount,
                hasLastMinutePrice = offers.hasLastMinutePrice,
                hasFamilyPrice = offers.hasFamilyPrice,
                hasInterRailPrice = offers.hasInterRailPrice,
                hasEmployeeTravelPassDiscount = offers.hasEmployeeTravelPassDiscount,
                isTravelPassApplied = offers.isTravelPassApplied,
                isFirstClassAvailable = offers.seatOffer.firstClass?.available,
                isSecondClassAvailable = offers.seatOffer.secondClass?.available,
                isSecondClassCalmAvailable = offers.seatOffer.secondClassCalm?.available,
                departureStatus = offers.departureStatus,
            )
        }
    } else {
        PriceResult.Failed(departureId)
    }
}

/**
 * Pairs every departure with its price state, keeping departure order; departures with no entry in
 * the map get null, meaning no result yet.
 */
internal fun Pair<List<Departure>, Map<String, Result<Offers>?>>.asStates() =
    first.map { departure ->
        departure to
            second.takeIf { it.containsKey(departure.id) }?.get(departure.id)?.asResult(departure.id)
    }
