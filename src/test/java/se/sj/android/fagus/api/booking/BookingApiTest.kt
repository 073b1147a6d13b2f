/*
 * Drives BookingApi through three steps against a LocalBff: a provisional booking, a checkout and
 * a search. It then reads the three recorded requests back in order and checks each one's path,
 * JSON body and headers. The API gets a freshly built AuthTokenManager and a DeviceKeyManager. The
 * device key that manager holds is read after the calls and compared with the key headers sent on
 * checkout and search. All calls run inside signedOutDevice, so that work posted to the main
 * looper runs while the coroutine waits.
 */
package se.sj.android.fagus.api.booking

import android.app.Application
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.fagus.network.LocalBff
import se.sj.android.msal.AuthManagerPreferences
import se.sj.android.msal.AuthTokenManager
import se.sj.android.msal.MSALEnvironment
import se.sj.android.msal.analytics.MsalAnalytics

/** A booking as the purchase flow makes it, through the app's purchase client, against a local server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class BookingApiTest {
    private val root = "/public/sales/booking/v3/bookings"
    /**
     * The same canned booking answers both create and search; its bookingId b1 and bookingNumber
     * ABC123 are what the first and third calls are checked against.
     */
    private val booking = """{"bookingId":"b1","booking":{"bookingNumber":"ABC123","bookingStatus":"PROVISIONAL","passengers":[],
        "journeys":[],"priceToPay":{"amount":"195","pointAmount":"0"},"priceToRefund":{"amount":"0","pointAmount":"0"},"feeAmount":"0"}}"""

    /**
     * Runs the calls off the main thread, whose looper runs meanwhile: sign-in (MSAL), which
     * AuthTokenManager asks for a token, answers there.
     */
    private fun signedOutDevice(calls: suspend () -> Unit) {
        // supplyAsync runs the suspend calls on a common-pool thread, which leaves the test thread
        // free to pump the main looper.
        val done = CompletableFuture.supplyAsync { runBlocking { calls() } }
        // Idling the Robolectric main looper every 10 ms lets work that the calls post to the main
        // thread run; a call waiting on that work would otherwise never finish.
        while (!done.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        try {
            done.get()
        } catch (e: ExecutionException) {
            // Unwrapping rethrows the calls' own assertion error or exception, so a failing
            // assertEquals fails the test with its own message rather than an ExecutionException.
            throw e.cause!!
        }
    }

    @Test
    fun aBookingIsCreatedForAnOfferAndCheckedOutAndAnotherIsFoundByItsNumber() = LocalBff().use { bff ->
        bff.answer("$root/provisional", booking)
        bff.answer("$root/b1/checkout", """{"bookingId":"b1","transactionId":"t1"}""")
        bff.answer("$root/search", booking)
        val context = RuntimeEnvironment.getApplication()
        val signedOut = AuthTokenManager(context, MSALEnvironment.Local, AuthManagerPreferences(context),
            MsalAnalytics(FirebaseAnalytics.getInstance(context)))
        // The same DeviceKeyManager instance is kept so the key it holds can be compared with the
        // sent headers afterwards.
        val deviceKeys = DeviceKeyManager(DeviceKeyPreference(context))
        val api = BookingApi(bff.client(context), signedOut, deviceKeys)

        signedOutDevice {
            assertEquals("b1", api.createProvisionalBooking("pl1", "o1", false, "F", "SJ-2").bookingId)
            assertEquals("t1", api.checkout("b1", "SWISH", cellphoneNumber = "0701234567", idempotencyKey = "k1").transactionId)
            assertEquals("ABC123", api.searchBooking("ABC123", "a@b.se").booking.bookingNumber)
        }

        // Requests are recorded in arrival order and the calls run one after another, so the first
        // three entries are create, checkout and search.
        val (create, checkout, search) = bff.requests
        assertEquals("POST $root/provisional", "${create.method} ${create.uri}")
        // Bodies are compared as parsed JSON, so key order and whitespace do not matter; the
        // positional F and SJ-2 arguments land together in one sharedCompartmentTypes entry.
        assertEquals(Json.parseToJsonElement("""{"passengerListId":"pl1","outboundJourneyOfferId":"o1","useOppPoints":false,
            "sharedCompartmentTypeOffer":{"sharedCompartmentTypes":[{"service":"SJ-2","genderCode":"F"}]}}"""),
            Json.parseToJsonElement(create.body))
        // LocalBff lowercases every header name, so lookups use lowercase; null means the
        // provisional booking went out with no authorization header at all.
        assertEquals(null, create.headers["authorization"])

        // Read after the calls, the key is whatever the manager holds by then, which checkout and
        // search must both have sent.
        val deviceKey = runBlocking { deviceKeys.getDeviceKey() }
        assertEquals("POST $root/b1/checkout", "${checkout.method} ${checkout.uri}")
        assertEquals(Json.parseToJsonElement("""{"paymentMethod":"SWISH","cellphoneNumber":"0701234567"}"""),
            Json.parseToJsonElement(checkout.body))
        // The idempotency key travels as a header, which is why the checkout body holds only the
        // payment method and phone number.
        assertEquals("k1", checkout.headers["x-idempotency-key"])
        assertEquals(deviceKey, checkout.headers["x-device-key"])

        assertEquals("POST $root/search", "${search.method} ${search.uri}")
        assertEquals(Json.parseToJsonElement("""{"bookingNumber":"ABC123","reference":"a@b.se"}"""), Json.parseToJsonElement(search.body))
        assertEquals(deviceKey, search.headers["x-device-key"])
    }
}
