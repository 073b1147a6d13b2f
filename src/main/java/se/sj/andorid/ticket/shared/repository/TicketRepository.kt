/*
 * Keeps a local store of bookings and travel passes in step with the booking API and exposes the
 * stored data as ticket flows. Once monitorLoggedInStatus is called, each login status it sees
 * either starts a refresh through updateTickets or runs the stores' delete calls for the logged-in
 * customer. A refresh fetches the customer's travel passes and bookings, then re-fetches every
 * stored booking that is not flagged for the customer by using its booking token, and writes all
 * results to the stores. Most request and insert failures turn into null or are dropped, so a
 * refresh never throws for them. Stored bookings hold raw JSON, which the extension functions at
 * the end decode into Ticket, TicketPassenger, TicketJourney and TicketSegment values.
 */
package se.sj.andorid.ticket.shared.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import se.sj.android.booking.store.BookingStore
import se.sj.android.booking.store.SelectBookingReferencesNotAssociatedWithLoggedInCustomer
import se.sj.android.booking.store.StoredBooking
import se.sj.android.fagus.api.booking.ApiBooking
import se.sj.android.fagus.api.booking.ApiBookingResponse
import se.sj.android.fagus.api.booking.ApiTravelPasses
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.msal.AuthManager
import se.sj.android.ticket.travelpass_store.TravelPassStore
import kotlinx.serialization.decodeFromString
import se.sj.android.fagus.api.booking.ApiJourney
import se.sj.android.fagus.api.booking.ApiPassenger
import se.sj.android.fagus.api.booking.ApiRequiredProduct
import se.sj.android.fagus.api.booking.ApiSegment
import se.sj.android.fagus.api.shared.ApiStation
import se.sj.android.fagus.mapping.shared.asCETLocalDateTime
import se.sj.android.fagus.mapping.shared.asPassengerCategoryType
import se.sj.android.fagus.mapping.shared.asServiceType
import se.sj.android.fagus.model.shared.Station

@Singleton
class TicketRepository
    @Inject
    constructor(
        private val bookingApi: BookingApi,
        private val bookingStore: BookingStore,
        private val travelPassStore: TravelPassStore,
        internal val json: Json,
        private val authManager: AuthManager,
        @ApplicationCoroutineScope private val externalScope: CoroutineScope,
    ) {
        val activeTickets: Flow<List<Ticket>> =
            TicketRepositorySpecialInlinedMapClosure(bookingStore.getBookings(), this)
        val activeTravelPasses: Flow<List<TravelPassInstance>> =
            TicketRepositorySpecialInlinedMapClosure2(travelPassStore.getTravelPasses(), this)

        // The one collector of login status; each call to monitorLoggedInStatus replaces it.
        private var monitorLoggedInStatusJob: Job? = null

        fun monitorLoggedInStatus() {
            // Cancelling the earlier collector first keeps only one alive, so calling this twice
            // does not handle each login change twice.
            monitorLoggedInStatusJob?.cancel()
            monitorLoggedInStatusJob =
                externalScope.launch {
                    // Launched in the application scope so collection keeps running after the
                    // caller returns; each emitted value is passed to a closure object that holds
                    // this repository.
                    authManager
                        .isLoggedIn
                        .onEach(TicketRepositoryMonitorLoggedInStatusClosure1x1(this@TicketRepository))
                        .collect()
                }
        }

        // A logout clears data through the stores' delete calls for the logged-in customer instead
        // of refetching anything.
        internal suspend fun handleLoggedInStatus(isLoggedIn: Boolean) {
            if (isLoggedIn) {
                updateTickets()
            } else {
                bookingStore.deleteBookingsForLoggedInCustomer()
                travelPassStore.deleteBookingsForLoggedInCustomer()
            }
        }

        // Returns an empty list both when the booking has no JSON and when decoding or mapping
        // throws, for example a station without id or name, or a segment without products; callers
        // cannot tell these apart from a booking with no journeys.
        internal fun tryGetTicketsFromStoredBooking(
            storedBooking: StoredBooking,
            includeCancelledPassengers: Boolean = true,
        ): List<Ticket> {
            return try {
                storedBooking.asTickets(json, includeCancelledPassengers) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

        private fun getBookingReferencesNotAssociatedWithLoggedInUser(
            bookingsForLoggedInCustomer: List<ApiBookingResponse>?,
            bookingReferences: List<SelectBookingReferencesNotAssociatedWithLoggedInCustomer>,
        ): List<SelectBookingReferencesNotAssociatedWithLoggedInCustomer> {
            // A null customer list, meaning logged out or a failed request, excludes nothing.
            // Example: stored references A, B and C with customer bookings containing B gives A
            // and C.
            return bookingsForLoggedInCustomer?.let { bookings ->
                val bookingNumbers = bookings.map { it.booking.bookingNumber }.toSet()
                bookingReferences.filterNot { bookingNumbers.contains(it.bookingNumber) }
            } ?: bookingReferences
        }

        suspend fun updateTickets() {
            val travelPasses = getTravelPassesForLoggedInCustomer() // request first and then access db
            val bookingsForLoggedInCustomer = getBookingsForLoggedInCustomer()
            // Reads the stored references only after both customer requests have finished.
            val bookingReferences = bookingStore.getBookingReferencesNotAssociatedWithLoggedInCustomer()
            val bookingsNotAssociatedWithLoggedInUser =
                getBookingReferencesNotAssociatedWithLoggedInUser(
                    bookingsForLoggedInCustomer,
                    bookingReferences,
                )
            // Costs two requests per remaining reference; references without a token or whose
            // requests fail drop out of the result.
            val bookingsByReference = getBookingsByBookingReferences(bookingsNotAssociatedWithLoggedInUser)

            // Customer bookings are written before the others. Travel passes are written only when
            // their request succeeded, so a null result leaves the stored passes as they are
            // instead of clearing them.
            updateBookings(bookingsForLoggedInCustomer, bookingsByReference)
            travelPasses?.run {
                updateTravelPasses(this)
            }
        }

        private suspend fun updateTravelPasses(travelPassesForLoggedInCustomer: List<ApiTravelPassInstance>) {
            travelPassesForLoggedInCustomer.forEach {
                // Every pass from the authenticated request is flagged as belonging to the
                // logged-in customer.
                insertTravelPass(it, true)
            }
        }

        private suspend fun insertTravelPass(
            apiTravelPassInstance: ApiTravelPassInstance,
            isAssociatedWithLoggedInCustomer: Boolean,
        ) {
            // A pass whose holder has no email is skipped, and a failed insert is only printed, so
            // the remaining passes are still written.
            try {
                apiTravelPassInstance.holder.email?.let { email ->
                    travelPassStore.insertTravelPass(apiTravelPassInstance, email, isAssociatedWithLoggedInCustomer)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private suspend fun updateBookings(
            bookingsForLoggedInCustomer: List<ApiBookingResponse>?,
            bookingsNotAssociatedWithLoggedInUser: List<ApiBookingResponse>,
        ) {
            bookingsForLoggedInCustomer?.forEach {
                insertBooking(it, isAssociatedWithLoggedInCustomer = true)
            }
            bookingsNotAssociatedWithLoggedInUser.forEach {
                insertBooking(it, isAssociatedWithLoggedInCustomer = false)
            }
        }

        private suspend fun insertBooking(
            apiBooking: ApiBookingResponse,
            isAssociatedWithLoggedInCustomer: Boolean,
        ) {
            // A booking is stored only when it has both a customer and a token; any exception is
            // dropped so one bad booking does not stop the rest.
            try {
                apiBooking.booking.customer?.let { customer ->
                    apiBooking.bookingToken?.let { bookingToken ->
                        bookingStore.insertBooking(apiBooking.booking, bookingToken, isAssociatedWithLoggedInCustomer)
                    }
                }
            } catch (e: Exception) {
            }
        }

        private suspend fun getBookingsByBookingReferences(
            bookingReferences: List<SelectBookingReferencesNotAssociatedWithLoggedInCustomer>,
        ): List<ApiBookingResponse> {
            return bookingReferences.mapNotNull {
                getBookingByBookingReference(it.bookingNumber, it.bookingToken)
            }
        }

        private suspend fun getBookingByBookingReference(
            bookingNumber: String,
            bookingToken: String?,
        ): ApiBookingResponse? {
            return try {
                // A null token returns null without any request. Otherwise the token is resolved
                // to a persistent id, that booking is fetched, and the token is copied onto the
                // response so insertBooking can store it.
                bookingToken?.let { bookingApi.getBooking(bookingApi.getPersistentBookingId(it).persistentBookingId).copy(bookingToken = it) }
            } catch (e: Exception) {
                null
            }
        }

        private suspend fun getBookingsForLoggedInCustomer(): List<ApiBookingResponse>? {
            // Being logged out and a failed request both give null, which updateTickets treats as
            // nothing to exclude.
            if (!authManager.isLoggedIn()) return null
            return try {
                bookingApi.getBookings().bookings
            } catch (e: Exception) {
                null
            }
        }

        private suspend fun getTravelPassesForLoggedInCustomer(): List<ApiTravelPassInstance>? {
            if (!authManager.isLoggedIn()) return null
            return try {
                bookingApi.getTravelPassesForAuthenticatedCustomer().travelPasses
            } catch (e: Exception) {
                null
            }
        }

        fun ticketsForBookingNumber(bookingNumber: String): Flow<List<Ticket>> {
            val storedBooking = bookingStore.getBooking(bookingNumber)
            return TicketRepositoryTicketsForBookingNumberInlinedMapClosure(storedBooking, this)
        }

        // Removes the whole booking by number, so every ticket built from its journeys goes, not
        // just this one.
        suspend fun removeTicket(ticket: Ticket) {
            bookingStore.removeBooking(ticket.bookingNumber)
        }

        // Unlike a refresh, exceptions from the search request and from both stores reach the
        // caller. Booking and passes are stored without an association flag, so the stores'
        // defaults apply.
        suspend fun searchAndStoreBooking(
            bookingNumber: String,
            email: String,
        ) {
            val searchedBookingDto = bookingApi.searchBooking(bookingNumber, email)

            persistBooking(booking = searchedBookingDto.booking, bookingToken = searchedBookingDto.bookingToken)
            searchedBookingDto.booking.travelPasses?.run {
                persistTravelPasses(this)
            }
        }

        private suspend fun persistTravelPasses(travelPasses: ApiTravelPasses) {
            // Passes whose holder has no email are skipped.
            travelPasses.travelPassInstances
                .forEach { tp ->
                    tp.holder.email?.let { email ->
                        travelPassStore.insertTravelPass(tp, email)
                    }
                }
        }

        internal suspend fun persistBooking(
            booking: ApiBooking,
            bookingToken: String?,
        ) {
            bookingStore.insertBooking(booking, bookingToken)
        }
    }

/**
 * Reads the StoredBooking's own json property, not the repository's, turns it into a String and
 * decodes it as ApiBooking. Returns null when there is no JSON and one ticket per journey
 * otherwise.
 */
fun StoredBooking.asTickets(
    jsonConfiguration: Json,
    includeCancelledPassengers: Boolean = true,
): List<Ticket>? {
    val apiBooking: ApiBooking? = json?.let { string ->
        jsonConfiguration.decodeFromString<ApiBooking>(String(string))
    }
    val tickets = apiBooking?.let { booking ->
        booking.journeys.map { journey ->
            booking.asTicket(
                email = booking.customer?.email.orEmpty(),
                journey = journey,
                includeCancelledPassengers = includeCancelledPassengers,
            )
        }
    }

    return tickets
}

/**
 * Each passenger's products combine this journey's segments with the segments of every cancelled
 * journey, then keep only those with the passenger's id. Example: a passenger whose only products
 * are in a cancelled journey gets a non-empty list in which all products are cancelled, so the
 * passenger is marked cancelled. When includeCancelledPassengers is false, such passengers are
 * filtered out after mapping.
 */
fun ApiBooking.asTicket(
    email: String,
    journey: ApiJourney,
    includeCancelledPassengers: Boolean = true,
): Ticket {
    return Ticket(
        identifier = TicketIdentifier(
            bookingNumber = bookingNumber,
            email = email,
            journeyId = journey.journeyId,
        ),
        bookingNumber = bookingNumber,
        ticketUrl = ticketUrl,
        passengers = passengers.map { apiPassenger ->
            apiPassenger.asTicketPassenger(
                requiredProducts = (
                    journey.segments.flatMap(ApiSegment::requiredProducts) +
                        cancelledJourneys?.flatMap(ApiJourney::segments)
                            ?.flatMap(ApiSegment::requiredProducts).orEmpty()
                    )
                    .filter { apiRequiredProduct -> apiRequiredProduct.passengerId == apiPassenger.id },
            )
        }.filter { passenger ->
            includeCancelledPassengers || !passenger.status.isCancelled
        },
        journey = journey.asTicketJourney(),
    )
}

/**
 * Missing first or last names become empty strings.
 */
fun ApiPassenger.asTicketPassenger(requiredProducts: List<ApiRequiredProduct>): TicketPassenger {
    return TicketPassenger(
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        type = searchPassengerCategory.type.asPassengerCategoryType(),
        id = id,
        status = requiredProducts.asPassengerStatus(),
    )
}

fun ApiJourney.asTicketJourney(): TicketJourney {
    return TicketJourney(
        fromStation = departureStation.asStation(),
        toStation = arrivalStation.asStation(),
        departureDateTime = departureDateTime.asCETLocalDateTime(),
        arrivalDateTime = arrivalDateTime.asCETLocalDateTime(),
        segments = segments.map(ApiSegment::asTicketSegment),
        passengerSelectionLocked = passengerSelectionLocked,
    )
}

/**
 * classAndFlexibility comes from the first product, so a segment without products throws
 * NoSuchElementException. When reached from tryGetTicketsFromStoredBooking, that call catches it.
 */
private fun ApiSegment.asTicketSegment(): TicketSegment {
    return TicketSegment(
        serviceIdentifier = serviceIdentifier,
        departure = TicketStop(
            time = departureDateTime.asCETLocalDateTime(),
            station = departureStation.asStation(),
        ),
        arrival = TicketStop(
            time = arrivalDateTime.asCETLocalDateTime(),
            station = arrivalStation.asStation(),
        ),
        serviceType = serviceType.asServiceType(),
        classAndFlexibility = requiredProducts.first().name,
    )
}

// A passenger without any products is treated as cancelled.
private fun List<ApiRequiredProduct>.asPassengerStatus(): TicketPassengerStatus {
    return if (isEmpty()) {
        TicketPassengerStatus(
            isCancelled = true,
            canBeCancelled = false,
            canBeRefunded = false,
            canBeRebooked = false,
            isProvisional = false,
        )
    } else {
        // Cancelled only if every product is cancelled, while each capability needs just one
        // product. Example: one cancelled product and one refundable product give isCancelled
        // false and canBeRefunded true.
        TicketPassengerStatus(
            isCancelled = all(ApiRequiredProduct::cancelled),
            canBeCancelled = any(ApiRequiredProduct::canBeCancelled),
            canBeRefunded = any(ApiRequiredProduct::canBeRefunded),
            canBeRebooked = any(ApiRequiredProduct::canBeRebooked),
            isProvisional = any(ApiRequiredProduct::provisional),
        )
    }
}

/**
 * A missing id or name throws NullPointerException, while shortName may stay null.
 */
fun ApiStation.asStation(): Station = Station(id = id!!, name = name!!, shortName = shortName)
