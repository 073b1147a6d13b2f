/*
 * Checks MovingoRepository, taken from the app's real dependency graph, against the Sjmg server
 * stub. It checks how each server error code becomes a MovingoException, what a device-move
 * request sends, and when a stored barcode is fetched again. The fetch helper sets the stub's next
 * reply and then runs fetchBarcode. Sjmg.requests records each request body, and the request
 * counts trace the caching rules. All of this sits in one test method, so the app starts only
 * once.
 */
package se.sj.android.features.yearcard.movingo

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.api.RemoteConfigImpl
import se.sj.android.features.yearcard.Sjmg
import se.sj.android.preferences.PreferencesImpl
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.ticket.shared.travelpass.MovingoException

/** How a Movingo travel pass's barcode is fetched and kept: the repository as the app's graph builds it, against [Sjmg]. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MovingoRepositoryTest {

    /**
     * This id is the key for both the stored barcode and its fetch timestamp, as
     * getSignedBarcodePayload and fetchedBarcodeTimestamps show below.
     */
    private val movingoId = "2025-03-05+4711"

    /**
     * Returns the exception that fetchBarcode threw, or null when it succeeded, so each error case
     * can be compared as a value. The move flag is sent as allowedToSwitchMobileDevice. Force
     * defaults to true, and the counts below show that a forced fetch asks the server even when a
     * fresh barcode is stored.
     */
    private fun MovingoRepository.fetch(reply: Sjmg.Reply, move: Boolean = false, force: Boolean = true): Throwable? {
        // The reply is set before the call, so the request made by this fetch receives it.
        Sjmg.reply = reply
        return runCatching {
            Sjmg.await { fetchBarcode("travel-pass-2", movingoId, "4711", LocalDate.parse("2025-03-05"),
                LocalDate.parse("2025-04-04"), allowedToSwitchMobileDevice = move, force = force) }
        }.exceptionOrNull()
    }

    /**
     * A successful reply in which only the MTB's expiry changes, so expiry alone decides whether
     * the stored barcode counts as expired.
     */
    private fun ticket(expiry: Instant) = Sjmg.Reply(200, """{"ticketBundle":{"ticketBundleId":"b2","deviceId":"d2",
        "createdAt":"2025-03-05","mtb":"${Sjmg.mtb(expiry)}","tickets":[{"pid":1,"ticketIds":["t2"]}]},
        "hasArlandaAddOn":false,"participants":[]}""")

    /** One method: the app can start once in a JVM. */
    @Test
    fun `the server's refusals become travel pass errors, and a stored barcode is fetched again once expired or six hours old`() {
        // Starts the app with the stub answering this path, and returns a lookup of graph
        // providers by name.
        val graph = Sjmg.startApp("/v4/travel-pass/movingo/ticket")
        val repository = graph("movingoRepositoryProvider") as MovingoRepository
        // The expected error carries the interval from the app's own remote config, so the
        // assertion follows whatever value that config holds.
        val quarantineHours = (graph("remoteConfigImplProvider") as RemoteConfigImpl).movingoQuarantineInfoIntervalHours.toInt()
        val lockedUntil = "2026-12-15T10:00:00Z"
        // The lockedUntilTime detail ends up inside the exception as an Instant, so equality
        // checks both the error type and the time.
        assertEquals(MovingoException.TravelPassIsLockedToAnotherDeviceException(Instant.parse(lockedUntil)),
            repository.fetch(Sjmg.error("TRAVELPASS_IS_LOCKED_TO_ANOTHER_DEVICE", mapOf("lockedUntilTime" to lockedUntil))))
        assertEquals(MovingoException.TravelPassOtherDeviceMoveNotAllowedByFlag("travel-pass-2", quarantineHours),
            repository.fetch(Sjmg.error("TRAVELPASS_OTHER_DEVICE_MOVE_NOT_ALLOWED_BY_FLAG")))
        assertTrue(repository.fetch(Sjmg.error("TRAVELPASS_NOT_VALID_YET")) is MovingoException.TravelPassNotValidYet)
        assertTrue(repository.fetch(Sjmg.error("TRAVELPASS_IS_EXPIRED")) is MovingoException.TravelPassIsExpired)
        assertTrue(repository.fetch(Sjmg.error("TRAVELPASS_INACTIVE")) is MovingoException.TravelPassInactive)
        assertTrue(repository.fetch(Sjmg.error("TRAVELPASS_NOT_FOUND")) is MovingoException.TravelPassNotFound)
        assertTrue(repository.fetch(Sjmg.error("TRAVELPASS_MAX_MOVES_REACHED")) is MovingoException.TravelPassMaxMovesReached)
        // An error code the repository does not map still surfaces as the general SJMGException.
        assertTrue(repository.fetch(Sjmg.error("SOMETHING_NEW")) is SJMGException)

        // Moving the pass to this device asks for it; the pass goes by its code and validity dates.
        repository.fetch(Sjmg.error("TRAVELPASS_NOT_FOUND"), move = true)
        // last() is the body of the move fetch just above.
        val request = Json.parseToJsonElement(Sjmg.requests.last()).jsonObject
        assertEquals("true", request["allowedToSwitchMobileDevice"]!!.jsonPrimitive.content)
        assertEquals(mapOf("code" to "4711", "validityStart" to "2025-03-05", "validityEnd" to "2025-04-04"),
            request["travelPass"]!!.jsonObject.mapValues { it.value.jsonPrimitive.content })
        // first() is the body of the very first fetch in this test, which used the default move =
        // false.
        assertEquals("false", Json.parseToJsonElement(Sjmg.requests.first()).jsonObject["allowedToSwitchMobileDevice"]!!.jsonPrimitive.content)

        // Clearing the request list makes the counts below start from zero.
        Sjmg.requests.clear()
        (graph("preferencesImplProvider") as PreferencesImpl).setDeviceRegistration("device key".encodeUtf8(), "key-1")
        val tomorrow = ticket(Instant.now().plusSeconds(86_400))
        // This fetch is not forced but still asks once, because nothing is stored yet; the count
        // becomes 1.
        repository.fetch(tomorrow, force = false)
        assertEquals(1, Sjmg.requests.size)
        val stored = Sjmg.await { repository.getSignedBarcodePayload(movingoId) }
        // With an expiry a day ahead, the stored payload is a Success that has not expired.
        assertTrue("$stored", stored is BarcodePayload.Success && !stored.hasExpired)

        repository.fetch(tomorrow, force = false)
        assertEquals("a fresh barcode is kept", 1, Sjmg.requests.size)
        // Setting the recorded fetch time seven hours back makes the stored barcode count as old,
        // even though its MTB is still valid.
        repository.fetchedBarcodeTimestamps[movingoId] = LocalDateTime.now().minusHours(7)
        repository.fetch(tomorrow, force = false)
        assertEquals("a barcode fetched seven hours ago is fetched again", 2, Sjmg.requests.size)

        // This forced fetch asks although a fresh barcode is stored, making 3 requests, and it
        // stores a barcode that expired a minute ago. The next fetch is not forced but asks again
        // because of that expiry, making 4.
        repository.fetch(ticket(Instant.now().minusSeconds(60)))
        repository.fetch(tomorrow, force = false)
        assertEquals("an expired barcode is fetched again", 4, Sjmg.requests.size)
    }
}
