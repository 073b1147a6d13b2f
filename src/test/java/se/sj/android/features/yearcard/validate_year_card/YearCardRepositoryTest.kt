/*
 * Checks YearCardRepository, taken from the app's real dependency graph, against the Sjmg server
 * stub. It checks how each server error code becomes a YearCardException, what a device-move
 * request sends, when a stored barcode is fetched again, and how a refusal without a bundle shows.
 * The fetch helper sets the stub's next reply and then runs fetchBarcodes for the one card.
 * Sjmg.requests records each request body, and its size traces the caching rules. All steps sit in
 * one test method, so the app starts only once.
 */
package se.sj.android.features.yearcard.validate_year_card

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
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
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.Sjmg
import se.sj.android.preferences.PreferencesImpl
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.sjmg.api.YearCardException

/** How a year card's barcodes are fetched and kept: the repository as the app's graph builds it, against [Sjmg]. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class YearCardRepositoryTest {

    /**
     * The card's number, not its id, is sent as cardId in requests. The id appears only in the
     * move-not-allowed error. The validity timestamps are sent as plain dates.
     */
    private val card = TravelPassInstance.preview(
        id = "travel-pass-1", cardNumber = "9752209712345678", category = TravelPassCategory.YearCard,
        validityStartDate = OffsetDateTime.parse("2025-03-03T00:00:00+01:00"),
        validityEndDate = OffsetDateTime.parse("2026-03-03T00:00:00+01:00"),
    )

    /**
     * Returns the exception that fetchBarcodes threw, or null on success. Force defaults to true,
     * which makes each error case ask the server; move is sent as allowedToSwitchMobileDevice.
     */
    private fun YearCardRepository.fetch(reply: Sjmg.Reply, move: Boolean = false, force: Boolean = true): Throwable? {
        // The reply is set before the call, so the request made by this fetch receives it.
        Sjmg.reply = reply
        return runCatching { Sjmg.await { fetchBarcodes(card, allowedToSwitchMobileDevice = move, force = force) } }.exceptionOrNull()
    }

    /** A barcode whose MTB expires at [expiry]. */
    private fun barcodes(expiry: Instant) = Sjmg.Reply(200, """{"yearCard":{"ticketBundle":{"ticketBundleId":"b1","deviceId":"d1",
        "createdAt":"2025-03-03","mtb":"${Sjmg.mtb(expiry)}","tickets":[{"pid":1,"ticketIds":["t1"]}]},"unavailableReason":""}}""")

    /** One method: the app can start once in a JVM. */
    @Test
    fun `the server's refusals become year card errors, and a stored barcode is fetched again once expired or six hours old`() {
        // Starts the app with the stub answering this path; the providers below are looked up by
        // name and cast.
        val graph = Sjmg.startApp("/v4/travel-pass/resplus/year-card/barcodes")
        val repository = graph("yearCardRepositoryProvider") as YearCardRepository
        // The preferences are kept here so that a device key can be registered before the
        // successful fetches.
        val preferences = graph("preferencesImplProvider") as PreferencesImpl
        val lockedUntil = "2026-12-15T10:00:00Z"
        // The lock time is carried inside the exception as an Instant, so equality checks both the
        // error type and the time.
        assertEquals(YearCardException.CardIsLockedToAnotherDevice(Instant.parse(lockedUntil)),
            repository.fetch(Sjmg.error("CARD_IS_LOCKED_TO_ANOTHER_DEVICE", mapOf("lockedUntilTime" to lockedUntil))))
        // Unlike the Movingo error, this one carries only the card's id and no interval.
        assertEquals(YearCardException.CardOtherDeviceMoveNotAllowedByFlag("travel-pass-1"),
            repository.fetch(Sjmg.error("CARD_OTHER_DEVICE_MOVE_NOT_ALLOWED_BY_FLAG")))
        // These four errors are compared by equality, while max-moves below is checked by its type
        // alone.
        assertEquals(YearCardException.CardNotValidYet, repository.fetch(Sjmg.error("CARD_NOT_VALID_YET")))
        assertEquals(YearCardException.CardIsExpired, repository.fetch(Sjmg.error("CARD_IS_EXPIRED")))
        assertEquals(YearCardException.CardNotActive, repository.fetch(Sjmg.error("CARD_NOT_ACTIVE")))
        assertEquals(YearCardException.CardNotFound, repository.fetch(Sjmg.error("CARD_NOT_FOUND")))
        assertTrue(repository.fetch(Sjmg.error("CARD_MAX_MOVES_REACHED")) is YearCardException.CardMaxMovesReached)
        // An error code the repository does not map surfaces as the general SJMGException.
        assertTrue(repository.fetch(Sjmg.error("SOMETHING_NEW")) is SJMGException)

        // Moving the card to this device asks for it; the card goes by its number and validity dates.
        repository.fetch(Sjmg.error("CARD_NOT_FOUND"), move = true)
        // last() is the body of the move fetch just above, and first() two lines down is the first
        // fetch, which used move = false.
        val request = Json.parseToJsonElement(Sjmg.requests.last()).jsonObject
        assertEquals("true", request["allowedToSwitchMobileDevice"]!!.jsonPrimitive.content)
        // The dates are the calendar dates of the card's OffsetDateTime values, with no time and
        // no offset.
        assertEquals(mapOf("cardId" to "9752209712345678", "startDate" to "2025-03-03", "endDate" to "2026-03-03"),
            request["card"]!!.jsonObject.mapValues { it.value.jsonPrimitive.content })
        assertEquals("false", Json.parseToJsonElement(Sjmg.requests.first()).jsonObject["allowedToSwitchMobileDevice"]!!.jsonPrimitive.content)

        // Clearing the request list makes the counts below start from zero.
        Sjmg.requests.clear()
        preferences.setDeviceRegistration("device key".encodeUtf8(), "key-1")
        val tomorrow = barcodes(Instant.now().plusSeconds(86_400))
        // This fetch is not forced and asks once, because nothing is stored yet.
        repository.fetch(tomorrow, force = false)
        assertEquals(1, Sjmg.requests.size)
        // Stored payloads are keyed by yearCardId, the same key that fetchedBarcodeTimestamps
        // uses.
        val stored = Sjmg.await { repository.getSignedBarcodePayload(card.yearCardId) }
        // A day of validity left makes the payload a Success that has not expired.
        assertTrue("$stored", stored is YearCardRepository.BarcodePayload.Success && !stored.hasExpired)

        // A second fetch that is not forced reuses the stored barcode, so the count stays at 1.
        repository.fetch(tomorrow, force = false)
        assertEquals("a fresh barcode is kept", 1, Sjmg.requests.size)
        // The recorded fetch time is set seven hours back while the barcode's own expiry is still
        // a day away.
        repository.fetchedBarcodeTimestamps[card.yearCardId] = LocalDateTime.now().minusHours(7)
        repository.fetch(tomorrow, force = false)
        assertEquals("a barcode fetched seven hours ago is fetched again", 2, Sjmg.requests.size)

        // This forced fetch asks despite the fresh barcode, making 3 requests, and it stores a
        // barcode that expired a minute ago. The fetch after it is not forced but asks again,
        // making 4.
        repository.fetch(barcodes(Instant.now().minusSeconds(60)))
        repository.fetch(tomorrow, force = false)
        assertEquals("an expired barcode is fetched again", 4, Sjmg.requests.size)

        // A card the server can't give a barcode for now shows it as unavailable.
        repository.fetch(Sjmg.Reply(200, """{"yearCard":{"unavailableReason":"BLOCKED"}}"""))
        // This reply has a non-empty reason and no bundle, unlike the success replies whose reason
        // is empty; the payload read afterwards is Unavailable rather than the earlier Success.
        assertEquals(YearCardRepository.BarcodePayload.Unavailable, Sjmg.await { repository.getSignedBarcodePayload(card.yearCardId) })
    }
}
