/*
 * Fetches, stores and signs Movingo travel-pass barcodes. fetchBarcode calls the API only when
 * forced or when shouldUpdateBarcode finds the stored payload missing or expired, or the last
 * fetch older than six hours. After a fetch it records the fetch time and persists the
 * JSON-encoded response with its expiry. getSignedBarcodePayload and the read methods decode those
 * stored bytes through asMovingoTicket, and signing uses keys from preferences and the estimated
 * server time. SJMG API errors that carry a known apiMessage are turned into MovingoException
 * subtypes.
 */
package se.sj.android.features.yearcard.movingo

import com.melsanor.yearcard.store.MovingoTicketPayloadStore
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.text.Charsets.UTF_8
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.sj.android.api.RemoteConfig
import se.sj.android.api.ServerTimeCalculator
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.features.yearcard.resplus.expiry
import se.sj.android.features.yearcard.store.MovingoTicketPayload
import se.sj.android.features.yearcard.util.BarcodeSignerMovingoImpl
import se.sj.android.features.yearcard.util.MtbBarcodeSignKeys
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.ticket.shared.travelpass.FagusMovingoRepository
import se.sj.android.ticket.shared.travelpass.MovingoException
import timber.log.Timber

/**
 * A singleton, so every caller in the process shares the same fetchedBarcodeTimestamps map.
 */
@Singleton
class MovingoRepository @Inject constructor(
    private val api: MovingoApi,
    private val barcodeSigner: BarcodeSignerMovingoImpl,
    private val preferences: Preferences,
    @Named("DeviceId") private val deviceId: dagger.Lazy<String>,
    private val payloadStore: MovingoTicketPayloadStore,
    internal val json: Json,
    private val operatorRepository: MovingoOperatorRepository,
    private var remoteConfig: RemoteConfig,
    private val authManager: AuthManager,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
) : FagusMovingoRepository {

    // Time of the last barcode fetch per movingoId; a fetch within the last 6 hours suppresses a new one.
    // Prevents unnecessary attempts to fetch barcodes.
    internal var fetchedBarcodeTimestamps = mutableMapOf<String, LocalDateTime>()

    init {
        // The logout callback is registered in the application scope, so the registration is not
        // tied to any caller's lifetime.
        externalScope.launch {
            authManager.onLogout(MovingoRepositoryClosure1x1(this@MovingoRepository))
        }
    }

    /**
     * Runs the full read-and-sign path, so a stored ticket that cannot be decoded or signed counts
     * as NotFound and asks for a refresh.
     */
    private suspend fun MovingoRepository.shouldUpdateBarcode(movingoId: String): Boolean {
        val storedPayload = getSignedBarcodePayload(movingoId)

        val timestamp = fetchedBarcodeTimestamps[movingoId]
        // With no recorded timestamp this is false, so the first call after process start always
        // refreshes. Example: a fetch two hours ago is not before now minus six hours, so this is
        // true.
        val lastUpdatedLessThanSixHoursAgo = timestamp
            ?.isBefore(LocalDateTime.now().minusHours(6))
            ?.not()
            ?: false

        // Any other payload kind does not by itself ask for a refresh.
        val needsRefresh = when (storedPayload) {
            is BarcodePayload.NotFound -> true
            is BarcodePayload.Success -> storedPayload.hasExpired
            else -> false
        }

        // Refresh when the payload is missing or expired, or when no fetch happened within the
        // last six hours.
        return needsRefresh || !lastUpdatedLessThanSixHoursAgo
    }

    suspend fun deleteMovingoTicket(movingoId: String) {
        payloadStore.deletePayloadByMovingoId(movingoId)
    }

    suspend fun getMovingoOperators() = operatorRepository.getMovingoOperators()

    fun getStoredMovingoTicketAsFlow(movingoId: String): Flow<StoredMovingoTicketPayload?> {
        val flow = payloadStore.movingoTicketPayloadForMovingoId(movingoId)
        return MovingoRepositoryGetStoredMovingoTicketAsFlowInlinedMapClosure(flow, this)
    }

    suspend fun getMovingoTicket(movingoId: String): StoredMovingoTicketPayload? {
        return payloadStore.getMovingoTicketPayloadMovingoId(movingoId)
            ?.asMovingoTicket(json)
    }

    override suspend fun fetchBarcode(
        travelPassId: String,
        movingoId: String,
        code: String,
        validityStartDate: LocalDate,
        validityEndDate: LocalDate,
        allowedToSwitchMobileDevice: Boolean,
        force: Boolean,
    ) {
        // force skips both the six-hour throttle and the payload check.
        if (force || shouldUpdateBarcode(movingoId)) {
            try {
                val response = api.getMtb(
                    deviceId.get(),
                    allowedToSwitchMobileDevice,
                    TravelPassParameter(
                        code,
                        validityStartDate.toString(),
                        validityEndDate.toString()
                    )
                )

                // Update last update timestamp
                fetchedBarcodeTimestamps[movingoId] = LocalDateTime.now()

                // The whole response is stored as UTF-8 JSON, and asMovingoTicket later decodes it
                // back. The expiry is taken from the mtb so that hasExpired can be checked without
                // decoding.
                payloadStore.persistMovingoTicketPayload(
                    movingoId,
                    response.ticketBundle.mtb,
                    json.encodeToString(response).toByteArray(UTF_8),
                    response.ticketBundle.mtb.expiry()
                )
            } catch (sjmgException: SJMGException) {
                // Errors without an apiMessage are rethrown unchanged.
                if (sjmgException.error?.apiMessage == null) throw sjmgException
                // Known travel-pass codes become MovingoException subtypes, and unknown codes
                // rethrow the original exception. For the device lock, the lock end is parsed as
                // an Instant from the lockeduntiltime response header.
                throw when (sjmgException.error?.apiMessage) {
                    "TRAVELPASS_IS_EXPIRED" -> MovingoException.TravelPassIsExpired()
                    "TRAVELPASS_INACTIVE" -> MovingoException.TravelPassInactive()
                    "TRAVELPASS_NOT_FOUND" -> MovingoException.TravelPassNotFound()
                    "TRAVELPASS_NOT_VALID_YET" -> MovingoException.TravelPassNotValidYet()
                    "TRAVELPASS_IS_LOCKED_TO_ANOTHER_DEVICE" -> MovingoException.TravelPassIsLockedToAnotherDeviceException(
                        Instant.parse(sjmgException.responseException.response.headers["lockeduntiltime"]),
                    )

                    "TRAVELPASS_MAX_MOVES_REACHED" -> MovingoException.TravelPassMaxMovesReached()
                    "TRAVELPASS_OTHER_DEVICE_MOVE_NOT_ALLOWED_BY_FLAG" -> MovingoException.TravelPassOtherDeviceMoveNotAllowedByFlag(
                        travelPassId,
                        remoteConfig.movingoQuarantineInfoIntervalHours.toInt()
                    )
                    else -> sjmgException
                }
            }
        }
    }

    /**
     * Returns NotFound when there is no stored row, when decoding fails, when sign keys are
     * missing or when the signer returns null.
     */
    suspend fun getSignedBarcodePayload(movingoId: String): BarcodePayload {
        return payloadStore.getMovingoTicketPayloadMovingoId(movingoId)?.asMovingoTicket(json)
            ?.let { storedMovingoTicketPayload ->
                val barcodeSignKeys: MtbBarcodeSignKeys = getMtbBarcodeSignKeys() ?: run {
                    // A non-local return: without keys the whole function returns NotFound at
                    // once.
                    return BarcodePayload.NotFound
                }
                // Signs with the estimated server time rather than the device clock.
                val payload = barcodeSigner.sign(
                    storedMovingoTicketPayload.ticket.ticketBundle.mtb,
                    ServerTimeCalculator.getEstimatedServerTime(preferences),
                    barcodeSignKeys
                )
                if (payload != null) {
                    BarcodePayload.Success(storedMovingoTicketPayload.expiry, payload)
                } else {
                    // The null falls through to the elvis below and becomes NotFound.
                    null
                }
            }
            ?: BarcodePayload.NotFound
    }

    /**
     * Yields keys only when both the key identifier and the device key are stored. Otherwise it
     * gives null, which getSignedBarcodePayload turns into NotFound.
     */
    private fun getMtbBarcodeSignKeys() = preferences.mtsKeyIdentifier?.let { keyIdentifier ->
        preferences.mtsDeviceKey?.let { mtsDeviceKey ->
            MtbBarcodeSignKeys(deviceId.get(), keyIdentifier, mtsDeviceKey)
        }
    }

    /**
     * Inside this extension, json refers to the payload's stored bytes. The repository's Json
     * instance comes in as jsonConfiguration.
     */
    internal fun MovingoTicketPayload.asMovingoTicket(jsonConfiguration: Json): StoredMovingoTicketPayload? {
        return try {
            StoredMovingoTicketPayload(
                movingoId,
                jsonConfiguration.decodeFromString<ApiCreateMovingoTicketResponse>(String(json, UTF_8))
                    .asCreateMovingoTicket(),
                expiry
            )
        } catch (e: SerializationException) {
            // A decode failure is logged, and callers treat the resulting null as "no ticket".
            Timber.e(e)
            null
        }
    }

    /**
     * Maps the API response to the domain CreateMovingoTicket, copying the bundle, its tickets and
     * the Arlanda add-on flag.
     */
    private fun ApiCreateMovingoTicketResponse.asCreateMovingoTicket() = CreateMovingoTicket(
        MovingoTicketBundle(
            ticketBundle.ticketBundleId,
            ticketBundle.deviceId,
            ticketBundle.createdAt,
            ticketBundle.mtb,
            ticketBundle.tickets.map { MovingoTicket(it.pid, it.ticketIds) }
        ),
        hasArlandaAddOn = this@asCreateMovingoTicket.hasArlandaAddOn,
        participants = this@asCreateMovingoTicket.participants.map {
            // Each participant field is copied one to one, including the manual-verification and
            // missing-in-barcode flags.
            MovingoParticipant(
                it.pid,
                it.operatorName,
                it.ricsCode,
                it.operatorTicketNumber,
                it.manualVerificationRequired,
                it.missingInBarcode
            )
        }
    )

    /**
     * Any Exception from clearing the store is logged and not passed on to the caller.
     */
    override suspend fun deleteTicketPayloads() {
        try {
            payloadStore.clearPayloads()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
