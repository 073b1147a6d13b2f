/*
 * Supplies the data behind a refreshable multiride ticket screen by finding one collapsed
 * multiride by id and pairing it with a stream saying whether its barcode carries a valid issuer
 * signature. Checking the signature starts from the barcode's issuer key description. It may
 * refresh that issuer's public keys, then validates the barcode against each observed key at the
 * estimated server time. Invalid key descriptions, missing keys and failed validations are logged
 * and sent to analytics. Every public stream goes through ensureObserveOnMain.
 */
package se.sj.android.ticket.refreshable

import com.melsanor.apputils.common.dagger.FragmentScope
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.Semaphore
import javax.inject.Inject
import kotlin.Pair
import okio.Buffer
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.DataItem
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ServerTimeCalculator
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.movingo.tickets.MultirideNotFoundException
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.BarcodeRenderResult
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.PublicKeyRepository
import se.sj.android.repositories.barcodevalidation.FailedBarcodeValidationResult
import se.sj.android.repositories.barcodevalidation.InvalidBarcodeIssuerKeyDescription
import se.sj.android.repositories.barcodevalidation.UnsupportedFormatBarcodeValidationResult
import se.sj.android.repositories.barcodevalidation.UnsupportedFormatIssuerKeyDescription
import se.sj.android.repositories.barcodevalidation.ValidBarcodeIssuerKeyDescription
import se.sj.android.repositories.barcodevalidation.retrieveBarcodeIssuerKeyDescription
import se.sj.android.repositories.barcodevalidation.validateBarcode
import se.sj.android.util.DataResult
import timber.log.Timber

@FragmentScope
class RefreshableTicketModelImpl @Inject constructor(
  val discountsRepository: DiscountsRepository,
  val barcodesRepository: BarcodeRepository,
  val publicKeyRepository: PublicKeyRepository,
  val preferences: Preferences,
  val analytics: SJAnalytics,
) : RefreshableTicketModel {

  // Shared between public key refreshes and barcode reloads
  private val semaphore = Semaphore(1)

  /**
   * A new pair is built each time the collapsed multiride list emits. An unknown id throws
   * MultirideNotFoundException inside map, which ends the stream with that error. Because of
   * flatMap, validity streams from earlier list emissions keep running alongside new ones.
   */
  override fun observeCollapsedMultiride(ticketId: String, refreshPublicKey: Boolean): Observable<Pair<CollapsedMultiride, DataResult<Boolean>>> =
    discountsRepository.collapsedMultirides
      .map { multirides -> multirides.firstOrNull { it.id == ticketId } ?: throw MultirideNotFoundException(ticketId) }
      .flatMap { multiride ->
        observeBarcodeIssuerSignatureValidity(multiride.applicable, refreshPublicKey).map { multiride to it }
      }.ensureObserveOnMain()

  override fun renderBarcode(multiride: Multiride): Observable<BarcodeRenderResult> =
    barcodesRepository.observeBarcode(multiride).ensureObserveOnMain()

  /**
   * The permit is taken on subscription and handed back in doFinally, so it is released on
   * completion, error or disposal. The public key is not refreshed here, and the emitted value is
   * dropped by ignoreElement.
   */
  override fun reloadBarcode(ticketNumber: String): Completable =
    discountsRepository.refreshMultirideBarcode(ticketNumber, refreshPublicKey = false, allowedToSwitchMobileDevice = false)
      .doOnSubscribe { semaphore.acquire() }
      .ignoreElement()
      .doFinally { semaphore.release() }
      .ensureObserveOnMain()

  /**
   * When no refresh is asked for, this returns an already-complete Completable, so the caller's
   * andThen goes straight to observing the key.
   */
  private fun refreshPublicKey(refreshPublicKey: Boolean, issuerId: String): Completable {
    return when {
      refreshPublicKey -> {
        semaphore.acquire()
        val completable = publicKeyRepository.refreshKeysUnlessDoneRecently(issuerId, forceRefresh = true)
        semaphore.release()
        completable
      }

      else -> Completable.complete()
    }
  }

  /**
   * A valid description yields Loading and then one Success per key emission. An unsupported
   * format counts as valid. An invalid description is logged and counts as invalid. Any other
   * description counts as invalid without logging.
   */
  private fun observeBarcodeIssuerSignatureValidity(multiride: Multiride, refreshPublicKey: Boolean): Observable<DataResult<Boolean>> {
    return when (val keyDescription = multiride.retrieveBarcodeIssuerKeyDescription()) {
      is ValidBarcodeIssuerKeyDescription -> {
        refreshPublicKey(refreshPublicKey, keyDescription.issuerId)
          .andThen(
            publicKeyRepository.observePublicKey(keyDescription.issuerId, keyDescription.issuerKeyId)
              .map { optKey ->
                optKey.value
                  .let { publicKey ->
                    if (publicKey != null) {
                      // Validation uses the estimated server time rather than the raw device
                      // clock.
                      val serverTimeNow = ServerTimeCalculator.getEstimatedServerTime(preferences)
                      when (val validationResult = multiride.validateBarcode(publicKey, serverTimeNow)) {
                        is FailedBarcodeValidationResult -> {
                          logBarcodeValidationFailure(validationResult.error, multiride)
                          false
                        }

                        is UnsupportedFormatBarcodeValidationResult -> {
                          // An unsupported barcode format is accepted and is logged as neither
                          // success nor failure.
                          true
                        }

                        else -> {
                          logBarcodeValidationSuccess()
                          true
                        }
                      }
                    } else {
                      // An empty key optional is reported as a failure with a fixed reason.
                      logBarcodeValidationFailure("Could not retrieve public key", multiride)
                      false
                    }
                  }
              }.map<DataResult<Boolean>> {
                // startWith makes Loading the first item, emitted before the key repository
                // delivers anything.
                DataResult.Success(it)
              }.startWith(DataResult.Loading))
      }

      is UnsupportedFormatIssuerKeyDescription -> {
        Observable.just(DataResult.Success(true))
      }

      is InvalidBarcodeIssuerKeyDescription -> {
        logBarcodeValidationFailure(keyDescription.error, multiride)
        Observable.just(DataResult.Success(false))
      }

      else -> {
        Observable.just(DataResult.Success(false))
      }
    }
  }

  private fun logBarcodeValidationSuccess() {
    Timber.d("Anti-fraud: Barcode validation is successful")
  }

  /**
   * Movingo is checked before SJ More, and anything else is labelled Discount. For example, an SJ
   * More ticket 123 with error "expired" logs action "reason: expired" and label "type=SJ More
   * ticketId=123".
   */
  private fun logBarcodeValidationFailure(error: String, multiride: Multiride) {
    Timber.d("Anti-fraud: Barcode validation has failed: %s", error)
    var type = "Discount"
    if (multiride.isMovingo()) {
      type = "Movingo"
    } else if (multiride.isSjMore()) {
      type = "SJ More"
    }
    val category = "mtb validation error"
    val action = "reason: $error"
    val label = "type=$type ticketId=${multiride.ticketNumber}"
    Timber.d("Anti-fraud: Logging to analytics: category: %s action: %s label: %s", category, action, label)
    analytics.logLegacyEvent(category, action, label)
  }

  private fun encode(array: List<DataItem?>): ByteArray {
    val buffer = Buffer()
    CborEncoder(buffer.outputStream()).encode(array)
    return buffer.readByteArray()
  }
}
