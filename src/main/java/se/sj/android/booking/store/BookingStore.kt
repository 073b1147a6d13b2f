/*
 * Wraps the stored-booking queries for the rest of the app. Bookings are saved as JSON bytes along
 * with their token, latest arrival time and a customer-association flag, and are read back either
 * as one-shot lists or as flows. Writes and one-shot reads switch to Dispatchers.IO, and the flows
 * re-run their query on that dispatcher after the table changes.
 */
package se.sj.android.booking.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.sj.android.booking.TicketDatabase
import se.sj.android.fagus.api.booking.ApiBooking
import se.sj.android.fagus.api.booking.ApiJourney
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class BookingStore @Inject constructor(
    database: TicketDatabase,
    private val json: Json,
) {
    private val storedBookingQueries: StoredBookingQueries = database.storedBookingQueries

    public suspend fun insertBooking(
        booking: ApiBooking,
        bookingToken: String,
        associatedWithLoggedInCustomer: Boolean = false,
    ) {
        // This is null when the booking has no journeys, which leaves arrivalAt null.
        val latestArrivalDate = booking.journeys.maxOfOrNull(ApiJourney::arrivalDateTime)
        // An existing association with the logged-in customer is kept
        val isAssociatedWithLoggedInCustomer =
            (storedBookingQueries.selectByBookingNumber(booking.bookingNumber).executeAsOneOrNull())?.associatedWithLoggedInCustomer ==
                true ||
                associatedWithLoggedInCustomer
        // The existing row is read above on the caller's dispatcher; only the write moves to IO.
        withContext(Dispatchers.IO) {
            // arrivalAt keeps whole seconds only, so 12:30:45.9 is stored as 12:30:45; lastUpdated
            // is the time of this write.
            storedBookingQueries.insertBooking(
                bookingNumber = booking.bookingNumber,
                json = json.encodeToString(booking).toByteArray(),
                associatedWithLoggedInCustomer = isAssociatedWithLoggedInCustomer,
                arrivalAt = latestArrivalDate?.let { Instant.ofEpochSecond(it.toEpochSecond()) },
                bookingToken = bookingToken,
                lastUpdated = Instant.now(),
            )
        }
    }

    public suspend fun insertBooking(
        booking: ApiBooking,
        bookingToken: String?,
    ) {
        // Falls back to the stored token. If the booking is new and no token was given, nothing is
        // written.
        val token =
            bookingToken ?: storedBookingQueries.selectByBookingNumber(booking.bookingNumber).executeAsOneOrNull()?.bookingToken
                ?: return
        // Passing false cannot clear an existing association, because the other overload keeps a
        // stored true.
        insertBooking(booking, token, false)
    }

    /**
     * Emits null while no row matches, and emits again whenever the table changes.
     */
    public fun getBooking(bookingNumber: String): Flow<StoredBooking?> =
        storedBookingQueries
            .selectByBookingNumber(bookingNumber)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)

    public fun getBookings(): Flow<List<StoredBooking>> =
        storedBookingQueries
            .selectAll()
            .asFlow()
            .mapToList(Dispatchers.IO)

    public suspend fun getBookingReferencesNotAssociatedWithLoggedInCustomer():
        List<SelectBookingReferencesNotAssociatedWithLoggedInCustomer> =
        withContext(Dispatchers.IO) {
            storedBookingQueries
                .selectBookingReferencesNotAssociatedWithLoggedInCustomer()
                .executeAsList()
        }

    public suspend fun removeBooking(bookingNumber: String) {
        withContext(Dispatchers.IO) {
            storedBookingQueries.deleteByBookingNumber(bookingNumber)
        }
    }

    public suspend fun deleteBookingsForLoggedInCustomer() {
        withContext(Dispatchers.IO) {
            // Only rows flagged true are deleted, so bookings not tied to the customer stay.
            storedBookingQueries.deleteStoredBookingsForLoggedInCustomer(true)
        }
    }

    /**
     * toSet drops any repeated booking numbers.
     */
    public suspend fun getBookingNumbers(associatedWithLoggedInCustomer: Boolean): Set<String> =
        withContext(Dispatchers.IO) { storedBookingQueries.getBookingNumbers(associatedWithLoggedInCustomer).executeAsList().toSet() }
}
