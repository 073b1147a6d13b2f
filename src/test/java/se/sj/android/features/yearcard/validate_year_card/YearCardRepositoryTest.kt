package se.sj.android.features.yearcard.validate_year_card

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.DataItem
import com.nimbusds.jose.util.Base64URL
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.net.ssl.HttpsURLConnection
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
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
import se.sj.android.app.AppHost
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.preferences.PreferencesImpl
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.sjmg.api.YearCardException

/**
 * How a year card's barcodes are fetched and kept: the repository as the app's graph builds it, its
 * HTTP client answered in this process by [Sjmg] (the SJMG host of the Local environment).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class YearCardRepositoryTest {

    private class Reply(val code: Int, val body: String, val headers: Map<String, String> = emptyMap())

    /** Answers the year card barcode call with [reply] and records each request body; every other call finds no network. */
    private object Sjmg : URLStreamHandler() {
        var reply = Reply(500, "")
        val requests = mutableListOf<String>()
        val installed by lazy { URL.setURLStreamHandlerFactory { if (it == "https") Sjmg else null } }
        override fun openConnection(url: URL): HttpURLConnection = object : HttpsURLConnection(url) {
            private val sent = ByteArrayOutputStream()
            private val barcodes = url.path == "/v4/travel-pass/resplus/year-card/barcodes"
            private val answer by lazy { connect(); requests += sent.toString(); reply }
            override fun connect() { if (!barcodes) throw ConnectException("no network here: $url") }
            override fun disconnect() = Unit
            override fun usingProxy() = false
            override fun getOutputStream() = sent.also { connect() }
            override fun getResponseCode() = answer.code
            override fun getResponseMessage() = "reply"
            override fun getInputStream() = if (answer.code >= 400) throw IOException("${answer.code}") else answer.body.byteInputStream()
            override fun getErrorStream() = answer.body.byteInputStream()
            override fun getHeaderFields() = (answer.headers + ("Content-Type" to "application/json")).mapValues { listOf(it.value) }
            override fun getHeaderField(name: String) = headerFields.entries.find { it.key.equals(name, true) }?.value?.first()
            override fun getCipherSuite() = "none"
            override fun getLocalCertificates() = null
            override fun getServerCertificates() = emptyArray<java.security.cert.Certificate>()
        }
    }

    private fun start(): Pair<YearCardRepository, PreferencesImpl> {
        Sjmg.installed
        Sjmg.requests.clear()
        val app = AppHost.start() as dagger.hilt.internal.GeneratedComponentManagerHolder
        val graph = app.generatedComponent()
        fun <T> provided(name: String): T = graph.javaClass.getDeclaredField(name).let { it.isAccessible = true
            @Suppress("UNCHECKED_CAST") (it.get(graph) as javax.inject.Provider<T>).get() }
        return provided<YearCardRepository>("yearCardRepositoryProvider") to provided("preferencesImplProvider")
    }

    private val card = TravelPassInstance.preview(
        id = "travel-pass-1", cardNumber = "9752209712345678", category = TravelPassCategory.YearCard,
        validityStartDate = OffsetDateTime.parse("2025-03-03T00:00:00+01:00"),
        validityEndDate = OffsetDateTime.parse("2026-03-03T00:00:00+01:00"),
    )

    private fun error(apiMessage: String, headers: Map<String, String> = emptyMap()) = Reply(400,
        """{"apiMessage":"$apiMessage","apiStatusCode":1,"httpStatusCode":400,"technicalInformation":"-"}""", headers)

    private fun YearCardRepository.fetch(reply: Reply, move: Boolean = false, force: Boolean = true): Throwable? {
        Sjmg.reply = reply
        return runCatching { await { fetchBarcodes(card, allowedToSwitchMobileDevice = move, force = force) } }.exceptionOrNull()
    }

    /** Runs [block] off the main thread, which goes on taking the sign-in library's callbacks meanwhile. */
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return runBlocking { call.await() }
    }

    private fun cbor(item: DataItem): ByteArray = ByteArrayOutputStream().also { CborEncoder(it).encode(item) }.toByteArray()

    /** A barcode whose ticket bundle's MTB expires at [expiry]. */
    private fun barcodes(expiry: Instant): Reply {
        val patron = cbor(CborBuilder().addMap().put("exp", DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssX")
            .format(expiry.atOffset(ZoneOffset.UTC))).end().build().first())
        val signed = cbor(CborBuilder().addArray().add(patron).end().build().first())
        val mtb = Base64URL.encode(cbor(CborBuilder().addMap().put("p", signed).end().build().first())).toString()
        return Reply(200, """{"yearCard":{"ticketBundle":{"ticketBundleId":"b1","deviceId":"d1","createdAt":"2025-03-03",
            "mtb":"$mtb","tickets":[{"pid":1,"ticketIds":["t1"]}]},"unavailableReason":""}}""")
    }

    /** One method: the app can start once in a JVM. */
    @Test
    fun `the server's refusals become year card errors, and a stored barcode is fetched again once expired or six hours old`() {
        val (repository, preferences) = start()
        val lockedUntil = "2026-12-15T10:00:00Z"
        assertEquals(YearCardException.CardIsLockedToAnotherDevice(Instant.parse(lockedUntil)),
            repository.fetch(error("CARD_IS_LOCKED_TO_ANOTHER_DEVICE", mapOf("lockedUntilTime" to lockedUntil))))
        assertEquals(YearCardException.CardOtherDeviceMoveNotAllowedByFlag("travel-pass-1"),
            repository.fetch(error("CARD_OTHER_DEVICE_MOVE_NOT_ALLOWED_BY_FLAG")))
        assertEquals(YearCardException.CardNotValidYet, repository.fetch(error("CARD_NOT_VALID_YET")))
        assertEquals(YearCardException.CardIsExpired, repository.fetch(error("CARD_IS_EXPIRED")))
        assertEquals(YearCardException.CardNotActive, repository.fetch(error("CARD_NOT_ACTIVE")))
        assertEquals(YearCardException.CardNotFound, repository.fetch(error("CARD_NOT_FOUND")))
        assertTrue(repository.fetch(error("CARD_MAX_MOVES_REACHED")) is YearCardException.CardMaxMovesReached)
        assertTrue(repository.fetch(error("SOMETHING_NEW")) is SJMGException)

        // Moving the card to this device asks for it; the card goes by its number and validity dates.
        repository.fetch(error("CARD_NOT_FOUND"), move = true)
        val request = Json.parseToJsonElement(Sjmg.requests.last()).jsonObject
        assertEquals("true", request["allowedToSwitchMobileDevice"]!!.jsonPrimitive.content)
        assertEquals(mapOf("cardId" to "9752209712345678", "startDate" to "2025-03-03", "endDate" to "2026-03-03"),
            request["card"]!!.jsonObject.mapValues { it.value.jsonPrimitive.content })
        assertEquals("false", Json.parseToJsonElement(Sjmg.requests.first()).jsonObject["allowedToSwitchMobileDevice"]!!.jsonPrimitive.content)

        Sjmg.requests.clear()
        preferences.setDeviceRegistration("device key".encodeUtf8(), "key-1")
        val tomorrow = barcodes(Instant.now().plusSeconds(86_400))
        repository.fetch(tomorrow, force = false)
        assertEquals(1, Sjmg.requests.size)
        val stored = await { repository.getSignedBarcodePayload(card.yearCardId) }
        assertTrue("$stored", stored is YearCardRepository.BarcodePayload.Success && !stored.hasExpired)

        repository.fetch(tomorrow, force = false)
        assertEquals("a fresh barcode is kept", 1, Sjmg.requests.size)
        repository.fetchedBarcodeTimestamps[card.yearCardId] = LocalDateTime.now().minusHours(7)
        repository.fetch(tomorrow, force = false)
        assertEquals("a barcode fetched seven hours ago is fetched again", 2, Sjmg.requests.size)

        repository.fetch(barcodes(Instant.now().minusSeconds(60)))
        repository.fetch(tomorrow, force = false)
        assertEquals("an expired barcode is fetched again", 4, Sjmg.requests.size)

        // A card the server can't give a barcode for now shows it as unavailable.
        repository.fetch(Reply(200, """{"yearCard":{"unavailableReason":"BLOCKED"}}"""))
        assertEquals(YearCardRepository.BarcodePayload.Unavailable, await { repository.getSignedBarcodePayload(card.yearCardId) })
    }
}
