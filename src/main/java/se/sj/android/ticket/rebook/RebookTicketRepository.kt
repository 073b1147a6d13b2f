/*
 * Loads bookings for rebooking, runs rebook searches and offer lookups, and creates and reverts
 * provisional rebook bookings through BookingApi and JourneySearchApi. It also maps the API
 * responses into the app's rebook models. getTicketFromReference, getRebookOffers and
 * revertProvisionalBooking wrap failures in Result, while searchJourneys,
 * createProvisionalBookingForRebook and getBooking let exceptions reach the caller. If a revert
 * fails, each pending payment that has a transaction id is cancelled and polled until it reaches a
 * final status, and then the revert is tried again. The top-level extension functions at the end
 * do the conversion between API types and models.
 */
package se.sj.android.ticket.rebook

import javax.inject.Inject
import kotlinx.coroutines.delay
import se.sj.android.fagus.api.booking.ApiCheckoutPendingTransaction
import se.sj.android.fagus.api.booking.ApiPaymentPollResponse
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.mapping.journey_search.asString
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.Offers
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
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.timetable.repository.asApiAdditionalSearchFilters
import se.sj.android.ticket.shared.repository.asTicket

/**
 * Holds only the two injected API clients, so its methods share no mutable state.
 */
class RebookTicketRepository @Inject constructor(
    private val bookingApi: BookingApi,
    private val journeySearchApi: JourneySearchApi,
) {

    /**
     * Resolves the token to a persistent booking id, loads that booking, then picks the journey. A
     * null bookingToken throws from the non-null assertion, and the catch turns that into a
     * failure Result like any API error.
     */
    suspend fun getTicketFromReference(bookingToken: String?, journeyId: String): Result<RebookableTicket> {
        return try {
            val persistentBookingId = bookingApi.getPersistentBookingId(bookingToken!!)
            val apiBooking = bookingApi.getBooking(persistentBookingId.persistentBookingId)
            val rebookTicket = apiBooking.asRebookableTicket(journeyId)
            Result.success(rebookTicket)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Exceptions from the API call propagate; the response is reduced to departure date, passenger
     * list token and search id.
     */
    internal suspend fun searchJourneys(
        bookingId: String,
        parameter: SearchRebookJourneysParameter,
    ): ValidateRebookSearchResponse {
        return journeySearchApi.validateSearchForRebook(
            bookingId = bookingId,
            apiRebookSearchRequestBody = parameter.asApiRebookSearchRequestBody(),
        ).asValidateRebookSearchResponse()
    }

    /**
     * Any exception from the call or from asOffers, including the non-null assertion on seat
     * offers, becomes a failure Result.
     */
    suspend fun getRebookOffers(bookingId: String, departureId: String, passengerIdsToken: String?): Result<Offers> {
        return try {
            Result.success(journeySearchApi.getOffersForRebooking(bookingId, departureId, passengerIdsToken).asOffers())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Errors are not wrapped in Result here. A null genderCode is sent as null rather than
     * converted.
     */
    suspend fun createProvisionalBookingForRebook(
        passengerIdsToken: String,
        bookingId: String,
        offerId: String,
        genderCode: GenderCode?,
        serviceIdentifier: String?,
    ): Booking = bookingApi.createProvisionalBookingForRebook(
        passengerIdsToken = passengerIdsToken,
        bookingId = bookingId,
        offerId = offerId,
        genderCode = genderCode?.asString(),
        serviceIdentifier = serviceIdentifier,
    ).asBooking()

    /**
     * Reverts the provisional booking. If that fails while payments are pending, the pending
     * payments are cancelled and the revert is tried again.
     */
    suspend fun revertProvisionalBooking(bookingId: String, journeyId: String): Result<RebookableTicket> {
        // The try is an expression: on success the function returns from inside it, so error holds
        // the exception only when the revert failed.
        val error = try {
            val revertedBooking = bookingApi.revertChanges(bookingId)
            return Result.success(revertedBooking.asRebookableTicket(journeyId))
        } catch (e: Exception) {
            e
        }
        // Transactions without an id cannot be cancelled and are dropped. If none remain, the
        // original revert error is returned.
        val pendingPaymentTransactions = getPendingPaymentTransactions(bookingId).filter { it.transactionId != null }
        if (pendingPaymentTransactions.isEmpty()) {
            return Result.failure(error)
        }
        // Payments are cancelled one at a time. The first failure to cancel or poll ends the loop
        // and is returned instead of the revert error.
        for (pendingPayment in pendingPaymentTransactions) {
            try {
                cancelPendingPaymentAndWaitForFinalState(pendingPayment)
            } catch (e: Exception) {
                return Result.failure(e)
            }
        }
        // Recursion retries the revert after cancelling; it ends only when the revert succeeds, no
        // pending payments with an id remain, or a cancel fails.
        return revertProvisionalBooking(bookingId, journeyId)
    }

    private suspend fun getPendingPaymentTransactions(
        bookingId: String,
    ): List<ApiCheckoutPendingTransaction> = bookingApi.getPendingPaymentTransactions(bookingId)

    /**
     * Does nothing when transactionId is null. Otherwise it requests the cancel and then suspends
     * until polling reports a final status.
     */
    private suspend fun cancelPendingPaymentAndWaitForFinalState(
        pendingPaymentTransactions: ApiCheckoutPendingTransaction,
    ) {
        pendingPaymentTransactions.transactionId?.let { transactionId ->
            bookingApi.cancelPayment(transactionId = transactionId)
            pollTransactionUntilFinalState(transactionId)
        }
    }

    /**
     * Polls with no limit on attempts, so any status other than the four listed keeps the loop
     * running.
     */
    private suspend fun pollTransactionUntilFinalState(transactionId: String) {
        var paymentStatus: ApiPaymentPollResponse
        do {
            paymentStatus = bookingApi.poll(transactionId = transactionId)
            val isFinalState = when (paymentStatus.status) {
                "COMPLETE", "FAILED", "ERROR", "CANCELED" -> true
                else -> false
            }

            // The wait comes before the loop test, so a final status still costs one more delay.
            // That delay is 500 ms when the response gives no interval.
            delay(paymentStatus.pollIntervalInMilliseconds?.toLong() ?: 500)
        } while (!isFinalState)
    }

    /**
     * Loads by id and maps with asBooking; errors propagate.
     */
    suspend fun getBooking(bookingId: String): Booking = bookingApi.getBooking(bookingId).asBooking()
}

/**
 * Builds Offers positionally, so argument order must match its constructor. The fourth argument is
 * null and five flags are fixed false. Flags read from priceFrom default to false when priceFrom
 * is absent.
 */
internal fun ApiDepartureOffersForExchangeResponse.asOffers(): Offers =
    Offers(
        seatOffers.asSeatOffers(availabilities)!!,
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
    // Falls back to the first journey when none matches journeyId. first() throws
    // NoSuchElementException if the booking has no journeys.
    val journey = booking.journeys.firstOrNull { it.journeyId == journeyId } ?: booking.journeys.first()
    // valueOf throws on a direction string that is not a SearchJourneyDirection name, whereas
    // bookingStatus goes through safeValueOf. canChangeDepartureForFree is true if at least one
    // passenger may change for free.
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
 * Arguments are positional, so their order must match the ApiRebookSearchRequestBody constructor.
 * Each special-need pair is split into its first and second values, and direction is sent by enum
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
 * passengerIdsToken becomes passengerListId and departureSearchId becomes searchId.
 */
internal fun ApiValidateSearchRebookResponse.asValidateRebookSearchResponse(): ValidateRebookSearchResponse =
    ValidateRebookSearchResponse(
        departureDate = departureDate,
        passengerListId = passengerIdsToken,
        searchId = departureSearchId,
    )
