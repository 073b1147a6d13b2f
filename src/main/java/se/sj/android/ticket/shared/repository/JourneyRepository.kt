/*
 * Keeps the locally stored bookings in step with the booking API, turns them into journey tickets
 * for the UI, and keeps the traffic-info train subscriptions matched to those tickets. update()
 * runs updateBookings, which fetches the logged-in customer's bookings page by page and re-fetches
 * other stored bookings by token, then updateStoredBookings writes them to BookingStore. The
 * store's booking flow is combined with the show-only-my-journeys preference and the session
 * customer, and each stored row is decoded by asTickets into one JourneyTicket per journey.
 * Timetables can later be merged into a ticket with updateWithTrafficInfo. The repository shares
 * two pieces of state across calls: the supervisor job that serialises updates and the set of
 * booking numbers whose subscriptions were already posted.
 */
package se.sj.android.ticket.shared.repository

import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Lazy
import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import se.sj.android.booking.store.BookingStore
import se.sj.android.fagus.api.booking.ApiBooking
import se.sj.android.fagus.api.booking.ApiBookingResponse
import se.sj.android.fagus.api.booking.ApiTravelPasses
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.booking.GetBookingsResponse
import se.sj.android.fagus.common.date.yyyyMMdd
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.msal.AuthManager
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.SessionCustomer
import se.sj.android.ticket.travelpass_store.TravelPassStore
import se.sj.android.trafficinfo.repository.TrafficInfoRepository
import timber.log.Timber
import se.sj.android.booking.store.StoredBooking
import se.sj.android.fagus.api.booking.ApiAdditionalProduct
import se.sj.android.fagus.api.booking.ApiJourney
import se.sj.android.fagus.api.booking.ApiJourneyPassenger
import se.sj.android.fagus.api.booking.ApiPassenger
import se.sj.android.fagus.api.booking.ApiRequiredProduct
import se.sj.android.fagus.api.booking.ApiSegment
import se.sj.android.fagus.api.shared.ApiSeatProperty
import se.sj.android.fagus.api.shared.ApiTicketDocument
import se.sj.android.fagus.common.utils.asSJMGId
import se.sj.android.fagus.mapping.booking.asAdditionalProduct
import se.sj.android.fagus.mapping.booking.asDisruption
import se.sj.android.fagus.mapping.booking.asJourneyChangeDepartureForFreeRule
import se.sj.android.fagus.mapping.booking.asLoyaltyCard
import se.sj.android.fagus.mapping.booking.asRequiredProduct
import se.sj.android.fagus.mapping.booking.asSalesCategoryInformation
import se.sj.android.fagus.mapping.booking.asSeat
import se.sj.android.fagus.mapping.booking.asServiceBrandName
import se.sj.android.fagus.mapping.shared.asComfort
import se.sj.android.fagus.mapping.shared.asCompartmentComfort
import se.sj.android.fagus.mapping.shared.asFlexibility
import se.sj.android.fagus.mapping.shared.asPassengerCategory
import se.sj.android.fagus.mapping.shared.asPassengerCategoryType
import se.sj.android.fagus.mapping.shared.asProductFamily
import se.sj.android.fagus.mapping.shared.asSeatProperty
import se.sj.android.fagus.mapping.shared.asServiceType
import se.sj.android.fagus.mapping.shared.asStation
import se.sj.android.fagus.mapping.shared.asTicketDocument
import se.sj.android.fagus.mapping.shared.asTransportMethod
import se.sj.android.fagus.mapping.shared.asVehicle
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.Station
import se.sj.android.sjmg.model.StationRemark
import se.sj.android.sjmg.model.Stop
import se.sj.android.sjmg.model.TrainSubscription
import se.sj.android.sjmg.model.TrainSubscriptionParameter
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.TransportReplacement.Bus
import se.sj.android.ticket.shared.repository.TransportReplacement.None

/**
 * Singleton so that every caller shares one update supervisor and one record of synced
 * subscriptions.
 */
@Singleton
class JourneyRepository @Inject constructor(
    private val bookingApi: BookingApi,
    private val bookingStore: BookingStore,
    private val travelPassStore: TravelPassStore,
    internal val json: Json,
    private val authManager: AuthManager,
    private val trafficInfoRepository: TrafficInfoRepository,
    private val journeyPreferences: JourneyPreferences,
    customerRepository: CustomerRepository,
    @Named("DeviceId") private val deviceId: Lazy<String>,
) {

    /**
     * Parent job of the update in progress; it is non-null and active only between its creation in
     * update() and its complete() or cancel() call.
     */
    private var updateSupervisor: CompletableJob? = null

    private val shouldShowOnlyMyJourneys: Flow<Boolean> = journeyPreferences.shouldShowOnlyMyJourneys
    private val loggedInCustomer: StateFlow<SessionCustomer?> =
        customerRepository.customer

    /**
     * Re-emits whenever the stored bookings, the preference or the session customer changes. The
     * current time is read only at emission, so a ticket whose cutoff passes stays in the list
     * until one of the three upstream flows emits again.
     */
    val activeJourneys = combine(
        bookingStore.getBookings(),
        shouldShowOnlyMyJourneys,
        loggedInCustomer
    ) { bookings, shouldShowOnlyMyJourneys, loggedInCustomer ->
        bookings.flatMap {
            it.asTickets(
                json,
                associatedWithLoggedInCustomer = it.associatedWithLoggedInCustomer
            )
        }.filter {
            // A ticket stays active until one hour after its scheduled arrival, and cancelled
            // tickets are excluded; for example, an arrival at 14:00 keeps the ticket until 15:00.
            it.journey.arrivalDateTime.plusHours(1)
                .isAfter(ZonedDateTime.now()) && !it.isCancelled
        }
            .filterShouldShowOnlyMyJourneys(
                loggedInCustomer = loggedInCustomer,
                shouldShowOnlyMyJourneys = shouldShowOnlyMyJourneys
            )
    }

    val nextJourney: Flow<JourneyTicket?> = JourneyRepositorySpecialInlinedMapClosure(activeJourneys)

    /**
     * Holds the complement of the activeJourneys filter: tickets that are cancelled or arrived
     * more than an hour ago. Passengers whose journey is cancelled are left out of each ticket.
     */
    val usedJourneys =
        combine(
            bookingStore.getBookings(),
            loggedInCustomer,
            shouldShowOnlyMyJourneys
        ) { bookings, loggedInCustomer, shouldShowOnlyMyJourneys ->
            bookings.flatMap { it.asTickets(json, includeCancelledPassengers = false, associatedWithLoggedInCustomer = it.associatedWithLoggedInCustomer) }
                .filterNot { it.journey.arrivalDateTime.plusHours(1).isAfter(ZonedDateTime.now()) && !it.isCancelled }
                .filterShouldShowOnlyMyJourneys(
                    loggedInCustomer = loggedInCustomer,
                    shouldShowOnlyMyJourneys = shouldShowOnlyMyJourneys
                )
        }

    val hasUsedJourneys: Flow<Boolean> = JourneyRepositorySpecialInlinedMapClosure2(usedJourneys)

    /**
     * Any store failure is logged and swallowed, so callers never see an exception from this call.
     */
    suspend fun deleteBookings() {
        try {
            bookingStore.deleteBookingsForLoggedInCustomer()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Lets every ticket through when nobody is logged in or the preference is off. Otherwise a
     * ticket is kept only if some passenger's full name matches the customer's, ignoring case; for
     * example, "Anna Berg" matches "ANNA BERG".
     */
    private fun List<JourneyTicket>.filterShouldShowOnlyMyJourneys(
        loggedInCustomer: SessionCustomer?,
        shouldShowOnlyMyJourneys: Boolean
    ) = filter { ticket ->
        loggedInCustomer == null ||
                !shouldShowOnlyMyJourneys ||
                ticket.passengers.any { it.fullName.lowercase() == loggedInCustomer.fullName.lowercase() }
    }

    /**
     * Only one update runs at a time. A non-forced call made during a running update waits for it
     * and returns without fetching again. A forced call cancels the running update and starts a
     * new one.
     */
    suspend fun update(force: Boolean = false) {
        val oldSupervisor = updateSupervisor

        if (oldSupervisor != null && oldSupervisor.isActive) {
            if (!force) {
                oldSupervisor.join()
                return
            }
            // Cancelling the old supervisor cancels its withContext block and the fetches inside
            // it, and it wakes any callers waiting in join().
            oldSupervisor.cancel()
        }

        val newSupervisor = SupervisorJob()
        updateSupervisor = newSupervisor

        // At most five coroutines of this update run on IO threads at once, which also caps the
        // parallel by-token booking fetches.
        val dispatcher = Dispatchers.IO.limitedParallelism(5)
        // Because the supervisor is the block's job, a forced update can cancel this work from
        // another call.
        withContext(dispatcher + newSupervisor) {
            listOf(
                updateBookings(this),
            ).awaitAll()

            journeyPreferences.setHasFetchedJourneys(true)
            // A SupervisorJob stays active until complete() is called, so without this step
            // isActive would stay true and later non-forced calls would wait in join() forever.
            updateSupervisor?.complete()
        }
    }

    /**
     * Every exception inside this step is swallowed, so update() still marks journeys as fetched
     * and completes its supervisor even after a network failure.
     */
    private fun updateBookings(scope: CoroutineScope): Deferred<Unit> {
        return scope.async {
            try {
                // Fetch bookings for the logged in customer
                val today = LocalDate.now()
                // The credential search covers a window from seven days back to 370 days ahead,
                // 378 days in all, with both ends formatted by yyyyMMdd.
                val startDate = today.minusDays(7).yyyyMMdd
                val endDate = today.plusDays(370).yyyyMMdd
                val bookingsForLoggedInCustomer = getBookingsForLoggedInCustomer(startDate, endDate)

                // Fetch missing bookings by token
                val bookingsNotAssociatedWithLoggedInCustomer = bookingStore.getBookingReferencesNotAssociatedWithLoggedInCustomer()
                // References with no token are skipped. Each remaining token is fetched in its own
                // async child, and fetches that fail yield null and are dropped after awaitAll.
                val bookingResponsesNotAssociatedWithLoggedInCustomer = bookingsNotAssociatedWithLoggedInCustomer.mapNotNull { bookingReference ->
                    bookingReference.bookingToken?.let { token ->
                        async(block = JourneyRepositoryUpdateBookingsBookingsNotAssociatedWithLoggedInUserClosure1x1x1x1(this@JourneyRepository, token))
                    }
                }.awaitAll().filterNotNull()

                // Update stored bookings
                updateStoredBookings(
                    bookingsForLoggedInCustomer = bookingsForLoggedInCustomer,
                    bookingResponsesNotAssociatedWithLoggedInCustomer = bookingResponsesNotAssociatedWithLoggedInCustomer
                )

                // Update train subscriptions
                val allBookings = (bookingResponsesNotAssociatedWithLoggedInCustomer + (bookingsForLoggedInCustomer ?: emptyList())).map { it.asBooking() }
                // Only train segments get a subscription. Duplicates are removed inside each
                // booking by the distinction key, so the same train in two different bookings
                // still yields two entries.
                val monitoredTrainParametersList = allBookings.flatMap { booking ->
                    booking.journeys
                        .flatMap { journey -> journey.segments }
                        .filter { it.transportMethod == TransportMethod.Train }
                        .map { it.asMonitoredTrainParameter(booking.bookingNumber) }
                        .distinctBy { it.asDistinctionKey() }
                }

                updateTrainSubscriptions(monitoredTrainParametersList)
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * A null credential list means the customer is logged out or the fetch failed, and then no
     * stored booking is removed. An empty list, in contrast, would remove every booking that
     * removeDetachedBookings finds. Only the two confirmed statuses are written; bookings with
     * other statuses are neither inserted nor removed here.
     */
    private suspend fun updateStoredBookings(
        bookingsForLoggedInCustomer: List<ApiBookingResponse>?,
        bookingResponsesNotAssociatedWithLoggedInCustomer: List<ApiBookingResponse>
    ) {
        // Bookings fetched by credentials
        if (bookingsForLoggedInCustomer != null) {
            // Detached bookings are removed before the inserts, so a booking that appears in the
            // response is written again after the removal step.
            removeDetachedBookings(bookingsForLoggedInCustomer)

            bookingsForLoggedInCustomer
                .filter {
                    it.booking.bookingStatus == "CONFIRMED" ||
                    it.booking.bookingStatus == "CONFIRMED_CANCELLED"
                }
                .forEach { insertBooking(it, true) }
        }

        // Bookings fetched by token
        bookingResponsesNotAssociatedWithLoggedInCustomer
            .filter {
                it.booking.bookingStatus == "CONFIRMED" ||
                it.booking.bookingStatus == "CONFIRMED_CANCELLED"
            }
            .forEach { insertBooking(it, false) }
    }

    /**
     * Builds the desired subscriptions from the first emission of activeJourneys, so it reflects
     * the preference filter and the one-hour cutoff. If the flow completes without emitting, the
     * list is empty.
     */
    suspend fun updateTrainSubscriptions() {
        val desiredMonitoredTrainParameters = activeJourneys.firstOrNull()
            .orEmpty()
            .flatMap { ticket -> ticket.journey.segments.map { it.asMonitoredTrainParameter(ticket.bookingNumber) } }
            .distinctBy { it.asDistinctionKey() }

        updateTrainSubscriptions(desiredMonitoredTrainParameters)
    }

    // Keep track of ticket ids that have been synced during the app's lifetime.
    private val previouslySyncedSubscriptionJourneyIds = mutableSetOf<String>()

    /**
     * Reconciles the server's subscriptions with the desired list. For example, if A and B are
     * desired, the server has A and C, and nothing has been synced yet, then C's id is deleted,
     * only B is posted, and B's ticket id is recorded. Every comparison uses full equality,
     * ticketId included. Any failure is logged, and nothing is recorded.
     */
    private suspend fun updateTrainSubscriptions(desiredMonitoredTrainParameters: List<MonitoredTrainParameters>) {
        try {
            val apiTrainSubscriptionDtoList = trafficInfoRepository.fetchTrainSubscriptions()

            val actualMonitoredTrainParameters = apiTrainSubscriptionDtoList.map { it.asMonitoredTrainParameters() }

            val trainIdsToBeDeleted = apiTrainSubscriptionDtoList
                .filterNot { desiredMonitoredTrainParameters.contains(it.asMonitoredTrainParameters()) }
                .mapNotNull { it.id }

            // Desired entries whose booking number was already posted in this process are never
            // posted again, even if the server lost them, until the app restarts.
            val monitoredTrainParametersToBeAdded = desiredMonitoredTrainParameters.filterNot { previouslySyncedSubscriptionJourneyIds.contains(it.ticketId) }

            // The set difference also skips entries that the server already has, so they are not
            // posted twice.
            val addTrainsRequestsDto = (monitoredTrainParametersToBeAdded - actualMonitoredTrainParameters.toSet())
                .map { it.asTrainSubscription(deviceId.get()) }

            if (addTrainsRequestsDto.isNotEmpty()) {
                trafficInfoRepository.postTrainSubscriptions(addTrainsRequestsDto)
            }

            trainIdsToBeDeleted.forEach { trafficInfoRepository.deleteTrainSubscription(it) }
            // Recorded only after the post and all deletions have succeeded, so a failed run is
            // retried in full next time.
            previouslySyncedSubscriptionJourneyIds += addTrainsRequestsDto.map { it.ticketId }
        } catch (e: Exception) {
            Timber.e(e, "Error fetching train subscriptions")
        }
    }

    /**
     * Removes stored booking numbers that are missing from the response. For example, stored {A,
     * B, C} and received {B, C, D} removes only A. A null list counts as empty and would remove
     * every number that the store returns.
     */
    private suspend fun removeDetachedBookings(bookings: List<ApiBookingResponse>?) {
        val existingBookingNumbers = bookingStore.getBookingNumbers(true)
        val receivedBookingNumbers = bookings?.map { it.booking.bookingNumber }?.toSet() ?: emptySet()
        val bookingNumbersToBeRemoved = existingBookingNumbers - receivedBookingNumbers

        bookingNumbersToBeRemoved.forEach { removeBooking(it) }
    }

    private suspend fun insertBooking(
        booking: ApiBookingResponse,
        associatedWithLoggedInCustomer: Boolean
    ) {
        // A failed write skips that single booking without stopping the remaining inserts.
        try {
            bookingStore.insertBooking(
                booking = booking.booking,
                bookingToken = booking.bookingToken!!,
                associatedWithLoggedInCustomer = associatedWithLoggedInCustomer
            )
        } catch (e: Exception) {
            // Failures to store a booking are ignored
        }
    }

    @VisibleForTesting
    internal suspend fun getBookingByToken(bookingToken: String): ApiBookingResponse? {
        // Resolves the token to a persistent booking id, then fetches the booking itself. Any
        // exception in either call yields null.
        try {
            val response = bookingApi.getPersistentBookingId(bookingToken)
            val booking = bookingApi.getBooking(response.persistentBookingId)
            // Copies the request token into the response when the API leaves it out, so the later
            // insert has a token to store.
            return if (booking.bookingToken == null) booking.copy(bookingToken = bookingToken) else booking
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Starts at page 0 and follows nextPage until it is null, adding each response to the
     * accumulator. For example, if page 0 points to page 1 and page 1 points to null, two
     * responses are returned. Any exception propagates to the caller.
     */
    private tailrec suspend fun getBookings(
        acc: List<GetBookingsResponse> = emptyList(),
        startDate: String,
        endDate: String,
        page: Int? = 0
    ): List<GetBookingsResponse> {
        return if (page == null) acc
        else {
            bookingApi.getBookings(page, startDate, endDate).let {
                getBookings(
                    acc + it,
                    startDate = startDate,
                    endDate = endDate,
                    page = it.nextPage
                )
            }
        }
    }

    private suspend fun getBookingsForLoggedInCustomer(
        startDate: String,
        endDate: String
    ): List<ApiBookingResponse>? {
        // Returns null rather than an empty list when logged out, so updateStoredBookings skips
        // removals instead of deleting every stored booking.
        if (!authManager.awaitLoggedInStatus()) return null
        return try {
            getBookings(startDate = startDate, endDate = endDate).flatMap { it.bookings }
        } catch (e: SerializationException) {
            // Only decoding failures are reported to Crashlytics; other errors, such as network
            // failures, also give null but are not reported.
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Wraps the stored booking flow for one booking number; the closure is given this repository
     * and the cancelled-passenger flag.
     */
    internal fun getTickets(
        bookingNumber: BookingNumber,
        includeCancelledPassengers: Boolean = false
    ): Flow<List<JourneyTicket>> =
        JourneyRepositoryGetTicketsInlinedMapClosure(bookingStore.getBooking(bookingNumber), this, includeCancelledPassengers)

    fun getTicket(journeyIdentifier: JourneyIdentifier, includeCancelledPassengers: Boolean = false): Flow<JourneyTicket?> =
        JourneyRepositoryGetTicketInlinedMapClosure(getTickets(journeyIdentifier.bookingNumber, includeCancelledPassengers), journeyIdentifier)

    fun getSegmentTickets(journeyIdentifier: JourneyIdentifier): Flow<Map<TrafficInfoAdjustedSegment, List<SegmentTicket>>> =
        JourneyRepositoryGetSegmentTicketsInlinedMapClosure(getTickets(journeyIdentifier.bookingNumber), journeyIdentifier)

    fun findSegmentTicket(segmentIdentifier: SegmentIdentifier): Flow<SegmentTicket?> =
        JourneyRepositoryFindSegmentTicketInlinedMapClosure(getTickets(segmentIdentifier.journeyIdentifier.bookingNumber), segmentIdentifier)

    suspend fun removeBooking(bookingNumber: BookingNumber) {
        bookingStore.removeBooking(bookingNumber)
    }

    class EmptyBookingException : Exception()

    /**
     * Fails with EmptyBookingException when the found booking has no journey with an uncancelled
     * passenger and no travel passes. Otherwise it stores the booking under its token and stores
     * any travel passes.
     */
    suspend fun searchAndStoreBooking(bookingNumber: BookingNumber, reference: String) {
        val response = bookingApi.searchBooking(bookingNumber, reference)
        if (response.isBookingEmpty()) {
            throw EmptyBookingException()
        }
        persistBooking(response.booking, response.bookingToken!!)
        response.booking.travelPasses?.let {
            persistTravelPasses(it)
        }
    }

    /**
     * Fetches a booking by id, stores it, and returns it mapped to the domain Booking model.
     */
    suspend fun updateBooking(bookingId: String): Booking {
        val response = bookingApi.getBooking(bookingId)
        persistBooking(response.booking, response.bookingToken)
        return response.asBooking()
    }

    /**
     * For example, a booking whose only journey has all passengers confirmed cancelled, and whose
     * travel passes are null, counts as empty. A single uncancelled passenger or a single travel
     * pass instance makes it non-empty.
     */
    private fun ApiBookingResponse.isBookingEmpty(): Boolean {
        val journeys = booking.journeys

        val hasConfirmedJourneys = journeys.any { it.passengers.any { passenger -> !passenger.confirmedCancelled } }
        if (hasConfirmedJourneys) {
            return false
        }

        val travelPasses = booking.travelPasses
        // isNullOrEmpty covers both null travel passes and a null or empty instance list.
        if (travelPasses?.travelPassInstances.isNullOrEmpty().not()) {
            return false
        }

        return true
    }

    private suspend fun persistTravelPasses(travelPasses: ApiTravelPasses) {
        for (travelPass in travelPasses.travelPassInstances) {
            // Passes whose holder has no email are skipped, because the store call needs an email
            // for each pass.
            val bookingEmail = travelPass.holder.email ?: continue
            travelPassStore.insertTravelPass(travelPass, bookingEmail)
        }
    }

    internal suspend fun persistBooking(
        booking: ApiBooking,
        bookingToken: String?
    ) {
        bookingStore.insertBooking(booking, bookingToken)
    }
}

/**
 * Decodes the stored JSON bytes back into an ApiBooking and produces one ticket per journey. A row
 * that fails to decode is logged and yields no tickets, so one bad row does not break the combined
 * flows. Other exception types propagate.
 */
internal fun StoredBooking.asTickets(
  jsonConfiguration: Json,
  includeCancelledPassengers: Boolean = false,
  associatedWithLoggedInCustomer: Boolean,
): List<JourneyTicket> = try {
  // decodeToString reads the stored bytes as UTF-8 text before the JSON is parsed.
  jsonConfiguration.decodeFromString<ApiBooking>(
    json.decodeToString(),
  ).run {
    journeys.map { journey ->
      asTicket(this@asTickets.bookingToken, journey, includeCancelledPassengers, associatedWithLoggedInCustomer)
    }
  }
} catch (e: SerializationException) {
  Timber.e(e)
  emptyList()
}

/**
 * Unlike asTickets, this defaults to keeping cancelled passengers.
 */
internal fun ApiBooking.asTicket(
  bookingToken: String?,
  journey: ApiJourney,
  includeCancelledPassengers: Boolean = true,
  isAssociatedWithLoggedInCustomer: Boolean = false,
): JourneyTicket {

  val identifier = JourneyIdentifier(bookingNumber, journey.journeyId)

  // Passengers come from the booking level and are matched to this journey's passengers by id, so
  // a passenger missing from the journey gets the cancelled status and is dropped unless cancelled
  // passengers are kept.
  val passengers = passengers
    .map { passenger ->
      passenger.asTicketPassenger(journey.passengers.find { it.passengerId == passenger.id })
    }
    .filter { includeCancelledPassengers || !it.status.isConfirmedCancelled }

  return JourneyTicket(
    identifier = identifier,
    bookingNumber = bookingNumber,
    bookingToken = bookingToken,
    ticketUrl = ticketUrl,
    passengers = passengers,
    journey = journey.asTrafficInfoAdjustedJourney(),
    isAssociatedWithLoggedInCustomer = isAssociatedWithLoggedInCustomer,
    isPurchasedThroughReseller = possibleActions?.contains("READ_ONLY") == true && readOnlyReason == "THIRD_PARTY_BOOKING",
    hasTravelAssistance = journey.passengers.any(ApiJourneyPassenger::hasTravelAssistance),
    hasInterRail = journey.hasInterRail,
    changeDepartureForFreeRule = journey.asJourneyChangeDepartureForFreeRule(),
  )
}

/**
 * Missing names become empty strings. Travel assistance and free departure change default to false
 * when the passenger is not on the journey. The InterRail reference is the identifier of the first
 * discount card with code UIC_INTERRAIL, or null if there is none.
 */
internal fun ApiPassenger.asTicketPassenger(journeyPassenger: ApiJourneyPassenger?) = TicketPassenger(
  firstName = firstName ?: "",
  lastName = lastName ?: "",
  type = searchPassengerCategory.type.asPassengerCategoryType(),
  id = id,
  // A passenger that is not part of the journey counts as cancelled
  status = journeyPassenger?.asPassengerStatus() ?: TicketPassengerStatus(
    isConfirmedCancelled = true,
    canBeCancelled = false,
    canBeRebooked = false,
    hasProvisionalProduct = false,
    isProvisionallyCancelled = false,
  ),
  specialNeed = specialNeed,
  ticketDocuments = ticketDocuments.map(ApiTicketDocument::asTicketDocument),
  hasTravelAssistance = journeyPassenger?.hasTravelAssistance ?: false,
  interRailReference = discountCards.find { it.code == "UIC_INTERRAIL" }?.identifier,
  customerId = customerId,

  canChangeDepartureForFree = journeyPassenger?.canChangeDepartureForFree ?: false,
  loyaltyCard = loyaltyCard.asLoyaltyCard(),
  passengerCategory = searchPassengerCategory.asPassengerCategory(),
)

/**
 * Builds the journey without live traffic data; each segment starts with scheduled times only.
 * Flexibility is null when any link in the sales-category chain is null.
 */
internal fun ApiJourney.asTrafficInfoAdjustedJourney() = TrafficInfoAdjustedJourney(
  fromStation = departureStation.asStation(),
  toStation = arrivalStation.asStation(),
  departureDateTime = departureDateTime.toZonedDateTime(),
  arrivalDateTime = arrivalDateTime.toZonedDateTime(),
  segments = segments.map { it.asTrafficInfoAdjustedSegment() },
  passengerSelectionLocked = passengerSelectionLocked,
  isCoveredByResplus = resplus,
  mainActiveDisruption = mainActiveDisruption?.asDisruption(passengers),
  flexibility = salesCategoryInformation
    ?.asSalesCategoryInformation()
    ?.salesCategory
    ?.salesCategoryFlexibility,
  canPetraRebook = false,
  hasTravelAssistance = passengers.any { it.hasTravelAssistance },
  allowAllPassengersToChangeDepartureOverride = allowAllPassengersToChangeDepartureOverride == true,
  seatTokenId = seatTokenId,
)

/**
 * Expects at least one required product, because the product name is taken from the first one and
 * first() throws on an empty list.
 */
private fun ApiSegment.asTrafficInfoAdjustedSegment(): TrafficInfoAdjustedSegment {
  val mappedDepartureStation = departureStation.asStation()

  // Seats are listed only for products that carry a seat, one entry per such product, tied to its
  // passenger id.
  val seats = requiredProducts
    .filter { it.seat != null }
    .map { product ->
      TicketSeat(
        product.passengerId,
        product.seat!!.asSeat(),
        product.seatProperties.map(ApiSeatProperty::asSeatProperty),
      )
    }

  // A product with no travel pass discount list adds nothing.
  val travelPassDiscounts = requiredProducts.flatMap { product ->
    product.travelPassDiscounts?.map { discount ->
      TicketTravelPassDiscount(product.passengerId, discount.name, discount.amount)
    } ?: emptyList()
  }

  // The timetable key is null when the mapped departure station has no almostSJApiId.
  val key = mappedDepartureStation.almostSJApiId?.let {
    TrainTimetableKey(it, publicServiceName, departureDateTime.toLocalDate())
  }

  // Traffic info is not known yet; it is merged in later by updateWithTrafficInfo
  return TrafficInfoAdjustedSegment(
    TicketSegmentIdentifier.Fagus(id),
    serviceIdentifier,
    TrafficInfoAdjustedStop(
      time = TrafficInfoAdjustedTime(
        scheduledTime = departureDateTime.toZonedDateTime(),
        updatedTime = null,
        isTimeMissing = false,
        isDelayed = false,
      ),
      track = TrafficInfoAdjustedTrack.unknown,
      station = mappedDepartureStation,
      isCancelled = false,
    ),
    TrafficInfoAdjustedStop(
      time = TrafficInfoAdjustedTime(
        scheduledTime = arrivalDateTime.toZonedDateTime(),
        updatedTime = null,
        isTimeMissing = false,
        isDelayed = false,
      ),
      track = TrafficInfoAdjustedTrack.unknown,
      station = arrivalStation.asStation(),
      isCancelled = false,
    ),
    false,
    serviceType.asServiceType(),
    publicServiceName,
    serviceBrandName?.asServiceBrandName(),
    transportMethod?.asTransportMethod(),
    None,
    false,
    productFamily.asProductFamily(),
    productFamily.salesCategoryComfort.asComfort(),
    productFamily.comfortType.asCompartmentComfort(),
    productFamily.salesCategoryFlexibility.asFlexibility(),
    requiredProducts.first().name,
    seats,
    requiredProducts.map(ApiRequiredProduct::asRequiredProduct),
    travelPassDiscounts,
    additionalProducts.map(ApiAdditionalProduct::asAdditionalProduct),
    vehicle.asVehicle(),
    nightTrain ?: false,
    key,
    Producer.of(producer),
    seatMapAvailable,
  )
}

/**
 * A passenger can be cancelled if either the normal or the disruption cancel flag is set;
 * rebooking follows the same rule.
 */
private fun ApiJourneyPassenger.asPassengerStatus(): TicketPassengerStatus =
  TicketPassengerStatus(
    isConfirmedCancelled = confirmedCancelled,
    canBeCancelled = canCancelJourney || canDisruptionCancel,
    canBeRebooked = canRebookJourney || canDisruptionRebook,
    hasProvisionalProduct = hasProvisionalProduct,
    isProvisionallyCancelled = provisionallyCancelled,
  )

/**
 * Matches each segment to a timetable with the same train number and a stop at the segment's
 * departure station on the same scheduled departure date. Segments with no match are kept
 * unchanged, and the first matching timetable wins.
 */
fun JourneyTicket.updateWithTrafficInfo(trafficInfo: List<TrainTimetable>): JourneyTicket {
  val segmentsWithTrafficInfo = journey.segments.map { segment ->
    trafficInfo.find { trainTimetable ->
      trainTimetable.trainNumber == segment.serviceName &&
        trainTimetable.stops.any {
          // The dates are compared as local dates, each taken in its own time's zone.
          it.station.sjApiId == segment.departure.station.almostSJApiId &&
            it.departure.time?.scheduledTime?.toLocalDate() == segment.departure.time.scheduledTime.toLocalDate()
        }
    }?.let { segment.updateWithTrafficInfo(it) } ?: segment
  }

  return copy(journey = journey.copy(segments = segmentsWithTrafficInfo))
}

/**
 * Departure and arrival are replaced only when the timetable has a usable stop for them. The
 * cancellation, replacement, availability and key fields are always overwritten.
 */
private fun TrafficInfoAdjustedSegment.updateWithTrafficInfo(trainTimetableData: TrainTimetable): TrafficInfoAdjustedSegment {
  return trainTimetableData.asTicketSegmentTrafficInfo(
    scheduledDepartureTime = departure.time.scheduledTime,
    departureStation = departure.station,
    arrivalStation = arrival.station,
  ).let {
    copy(
      departure = it.departure ?: departure,
      arrival = it.arrival ?: arrival,
      isSegmentCancelled = it.isSegmentCancelled,
      transportReplacement = it.transportReplacement,
      isTrafficInfoAvailable = it.isTrafficInfoAvailable,
      key = it.trainTimetableKey,
    )
  }
}

/**
 * The segment counts as cancelled only when its departure stop is cancelled; the arrival stop does
 * not affect this flag.
 */
private fun TrainTimetable.asTicketSegmentTrafficInfo(
  scheduledDepartureTime: ZonedDateTime,
  departureStation: Station,
  arrivalStation: Station,
): SegmentTrafficInfo {
  val foundDepartureStop = stops.find { it.station.sjApiId == departureStation.almostSJApiId }
  val foundArrivalStop = stops.find { it.station.sjApiId == arrivalStation.almostSJApiId }
  // Replacements are computed for the whole train, not just this segment's stops.
  val transportReplacements = transportReplacements()

  val adjustedDepartureStop = foundDepartureStop?.asTicketStop(true, departureStation, transportReplacements)
  val adjustedArrivalStop = foundArrivalStop?.asTicketStop(false, arrivalStation, transportReplacements)

  return SegmentTrafficInfo(
    serviceName = trainNumber,
    scheduledDepartureTime = scheduledDepartureTime,
    isTrafficInfoAvailable = true,
    isSegmentCancelled = adjustedDepartureStop?.isCancelled ?: false,
    departure = adjustedDepartureStop,
    arrival = adjustedArrivalStop,
    transportReplacement = transportReplacements,
    trainTimetableKey = TrainTimetableKey(departureStation.almostSJApiId, trainNumber, date),
  )
}

/**
 * For the first stop only departure remarks count, for the last stop only arrival remarks, and for
 * every stop in between both. For example, with three stops this reads the first departure, the
 * middle departure and arrival, and the last arrival. Null entries are dropped and duplicates
 * collapse in the set.
 */
fun TrainTimetable?.transportReplacements(): TransportReplacement {
  if (this == null || stops == null) return None

  val transportReplacementsForJourney = stops.mapIndexed { index, stop ->
    when (index) {
      0 -> stop.departure.replacementRemarks.getFullReplacements()
      stops.size - 1 -> stop.arrival.replacementRemarks.getFullReplacements()
      else -> stop.departure.replacementRemarks.getFullReplacements() + stop.arrival.replacementRemarks.getFullReplacements()
    }
  }.flatten()
  return transportReplacementsForJourney.filterNotNull().toSet().asTransportReplacement()
}

/**
 * Returns one entry per remark, null for remarks that are neither the marker nor a replacement
 * remark, so the result is as long as the input.
 */
fun List<StationRemark>.getFullReplacements(): List<String?> {
  return map {
    if (it.code == "ANA007") { // Passed on as a marker; asTransportReplacement maps it to a generic bus text
      "ANA007"
    } else if (it.isReplacementRemark()) {
      it.formattedDescription
    } else {
      null
    }
  }
}

/**
 * An empty set gives None. A set holding only the marker gives a generic bus text. Any other set
 * gives Bus with every entry of the set, so {"ANA007", "X"} yields both strings.
 */
fun Set<String>.asTransportReplacement(): TransportReplacement {
  return if (this.isEmpty()) {
    None
  } else if (any { it != "ANA007" }) {
    Bus(toList())
  } else {
    Bus(listOf("Buss ersätter"))
  }
}

/**
 * Reads the departure or arrival side of the stop, and returns null when that side has no time, so
 * the caller keeps its scheduled stop.
 */
private fun Stop.asTicketStop(isDeparture: Boolean, station: Station, transportReplacement: TransportReplacement): TrafficInfoAdjustedStop? {
  val stationInfo = if (isDeparture) departure else arrival
  val trainTime = stationInfo.time

  return if (trainTime != null) {
    val track = stationInfo.track

    TrafficInfoAdjustedStop(
      time = TrafficInfoAdjustedTime(
        scheduledTime = trainTime.scheduledTime,
        updatedTime = trainTime.newTime,
        isTimeMissing = isTimeMissing,
        isDelayed = trainTime.markDelayed,
      ),
      track = TrafficInfoAdjustedTrack(
        scheduled = track?.scheduledTrack,
        updated = track?.newTrack,
      ),
      station = station,
      isCancelled = stationInfo.isCancelled &&
        // A stop served by a replacement bus is not shown as cancelled.
        transportReplacement !is Bus,
    )
  } else {
    null
  }
}

/**
 * Maps a server subscription into the same shape as the desired parameters, so the two lists can
 * be compared by equality.
 */
internal fun TrainSubscription.asMonitoredTrainParameters() = MonitoredTrainParameters(
  ticketId = ticketId,
  trainNumber = trainNumber,
  departureTime = departureDate,
  fromStationId = fromStationId,
  toStationId = toStationId,
)

/**
 * The device id is sent as the notification token. Every subscription is created enabled and set
 * to always alert, with no traveler id unless one is passed.
 */
private fun MonitoredTrainParameters.asTrainSubscription(
  deviceId: String,
  travelerId: String? = null,
) = TrainSubscriptionParameter(
  notificationToken = deviceId,
  deviceType = "Android",
  alwaysAlert = true,
  fromStationId = fromStationId,
  toStationId = toStationId,
  departureDate = departureTime,
  enabled = true,
  trainNumber = trainNumber,
  ticketId = ticketId,
  travelerId = travelerId,
)

/**
 * The ticket id is the booking number, so all segments of one booking share it.
 */
private fun Segment.asMonitoredTrainParameter(bookingNumber: String) =
  MonitoredTrainParameters(
    ticketId = bookingNumber,
    trainNumber = serviceName,
    departureTime = departureDateTime,
    fromStationId = departureStation.id.asSJMGId(),
    toStationId = arrivalStation.id.asSJMGId(),
  )

/**
 * The scheduled time is reduced to a local date-time in its own zone, which drops the offset.
 */
private fun TrafficInfoAdjustedSegment.asMonitoredTrainParameter(bookingNumber: String): MonitoredTrainParameters =
  MonitoredTrainParameters(
    ticketId = bookingNumber,
    trainNumber = serviceName,
    departureTime = departure.time.scheduledTime.toLocalDateTime(),
    fromStationId = departure.station.id.asSJMGId(),
    toStationId = arrival.station.id.asSJMGId(),
  )

/**
 * For example, the same train and stations booked under two different booking numbers give equal
 * keys.
 */
internal fun MonitoredTrainParameters.asDistinctionKey() = copy(
  ticketId = "", // used for detecting duplicated subscription parameters.
)
