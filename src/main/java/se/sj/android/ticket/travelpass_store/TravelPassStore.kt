/*
 * Keeps travel passes in a local SQLDelight table, storing each pass as JSON bytes next to
 * separate columns for its id, code, email, validity window, booking number and a flag for the
 * logged-in customer. Passes enter through insertTravelPass and later have only their JSON
 * rewritten by updateTravelPassBlob. Reads come back either once, from a query run on the calling
 * thread, or as flows that run the query on the IO dispatcher and emit again after the table
 * changes. The flag separates passes removed by deleteBookingsForLoggedInCustomer from those
 * returned by getTravelPassesNotAssociatedWithLoggedInCustomer.
 */
package se.sj.android.ticket.travelpass_store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.ticket.travelpassstore.SelectTravelPassesNotAssociatedWithLoggedInCustomer
import se.sj.android.ticket.travelpassstore.StoredTravelPass
import se.sj.android.ticket.travelpassstore.StoredTravelPassQueries

@Singleton
class TravelPassStore @Inject constructor(database: TravelPassDatabase, private val json: Json) {

    private val storedTravelPassQueries = database.storedTravelPassQueries

    /**
     * The lookup of the current flag runs on the caller's dispatcher, and only the write moves to
     * IO. Example: stored flag true, argument false gives true, so a later insert never clears the
     * association.
     */
    suspend fun insertTravelPass(travelPass: ApiTravelPassInstance, email: String, associatedWithLoggedInCustomer: Boolean = false) {
        // Keep the associated flag if the stored travel pass is already associated
        // with the logged-in customer.
        val associated = storedTravelPassQueries
            .selectByTravelPassId(travelPass.travelPassId)
            .executeAsOneOrNull()
            ?.associatedWithLoggedInCustomer == true || associatedWithLoggedInCustomer

        // The travelPassId column is UNIQUE ON CONFLICT REPLACE, so inserting a known id replaces
        // the whole row instead of failing. Validity times keep whole seconds only, and a null
        // time stays null.
        withContext(Dispatchers.IO) {
            storedTravelPassQueries.insertBooking(
                travelPass.travelPassId,
                travelPass.code,
                email,
                json.encodeToString(travelPass).encodeToByteArray(),
                associated,
                travelPass.startTravelValidityDateTime?.let { Instant.ofEpochSecond(it.toEpochSecond()) },
                travelPass.endTravelValidityDateTime?.let { Instant.ofEpochSecond(it.toEpochSecond()) },
                travelPass.travelPassCreationBookingNumber,
            )
        }
    }

    /**
     * Emits a fresh list of every stored pass each time the table is reported changed.
     */
    fun getTravelPasses() = storedTravelPassQueries
        .selectAll()
        .asFlow()
        .mapToList(Dispatchers.IO)

    /**
     * Passing true limits the delete to rows whose flag is set.
     */
    suspend fun deleteBookingsForLoggedInCustomer(): Unit = withContext(Dispatchers.IO) {
        storedTravelPassQueries.deleteTravelPassesForLoggedInCustomer(true)
    }

    /**
     * Emits null while no row has this id.
     */
    fun getTravelPassByIdAsFlow(travelPassId: String) =
        storedTravelPassQueries
            .selectByTravelPassId(travelPassId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)

    /**
     * Runs on the calling thread and returns null when the id is unknown.
     */
    fun getTravelPassById(travelPassId: String) =
        storedTravelPassQueries
            .selectByTravelPassId(travelPassId)
            .executeAsOneOrNull()

    /**
     * Only the JSON column of the row with this travelPassId is rewritten, on the calling thread,
     * so the flag, email and validity columns keep their stored values.
     */
    fun updateTravelPassBlob(travelPass: ApiTravelPassInstance): Unit {
        storedTravelPassQueries
            .updateTravelPassBlob(
                json.encodeToString(travelPass).encodeToByteArray(),
                travelPass.travelPassId,
            )
    }

    suspend fun getTravelPassesNotAssociatedWithLoggedInCustomer(): List<SelectTravelPassesNotAssociatedWithLoggedInCustomer> =
        withContext(Dispatchers.IO) {
            storedTravelPassQueries.selectTravelPassesNotAssociatedWithLoggedInCustomer().executeAsList()
        }

    /**
     * bookingNumber has no UNIQUE constraint, so executeAsOneOrNull throws if two stored passes
     * share one.
     */
    fun getTravelPassByBookingNumber(bookingNumber: String) =
        storedTravelPassQueries
            .selectTravelPassByBookingNumber(bookingNumber)
            .executeAsOneOrNull()
}
