/*
 * Keeps year-card barcode responses from the Resplus API in a local store and turns them into
 * signed barcode payloads when asked. fetchBarcodes decides whether a refetch is due, calls the
 * API, records the fetch time in an in-memory map and persists the response as JSON together with
 * the MTB expiry. The read methods load that JSON, decode it into the nested data classes below
 * and pick the bundle they need. Year-card barcodes are signed here with keys from preferences and
 * the estimated server time, then wrapped in CBOR and deflated; Resplus bundles are signed with a
 * device key from ResplusRepository. Each signing call returns a BarcodePayload of NotFound,
 * Unavailable or Success.
 */
package se.sj.android.features.yearcard.validate_year_card

import android.os.Parcelable
import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.model.UnicodeString
import com.melsanor.yearcard.store.YearCardTicketPayloadStore
import com.nimbusds.jose.util.Base64URL
import dagger.Lazy
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.Deflater
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import okio.DeflaterSink
import okio.buffer
import se.sj.android.api.ServerTimeCalculator
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.resplus.ApiResplusBundle
import se.sj.android.features.yearcard.resplus.ApiYearCardBundle
import se.sj.android.features.yearcard.resplus.ApiYearCardResplusBundle
import se.sj.android.features.yearcard.resplus.ApiYearCardTicketBundle
import se.sj.android.features.yearcard.resplus.ResplusApi
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.resplus.ResplusOperators
import se.sj.android.features.yearcard.resplus.ResplusOperatorsRepository
import se.sj.android.features.yearcard.resplus.ResplusRepository
import se.sj.android.features.yearcard.resplus.YearCardResplusBarcodesResponse
import se.sj.android.features.yearcard.resplus.YearCardResplusCardParameter
import se.sj.android.features.yearcard.resplus.expiry
import se.sj.android.features.yearcard.resplus.sign
import se.sj.android.features.yearcard.store.YearCardTicketPayload
import se.sj.android.features.yearcard.util.DEVICE_HEADER_SIGNED_TIME_FORMATTER
import se.sj.android.features.yearcard.util.MtbBarcodeSignKeys
import se.sj.android.features.yearcard.util.encode
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository.BarcodePayload.NotFound
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository.BarcodePayload.Success
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository.BarcodePayload.Unavailable
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.sjmg.api.YearCardException
import se.sj.android.ticket.shared.travelpass.FagusYearCardRepository
import se.sj.android.util.CommonErrorUtils
import timber.log.Timber

/**
 * As a singleton, one instance holds fetchedBarcodeTimestamps, so the refetch throttle applies to
 * every caller that gets this repository injected.
 */
@Singleton
class YearCardRepository @Inject constructor(
    private val api: ResplusApi,
    private val resplusRepository: ResplusRepository,
    @Named("DeviceId")
    private val sjmgDeviceId: Lazy<String>,
    private val store: YearCardTicketPayloadStore,
    @PublishedApi
    internal val json: Json,
    private val preferences: Preferences,
    private val resplusOperatorsRepository: ResplusOperatorsRepository,
    private val authManager: AuthManager,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
) : FagusYearCardRepository {

    /**
     * Keyed by yearCardId, holding the local time of the last successful API fetch. It is not
     * persisted, so after a process restart no entry exists and every card is due for refetch.
     */
    internal var fetchedBarcodeTimestamps = mutableMapOf<String, LocalDateTime>()

    init {
        // Registers the logout callback from the application-wide scope, so the registration does
        // not depend on any caller's lifetime.
        externalScope.launch {
            authManager.onLogout(YearCardRepositoryClosure1x1(this@YearCardRepository))
        }
    }

    /**
     * Any Exception from clearing the store is logged and swallowed, so callers never see a
     * failure here.
     */
    override suspend fun deleteTicketPayloads() {
        try {
            store.clearPayloads()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Unlike deleteTicketPayloads, exceptions from the store are passed on to the caller.
     */
    suspend fun deleteYearCardBarcodes(yearCardId: String) {
        store.deletePayload(yearCardId)
    }

    /**
     * Looks up a Resplus operator by its identifier.
     */
    suspend fun getResplusOperator(operatorId: String): ResplusOperator? {
        // Returns null when the operators, v1 or its values are missing, or when no operator has a
        // matching identifier. If several match, the first one wins.
        return resplusOperatorsRepository.getResplusOperators()?.v1?.values?.find { op ->
            op.identifier == operatorId
        }
    }

    /**
     * Get the [ResplusOperators] object.
     */
    suspend fun getResplusOperators(): ResplusOperators? {
        return resplusOperatorsRepository.getResplusOperators()
    }

    /**
     * Resplus path: every missing step (stored payload, bundle list, matching bundle, ticket
     * bundle, device key) yields NotFound. The one-argument sign call resolves to the imported
     * extension, not to the private overload below.
     */
    suspend fun getSignedResplusBarcodePayload(
        yearCardId: String,
        ticketDisplayIdentifier: String,
    ): BarcodePayload {
        val payload = store.getYearCardTicketPayload(yearCardId) ?: return NotFound
        // Decodes the stored JSON on the calling coroutine's thread, which is why the note on
        // asYearCardResplusPayload asks for background use.
        val yearCard = payload.asYearCardResplusPayload(json)

        val resplusBundles = yearCard.resplusBundles ?: return NotFound

        val resplusBundle = resplusBundles.firstOrNull {
            it.ticketDisplayIdentifier == ticketDisplayIdentifier
        } ?: return NotFound

        // Checked before the ticket bundle, so a non-blank reason gives Unavailable even when a
        // ticket bundle is present.
        if (resplusBundle.unavailableReason.isNotBlank()) {
            return Unavailable
        }

        val ticketBundle = resplusBundle.ticketBundle ?: return NotFound

        val deviceKey = resplusRepository.getDeviceKey() ?: return NotFound

        return Success(ticketBundle.mtb.sign(deviceKey), ticketBundle.mtb.expiry())
    }

    /**
     * Year-card path. The signature timestamp comes from the estimated server time rather than the
     * device clock.
     */
    suspend fun getSignedBarcodePayload(yearCardId: String): BarcodePayload {
        val payload = store.getYearCardTicketPayload(yearCardId) ?: return NotFound

        val yearCard = payload.asYearCardResplusPayload(json)

        val yearCardBundle = yearCard.yearCardBundle

        // Unavailable takes precedence over a missing ticket bundle.
        if (yearCardBundle.unavailableReason.isNotBlank()) {
            return Unavailable
        }
        val ticketBundle = yearCardBundle.ticketBundle ?: return NotFound

        // Missing signing keys also give NotFound, which makes shouldReFetchBarcode request a new
        // fetch.
        val mtsKeys = getMtbBarcodeSignKeys() ?: return NotFound

        val time = ServerTimeCalculator.getEstimatedServerTime(preferences)

        return Success(
            ticketBundle.mtb.sign(time, mtsKeys),
            ticketBundle.mtb.expiry()
        )
    }

    /**
     * Takes a base64url CBOR MTB and extracts its payload byte string. It builds a header map and
     * computes an HMAC over the array [headers, payload]. It then assembles [headers, payload,
     * mac], wraps that in the map {v, p} and deflates the result.
     */
    private fun String.sign(
        serverTime: ZonedDateTime,
        signer: MtbBarcodeSignKeys
    ): ByteString {
        // Expects the first CBOR item to be a map whose "p" key holds a byte string. A decode
        // failure, a wrong type or a missing key falls back to using the whole decoded input as
        // the payload.
        val mtbPayload = try {
            (CborDecoder.decode(Base64URL.from(this).decode()).firstOrNull() as co.nstant.`in`.cbor.model.Map)
                .get(UnicodeString("p")) as co.nstant.`in`.cbor.model.ByteString
        } catch (e: Exception) {
            CommonErrorUtils.throwIfDebug(e)
            co.nstant.`in`.cbor.model.ByteString(Base64URL.from(this).decode())
        }

        val timeString = DEVICE_HEADER_SIGNED_TIME_FORMATTER.format(serverTime)
        Timber.d("Signing barcode with server time: %s", serverTime)

        // The header map is encoded to bytes first, so identical bytes are embedded as a byte
        // string both in the MAC input and in the final array.
        val encodedDeviceHeaders = CborBuilder()
            .addMap() // ticket header
            .put("alg", "HS256-128")
            .put("app", "20")
            .put("did", signer.deviceId)
            .put("kid", signer.keyIdentifier)
            .put("t", timeString)
            .end()
            .encode()

        val mtcData = CborBuilder()
            .addArray()
            .add(encodedDeviceHeaders)
            .add(mtbPayload)
            .end()
            .encode()

        // hmacSha256 yields 32 bytes. substring(0, 16) keeps the first 16 bytes, which is 128 bits
        // and matches the "-128" in the alg label.
        val signatureStuff = mtcData.toByteString().hmacSha256(signer.deviceKey)
            .substring(0, 16)

        // The first two elements are identical to mtcData, so the MAC input can be rebuilt by
        // dropping the third element.
        val signatureData = CborBuilder()
            .addArray()
            .add(encodedDeviceHeaders)
            .add(mtbPayload)
            .add(signatureStuff.toByteArray())
            .end()
            .encode()

        // The value for "v" is itself the CBOR encoding of the text "1", stored as a byte string
        // rather than plain text.
        val signedBarcode = CborBuilder()
            .addMap()
            .put("v", CborBuilder().add("1").encode())
            .put("p", signatureData)
            .end()
            .encode()
            .let {
                val buffer = Buffer()
                // use closes the sink, which finishes the deflate stream and flushes it into
                // buffer. Reading the buffer inside the block would return incomplete data.
                DeflaterSink(buffer, Deflater(Deflater.BEST_COMPRESSION)).buffer().use { sink ->
                    sink.write(it)
                }
                buffer.readByteString()
            }
        return signedBarcode
    }

    /**
     * Both preference values are required, otherwise the result is null. The lazy device id is
     * resolved only once both are present.
     */
    private fun getMtbBarcodeSignKeys(): MtbBarcodeSignKeys? {
        val keyId = preferences.mtsKeyIdentifier ?: return null
        val mtsDeviceKey = preferences.mtsDeviceKey ?: return null
        return MtbBarcodeSignKeys(sjmgDeviceId.get(), keyId, mtsDeviceKey)
    }

    fun getStoredYearCardBarcodes(yearCardId: String): Flow<YearCardResplusPayload?> {
        // With mapLatest, a newer store emission cancels a decode that is still running for the
        // previous one. A null payload maps to null.
        return store.observeYearCardTicketPayload(yearCardId)
            .mapLatest { payload ->
                payload?.asYearCardResplusPayload(json)
            }
    }

    fun getYearCardTicketAsFlow(yearCardId: String): Flow<YearCardResplusPayload?> {
        val flow = store.observeYearCardTicketPayload(yearCardId)
        // Reads the same store flow as getStoredYearCardBarcodes, but the mapping is delegated to
        // the closure class together with this repository.
        return YearCardRepositoryGetYearCardTicketAsFlowInlinedMapClosure(flow, this)
    }

    suspend fun getYearCardTicket(yearCardId: String): YearCardResplusPayload? {
        return store.getYearCardTicketPayload(yearCardId)?.asYearCardResplusPayload(json)
    }

    /**
     * Returns true if we should re-fetch the barcodes
     */
    private suspend fun shouldReFetchBarcode(yearCardId: String): Boolean {
        // This signs a barcode just to test it. Missing keys or payload, an expired Success, or no
        // recorded fetch all count as due. Unavailable with a recent fetch does not count as due.
        val barcode = getSignedBarcodePayload(yearCardId)
        val fetchedTime = fetchedBarcodeTimestamps[yearCardId]
        val now = LocalDateTime.now()

        // Example: last fetch at 10:00. At 15:59 the cutoff is 09:59, so the fetch is not stale
        // and no refetch happens unless the barcode expired. At 16:01 the cutoff is 10:01, 10:00
        // is before it, and the result is true.
        return barcode is NotFound ||
            (barcode is Success && barcode.hasExpired) ||
            (fetchedTime == null || fetchedTime.isBefore(now.minusHours(6)))
    }

    /**
     * Fetches barcodes for the given year card.
     *
     * @param allowedToSwitchMobileDevice If true, the user is allowed to switch mobile device
     * @param force If true, the barcodes will be fetched even if the cached barcode are still valid.
     *
     * @throws Exception if something goes wrong
     */
    suspend fun fetchBarcodes(
        card: TravelPassInstance,
        allowedToSwitchMobileDevice: Boolean = false,
        force: Boolean = false,
    ) {
        // force skips the whole staleness check, including the signing it performs.
        if (!force && !shouldReFetchBarcode(card.yearCardId)) return

        // Resplus cards need the Resplus device id. Without one the method returns quietly, with
        // no fetch and no exception. Other cards send null.
        val deviceKey: String? = if (card.isResplus) {
            resplusRepository.getDeviceKey()?.deviceId ?: return
        } else {
            null
        }

        try {
            val yearCardResplusPayload = api.getBarcodes(
                mtcDeviceId = sjmgDeviceId.get(),
                deviceId = deviceKey,
                allowedToSwitchMobileDevice = allowedToSwitchMobileDevice,
                cardParameter = asYearCardResplusCardParameter(card)
            )

            // Recorded only after the API call succeeds; failures leave the previous timestamp in
            // place.
            fetchedBarcodeTimestamps[card.yearCardId] = LocalDateTime.now()

            // Use the MTB of the YearCard as identifier
            val yearCardTicketId = yearCardResplusPayload.yearCard.ticketBundle?.mtb ?: ""
            // The whole response is stored as UTF-8 JSON bytes, and asYearCardResplusPayload
            // decodes them later.
            val yearCardResplusPayloadJson = json.encodeToString(yearCardResplusPayload)
                .toByteArray()

            // When the year card has no ticket bundle, the expiry falls back to the current
            // instant.
            store.persistYearCardTicketPayload(
                yearCardId = card.yearCardId,
                payload = yearCardTicketId,
                json = yearCardResplusPayloadJson,
                expiry = yearCardResplusPayload.yearCard.ticketBundle?.mtb?.expiry() ?: Instant.now()
            )
        } catch (e: SJMGException) {
            Timber.e(e)
            // Known apiMessage values map to typed YearCardException values; a null or unknown
            // message rethrows the original. Exceptions thrown inside this catch are not caught by
            // the catch (e: Exception) below.
            when (e.error?.apiMessage) {
                "CARD_NOT_FOUND" -> {
                    throw YearCardException.CardNotFound
                }

                "CARD_IS_EXPIRED" -> {
                    throw YearCardException.CardIsExpired
                }

                "CARD_OTHER_DEVICE_MOVE_NOT_ALLOWED_BY_FLAG" -> {
                    // Passes card.id here, unlike the yearCardId used for storage.
                    throw YearCardException.CardOtherDeviceMoveNotAllowedByFlag(card.id)
                }

                "CARD_NOT_VALID_YET" -> {
                    throw YearCardException.CardNotValidYet
                }

                "CARD_IS_LOCKED_TO_ANOTHER_DEVICE" -> {
                    // The header value is parsed as an ISO-8601 instant.
                    val lockedUnitTimeHeader = e.responseException.response.headers.get("lockeduntiltime")
                    throw YearCardException.CardIsLockedToAnotherDevice(Instant.parse(lockedUnitTimeHeader))
                }

                "CARD_NOT_ACTIVE" -> {
                    throw YearCardException.CardNotActive
                }

                "CARD_MAX_MOVES_REACHED" -> {
                    // Keeps the original exception as the cause.
                    throw YearCardException.CardMaxMovesReached(e)
                }

                else -> {
                    throw e
                }
            }
        } catch (e: Exception) {
            // Any non-SJMGException, including failures while encoding or persisting, is logged
            // and rethrown unchanged.
            Timber.e(e)
            throw e
        }
    }

    private fun asYearCardResplusCardParameter(card: TravelPassInstance): YearCardResplusCardParameter {
        // Both validity dates must be non-null, or the !! throws before any API call is made.
        val startDate = card.validityStartDate!!.getYyyMMdd()
        val endDate = card.validityEndDate!!.getYyyMMdd()
        return YearCardResplusCardParameter(
            cardId = card.cardNumber,
            startDate = startDate,
            endDate = endDate
        )
    }

    /**
     * Formats the date as four-digit year, two-digit month and two-digit day joined by dashes,
     * using the application locale.
     */
    private fun OffsetDateTime.getYyyMMdd(): String =
        format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Application.applicationLocale))

    /** Note: Do only run on background */
    @PublishedApi
    internal fun YearCardTicketPayload.asYearCardResplusPayload(
        jsonConfiguration: Json
    ): YearCardResplusPayload = String(this.json)
        .let { jsonConfiguration.decodeFromString<YearCardResplusBarcodesResponse>(it) }
        .let { response ->
            YearCardResplusPayload(
                yearCardId = this.yearCardId,
                yearCardBundle = response.yearCard.asYearCardBundle(),
                resplusBundles = response.resplusBundles?.map { it.asResplusBundle() }
            )
        }

    /**
     * unavailableReason is copied as is; an empty or blank value means available to the signing
     * methods.
     */
    private fun ApiYearCardBundle.asYearCardBundle(): YearCardBundle =
        YearCardBundle(ticketBundle?.asYearCardTicketBundle(), unavailableReason)

    /**
     * Maps the API ticket bundle field by field; ticketBundleId becomes id, and each ticket keeps
     * its pid and ticket ids.
     */
    private fun ApiYearCardTicketBundle.asYearCardTicketBundle(): YearCardTicketBundle =
        YearCardTicketBundle(
            id = ticketBundleId,
            deviceId = deviceId,
            createdAt = createdAt,
            mtb = mtb,
            tickets = tickets.map { YearCardTicket(pid = it.pid, ticketIds = it.ticketIds) }
        )

    /**
     * A null API ticket bundle stays null, and the Resplus signing path turns that into NotFound.
     */
    private fun ApiResplusBundle.asResplusBundle(): ResplusBundle =
        ResplusBundle(
            ticketDisplayIdentifier = ticketDisplayIdentifier,
            ticketBundle = ticketBundle?.asResplusTicketBundle(),
            unavailableReason = unavailableReason,
        )

    private fun ApiYearCardResplusBundle.asResplusTicketBundle(): ResplusTicketBundle =
        ResplusTicketBundle(
            id = ticketBundleId,
            deviceId = deviceId,
            createdAt = createdAt,
            mtb = mtb,
            tickets = tickets.map {
                ResplusTicket(
                    pid = it.pid,
                    ticketIds = it.ticketIds
                )
            }
        )

    /**
     * It is Parcelable so a result can be put into Android bundles and parcels.
     */
    sealed class BarcodePayload : Parcelable {

        @Parcelize
        data object NotFound : BarcodePayload()

        @Parcelize
        data class Success(val signedPayload: ByteString, val expiry: Instant) : BarcodePayload() {
            /**
             * Evaluated against the current instant on every access, so a Success held in memory
             * becomes expired later without any change to its data.
             */
            val hasExpired: Boolean
                get() = expiry.isBefore(Instant.now())
        }

        @Parcelize
        data object Unavailable : BarcodePayload()
    }

    /**
     * ticketBundle is null when the response carries none; getSignedBarcodePayload then returns
     * NotFound unless unavailableReason is non-blank.
     */
    data class YearCardBundle(
        val ticketBundle: YearCardTicketBundle?,
        val unavailableReason: String,
    )

    /**
     * resplusBundles is null when the response had none, which makes
     * getSignedResplusBarcodePayload return NotFound for every identifier.
     */
    data class YearCardResplusPayload(
        val yearCardId: String,
        val yearCardBundle: YearCardBundle,
        val resplusBundles: List<ResplusBundle>?,
    )

    /**
     * mtb holds the base64url CBOR string that the private sign extension decodes. The stored
     * expiry is also derived from it.
     */
    data class YearCardTicketBundle(
        val id: String,
        val deviceId: String,
        val createdAt: String,
        val mtb: String,
        val tickets: List<YearCardTicket>,
    )

    data class YearCardTicket(
        val pid: Int,
        val ticketIds: List<String>,
    )

    /**
     * ticketDisplayIdentifier is the key that getSignedResplusBarcodePayload matches against, and
     * the first match wins.
     */
    data class ResplusBundle(
        val ticketDisplayIdentifier: String,
        val ticketBundle: ResplusTicketBundle?,
        val unavailableReason: String,
    )

    /**
     * Same shape as YearCardTicketBundle, but its mtb is signed through the imported sign
     * extension with the Resplus device key.
     */
    data class ResplusTicketBundle(
        val id: String,
        val deviceId: String,
        val createdAt: String,
        val mtb: String,
        val tickets: List<ResplusTicket>,
    )

    /**
     * Mirrors YearCardTicket, pairing a pid with its ticket ids.
     */
    data class ResplusTicket(
        val pid: Int,
        val ticketIds: List<String>,
    )
}
