package se.sj.android.ticket.rebook

import se.sj.android.fagus.api.booking.ApiBookingResponse
import se.sj.android.fagus.api.journey_search.ApiDepartureOffersForExchangeResponse
import se.sj.android.fagus.api.journey_search.ApiRebookSearchRequestBody
import se.sj.android.fagus.api.journey_search.ApiRebookSearchRequestSpecialNeed
import se.sj.android.fagus.api.journey_search.ApiValidateSearchRebookResponse
import se.sj.android.fagus.mapping.booking.asDisruption
import se.sj.android.fagus.mapping.booking.asJourneyChangeDepartureForFreeRule
import se.sj.android.fagus.mapping.journey_search.asBedOffers
import se.sj.android.fagus.mapping.journey_search.asPrice
import se.sj.android.fagus.mapping.journey_search.asSeatOffers
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.timetable.repository.asApiAdditionalSearchFilters
import se.sj.android.ticket.shared.repository.asTicket

/**
 * Maps an exchange search result onto the shared Offers model; fields the exchange response does
 * not carry are fixed to null or false, and missing compartment or discount flags default to
 * false.
 */
internal fun ApiDepartureOffersForExchangeResponse.asOffers(): Offers =
    Offers(
        seatOffers.asSeatOffers(availabilities),
        bedOffers.asBedOffers(),
        priceFrom?.asPrice(),
        null,
        hasContractPrice,
        hasCompartmentPrice ?: false,
        priceFrom?.hasTravelPassDiscount ?: false,
        false,
        false,
        false,
        false,
        false,
        priceFrom?.hasEmployeeTravelPassDiscount ?: false,
        departureStatus,
    )

internal fun ApiBookingResponse.asRebookableTicket(journeyId: String): RebookableTicket {
    // Falls back to the first journey when no id matches, so an unknown journeyId still yields a
    // ticket; first() throws if the booking has no journeys at all.
    val journey = booking.journeys.firstOrNull { it.journeyId == journeyId } ?: booking.journeys.first()
    // SearchJourneyDirection.valueOf throws IllegalArgumentException when the API direction string
    // matches no enum constant name.
    return RebookableTicket(
        departureId = journey.departureId,
        bookingId = bookingId,
        journeyTicket = booking.asTicket(bookingToken, journey),
        direction = SearchJourneyDirection.valueOf(journey.direction),
        bookingStatus = BookingStatus.safeValueOf(booking.bookingStatus),
        disruption = journey.mainActiveDisruption?.asDisruption(journey.passengers),
        canChangeDepartureForFree = journey.passengers.any { it.canChangeDepartureForFree },
        changeDepartureForFreeRule = journey.asJourneyChangeDepartureForFreeRule(),
    )
}

/**
 * Special needs are sent as (first, second) pairs in list order; the direction is sent as its enum
 * name.
 */
internal fun SearchRebookJourneysParameter.asApiRebookSearchRequestBody(): ApiRebookSearchRequestBody =
    ApiRebookSearchRequestBody(
        origin.id,
        destination.id,
        departureDate,
        direction.name,
        passengerIds,
        specialNeeds.map { ApiRebookSearchRequestSpecialNeed(it.first, it.second) },
        additionalFilters?.asApiAdditionalSearchFilters(),
    )

/**
 * Copies only the date and the two tokens needed for the follow-up departure search.
 */
fun ApiValidateSearchRebookResponse.asValidateRebookSearchResponse(): ValidateRebookSearchResponse =
    ValidateRebookSearchResponse(
        departureDate = departureDate,
        passengerIdsToken = passengerIdsToken,
        departureSearchId = departureSearchId,
    )
