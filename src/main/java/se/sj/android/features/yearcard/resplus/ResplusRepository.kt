/*
 * Manages the year card's Resplus ticket on this device. It obtains a device key through
 * challenge-response registration and caches it. It downloads and stores the ticket payload for a
 * card, and later turns that stored payload into a freshly signed barcode. getDeviceKey supplies
 * the key to both the fetch and the barcode path. Payloads are keyed by discountCardNumber, so a
 * fetch must succeed before a barcode can exist.
 */
package se.sj.android.features.yearcard.resplus

import com.melsanor.yearcard.store.DeviceKey
import com.melsanor.yearcard.store.ResplusKeyStore
import com.melsanor.yearcard.store.TicketPayloadStore
import dagger.Lazy
import java.time.Instant
import java.time.format.DateTimeFormatter
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.util.Discounts
import com.nimbusds.jose.jwk.ECKey
import javax.crypto.Cipher
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull
import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.Key
import java.security.Security
import java.security.Signature

@Singleton
class ResplusRepository @Inject constructor(
    private val api: ResplusApi,
    private val keyStore: ResplusKeyStore,
    private val ticketPayloadStore: TicketPayloadStore,
    @Named("DeviceId")
    private val sjmgDeviceId: Lazy<String>,
) {
    /**
     * addProvider does nothing when a provider named "BC" is already installed, so removing it
     * first makes this instance the one registered.
     */
    init {
        // BouncyCastle provides the ECIESwithSHA256 cipher used when registering the device
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
    }

    private val ecKey: ECKey by lazy { keyStore.ecKey }

    /**
     * Reuses the first stored key unless it expires within the hour; otherwise it registers and
     * persists a new one. Any failure yields null, which the fetch turns into an
     * IllegalStateException and the barcode path into a null result.
     */
    internal suspend fun getDeviceKey(): DeviceKey? =
        keyStore.deviceKey
            .firstOrNull()
            ?.takeUnless { it.willExpire() }
            ?: try {
                val deviceKey = registerDevice()
                keyStore.updateDeviceKey(deviceKey)
                deviceKey
            } catch (e: Exception) {
                null
            }

    /**
     * Expiry is compared only when the store emits, so time passing alone never flips the value to
     * false.
     */
    fun hasActiveTicket(yearCard: StoredYearCard): Flow<Boolean> =
        ticketPayloadStore.observeTicketPayloadForYearCardId(yearCard.discountCardNumber)
            .map { it != null && it.expiry.isAfter(Instant.now()) }

    suspend fun fetchTicketPayloadForYearCard(yearCard: StoredYearCard, allowedToSwitchMobileDevice: Boolean) {
        val deviceKey = getDeviceKey() ?: throw IllegalStateException("No Resplus device key")
        val validity = Discounts.getCurrentDiscountValidityPeriod(yearCard.validityPeriods)
        val response = try {
            api.getBarcodes(
                mtcDeviceId = sjmgDeviceId.get(),
                deviceId = deviceKey.deviceId,
                allowedToSwitchMobileDevice = allowedToSwitchMobileDevice,
                cardParameter = YearCardResplusCardParameter(
                    cardId = yearCard.discountCardNumber,
                    startDate = validity.startDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
                    endDate = validity.endDateInclusive.format(DateTimeFormatter.ISO_LOCAL_DATE),
                ),
            )
        } catch (e: SJMGException) {
            // The stored payload for this card is deleted before the same exception is rethrown.
            if (e.error?.shouldRemoveTicketPayload == true) {
                withContext(Dispatchers.IO) { ticketPayloadStore.deletePayloadByYearCardId(yearCard.discountCardNumber) }
            }
            throw e
        }
        val ticketBundle = response.resplusBundles?.firstNotNullOfOrNull { it.ticketBundle }
            ?: throw IllegalStateException("No Resplus ticket for the year card")
        // Takes the first ticket id across all tickets, falling back to the bundle id when every
        // ticket has no ids.
        val ticketNumber = ticketBundle.tickets.flatMap { it.ticketIds }.firstOrNull() ?: ticketBundle.ticketBundleId
        withContext(Dispatchers.IO) {
            ticketPayloadStore.persistTicketPayload(
                ticketBundle.mtb,
                yearCard.discountCardNumber,
                ticketBundle.mtb.expiry(),
                ticketNumber,
            )
        }
    }

    /**
     * Signs anew on every call because the signed header carries the current time. An expired
     * payload is still returned, with hasBarcodeExpired set.
     */
    suspend fun getSignedBarcodePayload(yearCard: StoredYearCard): BarcodePayload? {
        val stored = withContext(Dispatchers.IO) {
            ticketPayloadStore.getTicketPayloadForYearCardId(yearCard.discountCardNumber)
        } ?: return null
        val deviceKey = getDeviceKey() ?: return null
        return BarcodePayload(
            expiry = stored.expiry,
            ticketNumber = stored.ticketNumber,
            signedPayload = stored.payload.sign(deviceKey),
            hasBarcodeExpired = stored.expiry.isBefore(Instant.now()),
        )
    }

    /**
     * The base64url challenge is signed with the EC private key and sent back re-encoded as
     * standard base64. The device key in the response is then decrypted with ECIES using that same
     * key.
     */
    private suspend fun registerDevice(): DeviceKey {
        val challenge = api.deviceChallenge(keyStore.ecKey).challenge

        val signedChallenge = Signature.getInstance("SHA256withECDSA").run {
            initSign(ecKey.toECPrivateKey())
            challenge.sign(this)
        }

        val response = api.deviceKey(challenge.fromBase64UrlToBase64(), signedChallenge)

        val cipher = Cipher.getInstance("ECIESwithSHA256")
            .apply {
                init(Cipher.DECRYPT_MODE, ecKey.toECPrivateKey() as Key)
            }

        return response.asDeviceKey(cipher)
    }
}
