/*
 * Runs BookingStore on a freshly deleted database, built through the persistence module's own
 * providers. Its ApiBooking values are decoded from JSON by the app's JSON configuration. booking
 * builds the JSON with one journey for each arrival time. The test buys, refreshes and imports
 * bookings, reads back owner, token, status and arrival, and then drops the signed-in customer's
 * bookings.
 */
package se.sj.android.booking.store

import android.app.Application
import java.time.Instant
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.fagus.api.booking.ApiBooking
import se.sj.android.fagus.network.NetworkModule
import se.sj.android.persistence.PersistenceModule
import se.sj.android.persistence.SJDatabase

/** The tickets' store of bookings, on the app's database file (Robolectric's SQLite). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class BookingStoreTest {
    /**
     * The same configuration decodes the test bookings and is handed to the store, so the stored
     * bytes read back with it.
     */
    private val json = NetworkModule().provideJsonConfig()

    private fun booking(number: String, status: String, vararg arrivals: String): ApiBooking {
        val price = """{"amount":"0","pointAmount":"0"}"""
        // The default ", " separator joins 13 price fields, each with amount 0, into the body of
        // one JSON object.
        val journeyPrice = listOf("additionalProductPriceToPay", "requiredProductPriceToPay", "totalPriceToPay",
            "additionalProductPriceToRefund", "requiredProductPriceToRefund", "totalPriceToRefund", "additionalProductPricePaid",
            "requiredProductPricePaid", "totalPricePaid", "totalPriceRefunded", "additionalProductActiveValue",
            "requiredProductActiveValue", "totalActiveValue").joinToString { "\"$it\":$price" }
        // A list's toString gives "[a, b]", which is a valid JSON array here because each element
        // is a JSON object; no arrivals gives "[]".
        val journeys = arrivals.mapIndexed { i, arrival ->
            """{"journeyId":"j$i","journeyGroupId":"g","segments":[],"passengers":[],"journeyPrice":{$journeyPrice,"feeAmount":"0"},
            "departureStation":{},"arrivalStation":{},"departureDateTime":"2026-12-01T08:00:00+01:00","arrivalDateTime":"$arrival",
            "direction":"OUTBOUND","addonId":"a","seatTokenId":"s","usePoints":false,"status":"ACTIVE","passengerSelectionLocked":false,
            "departureId":"d$i","producer":"SJ","resplus":false,"hasInterRail":false}"""
        }
        return json.decodeFromString(ApiBooking.serializer(), """{"bookingNumber":"$number","bookingStatus":"$status","passengers":[],
            "journeys":$journeys,"priceToPay":$price,"priceToRefund":$price,"feeAmount":"0"}""")
    }

    /**
     * The body runs on a single-thread executor, and its result is awaited in the let below.
     */
    @Test
    fun bookingsKeepTheirOwnerAndTokenWhenRefreshedAndArriveWithTheirLastJourney() = Executors.newSingleThreadExecutor().submit {
        val context = RuntimeEnvironment.getApplication()
        // Deleting the file first makes the store start empty, whatever earlier tests in the same
        // process left.
        context.deleteDatabase(SJDatabase.DATABASE_NAME)
        val helper = PersistenceModule.provideDatabaseHelper(
            PersistenceModule.provideDatabaseConfiguration(context, SJDatabase { PersistenceModule.provideMigrations() }),
        )
        val store = BookingStore(BookingPersistenceModule().provideDatabase(helper), json)
        // A typed null, so the call matches the token parameter by position.
        val noNewToken: String? = null
        runBlocking {
            // Bought signed in, then refreshed (as the tickets do, with no new token and not as the customer's).
            store.insertBooking(booking("A1", "PAID", "2026-12-20T12:00:30+01:00"), "tokenA", associatedWithLoggedInCustomer = true)
            store.insertBooking(booking("A1", "CHANGED", "2026-12-20T12:00:30+01:00", "2026-12-22T18:45:10.250+01:00"), noNewToken)
            // Refreshed before it was ever stored with a token: not written; then imported by its number.
            store.insertBooking(booking("B2", "PAID"), noNewToken)
            // Checked at this point: the refresh without a token wrote no row.
            assertEquals(null, store.getBooking("B2").first())
            store.insertBooking(booking("B2", "PAID"), "tokenB", associatedWithLoggedInCustomer = false)

            val a = store.getBooking("A1").first()!!
            assertEquals(true, a.associatedWithLoggedInCustomer)
            assertEquals("tokenA", a.bookingToken)
            assertEquals("CHANGED", json.decodeFromString(ApiBooking.serializer(), String(a.json)).bookingStatus)
            // Arrival comes from the last journey: 18:45:10.250 at +01:00 is 17:45:10.250 UTC, and
            // the expected value shows the fraction is not kept.
            assertEquals(Instant.parse("2026-12-22T17:45:10Z"), a.arrivalAt)
            // B2 has no journeys, so it has no arrival.
            assertEquals(null, store.getBooking("B2").first()!!.arrivalAt)
            assertEquals(listOf("B2" to "tokenB"),
                store.getBookingReferencesNotAssociatedWithLoggedInCustomer().map { it.bookingNumber to it.bookingToken })
            assertEquals(setOf("A1"), store.getBookingNumbers(associatedWithLoggedInCustomer = true))

            // Signing out drops the customer's bookings and keeps the imported one.
            store.deleteBookingsForLoggedInCustomer()
            assertEquals(listOf("B2"), store.getBookings().first().map { it.bookingNumber })
        }
    }.let {
        // get blocks until the body ends; rethrowing the cause lets JUnit report the assertion
        // itself rather than its wrapper.
        try {
            it.get()
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
        // Unit makes the expression body return Unit, which JUnit requires of a test method.
        Unit
    }
}
