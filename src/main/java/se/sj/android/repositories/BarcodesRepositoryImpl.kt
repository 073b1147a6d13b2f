/*
 * Stores journey barcodes per ticket and segment, and turns stored or multiride barcode data into
 * bitmaps as RxJava streams. persistJourneyBarcodes writes rows that observeJourneyBarcode reads
 * back and renders with the service producer found in the order. Multiride barcodes are rendered
 * again every ten seconds. CBOR-encoded ones are first signed with the device id and with a key
 * identifier and device key read from preferences, and a missing-keys result is emitted when
 * either is absent. Deletes run on the io scheduler, and one-off renders run on the computation
 * scheduler.
 */
package se.sj.android.repositories

import android.graphics.Bitmap

import com.melsanor.apputils.common.util.Optional
import com.squareup.sqldelight.runtime.rx.asObservable

import dagger.Lazy

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import okio.ByteString

import se.sj.android.api.ServerTimeCalculator
import se.sj.android.persistence.Database
import se.sj.android.persistence.extensions.mapToBTOptional
import se.sj.android.preferences.Preferences

/**
 * deviceId is Lazy, so the id is fetched only when a signer is built for a CBOR barcode.
 */
@Singleton
class BarcodesRepositoryImpl @Inject constructor(
    private val database: Database,
    private val preferences: Preferences,
    @Named("DeviceId") private val deviceId: Lazy<String>
) : BarcodeRepository {

    /**
     * Wraps the segment query in a SQLDelight observable, so it emits again when the table
     * changes. Each row is copied into a PersistableJourneyBarcode, with createdAt becoming
     * lastUpdatedAt.
     */
    private fun observeTicketBarcode(ticketNumber: String, segmentId: String): Observable<Optional<PersistableJourneyBarcode>> {
        return database.storedJourneyBarcodeQueries.selectForSegment(ticketNumber, segmentId)
            .asObservable()
            .mapToBTOptional()
            .map { storedOptional ->
                when (val stored = storedOptional.value) {
                    // No row for this ticket and segment gives Empty instead of ending the stream.
                    null -> Optional.Empty
                    else -> {
                        val presentBarcode = PersistableJourneyBarcode(
                            orderId = stored.orderId,
                            ticketNumber = stored.ticketNumber,
                            segmentId = stored.segmentId,
                            barcodeData = stored.barcode,
                            barcodeType = stored.barcodeType,
                            lastUpdatedAt = stored.createdAt
                        )
                        Optional.Present(presentBarcode)
                    }
                }
            }
    }

    /**
     * Emits journey barcodes for a given ticket in a segment. Taken from persistence. Typically
     * emits an empty optional if called before [persistJourneyBarcodes] has been called with data.
     *
     * @param fetchedOrder the order to which the segment with the relevant ticket belongs
     */
    override fun observeJourneyBarcode(fetchedOrder: FetchedOrder, ticketNumber: String, segmentId: String): Observable<Optional<JourneyBarcode>> {
        // The producer is looked up once per call, not per emission. If it is null, every later
        // emission becomes Empty, even after a row is stored.
        val producer = fetchedOrder.order.findServiceProducerForTicket(ticketNumber, segmentId)
        return observeTicketBarcode(ticketNumber, segmentId)
            .map { optional ->
                val journeyBarcode = optional.value?.let { stored ->
                    producer?.let { serviceProducer ->
                        stored.barcodeData?.let { barcodeData ->
                            JourneyBarcode(
                                BarcodeRenderer.render(serviceProducer, barcodeData, stored.barcodeType),
                                BarcodeRenderer.renderAsText(barcodeData)
                            )
                        }
                    }
                }
                // journeyBarcode is null when there is no row, no producer or no stored barcode
                // data. Each of these cases emits Empty.
                if (journeyBarcode == null) Optional.Empty else Optional.Present(journeyBarcode)
            }
    }

    /**
     * Nothing is deleted until the Completable is subscribed. The query then runs on the io
     * scheduler.
     */
    override fun deleteAllTicketBarcodes(): Completable =
        Completable.fromRunnable { database.storedJourneyBarcodeQueries.delete_all() }
            .subscribeOn(Schedulers.io())

    /**
     * Runs lazily on the io scheduler in the same way as deleteAllTicketBarcodes. The rows removed
     * are whatever delete_orphaned selects.
     */
    override fun deleteOrphanedBarcodes(): Completable =
        Completable.fromRunnable { database.storedJourneyBarcodeQueries.delete_orphaned() }
            .subscribeOn(Schedulers.io())

    /**
     * Rendering happens on the computation scheduler. Anything thrown by the renderer reaches the
     * subscriber as a Single error.
     */
    override fun render(barcodeType: BarcodeType, barcodeData: ByteString): Single<Bitmap> =
        Single.fromCallable { barcodeType.renderer.render(barcodeData) }
            .subscribeOn(Schedulers.computation())

    override fun observeBarcode(multiride: Multiride): Observable<BarcodeRenderResult> {
        // Only the first barcode of the multiride is used. With no barcodes, the stream completes
        // without emitting.
        val barcode = multiride.barcodes.firstOrNull() ?: return Observable.empty()
        // With producers, the first producer id that maps the symbology to a type wins. For
        // example, with producers [A, B] where A yields null and B yields a type, B's type is
        // used. Without producers, the symbology is mapped with a null id. A null result in either
        // case becomes an error.
        val barcodeType = if (barcode.segmentProducers.isNotEmpty()) {
            barcode.segmentProducers.firstNotNullOfOrNull {
                BarcodeRenderer.barcodeTypeFromSymbology(barcode.symbology, it.id)
            }
        } else {
            BarcodeRenderer.barcodeTypeFromSymbology(barcode.symbology, null)
        } ?: return Observable.error(IllegalArgumentException("Cannot render barcode of type ${barcode.symbology}"))

        // A type that has no renderer fails with the same error as an unknown symbology.
        return (barcodeType.renderer
            ?: return Observable.error(IllegalArgumentException("Cannot render barcode of type ${barcode.symbology}")))
            .let { renderer ->
                Observable.fromCallable { barcode.encoding == BarcodeEncoding.CBOR }
                    .flatMap { isCborBarcode ->
                        when (isCborBarcode) {
                            true -> {
                                // combineLatest builds a new inner stream whenever the key
                                // identifier or device key changes. The switchMap below drops the
                                // previous inner stream, so the old signer's timer stops.
                                Observable.combineLatest(
                                    preferences.observableMtsKeyIdentifier(),
                                    preferences.observeMtsDeviceKey(),
                                    BiFunction<Optional<String>, Optional<ByteString>, Observable<BarcodeRenderResult>> { kid, dk ->
                                        when {
                                            // Both values must be present. Otherwise
                                            // MissingMTBKeysResult is emitted once and no timer
                                            // runs.
                                            kid is Optional.Present && dk is Optional.Present -> {
                                                // Both values are Present here, so the non-null
                                                // assertions hold.
                                                val signer = MtbBarcodeSigner(deviceId.get(), kid.value!!, dk.value!!)
                                                // Signed barcodes are re-created every ten seconds
                                                Observable.interval(0, 10, TimeUnit.SECONDS, Schedulers.computation())
                                                    .switchMapSingle {
                                                        // isValid is read on every tick, so a barcode can
                                                        // switch between rendered and invalid results over
                                                        // time.
                                                        when (barcode.isValid) {
                                                            true -> {
                                                                // The estimated server time is converted to a
                                                                // threetenbp ZonedDateTime with the same epoch
                                                                // milliseconds and zone id before signing.
                                                                val serverTime = ServerTimeCalculator.getEstimatedServerTime(preferences)
                                                                val signedBarcode = signer.sign(
                                                                    barcode.barcodeData,
                                                                    org.threeten.bp.Instant.ofEpochMilli(serverTime.toInstant().toEpochMilli())
                                                                        .atZone(org.threeten.bp.ZoneId.of(serverTime.zone.id))
                                                                )
                                                                // Rendering runs on the computation scheduler that
                                                                // drives the interval.
                                                                Single.just(RenderedBarcodeResult(renderer.render(signedBarcode)))
                                                            }
                                                            false -> Single.just(NoValidBarcodesResult)
                                                        }
                                                    }
                                            }
                                            else -> Observable.just(MissingMTBKeysResult)
                                        }
                                    }
                                ).switchMap { it }
                                    .distinctUntilChanged { old, new ->
                                        /*
                                        Rendered barcodes are always passed on, while repeated invalid results are
                                        dropped so the UI is not updated for nothing.

                                        Transitioning from Valid to Invalid we should show the update.
                                         */
                                        when (new) {
                                            is RenderedBarcodeResult -> false
                                            // Returning true marks the new item as a repeat, and
                                            // repeats are dropped. For example, NoValid, NoValid,
                                            // Rendered, NoValid reaches subscribers as NoValid,
                                            // Rendered, NoValid.
                                            NoValidBarcodesResult -> old == NoValidBarcodesResult
                                            MissingMTBKeysResult -> old == MissingMTBKeysResult
                                        }
                                    }
                            }
                            false -> {
                                // Unsigned barcodes tick immediately and then every ten seconds.
                                // No distinctUntilChanged is applied, so every tick emits a
                                // bitmap.
                                Observable.interval(0, 10, TimeUnit.SECONDS, Schedulers.computation())
                                    .switchMapSingle {
                                        val bitmap = when {
                                            // Renderers implementing BarcodeRerenderer are called
                                            // through reRender on each tick. All others render
                                            // from scratch.
                                            renderer is BarcodeRerenderer -> renderer.reRender(barcode.barcodeData)
                                            else -> renderer.render(barcode.barcodeData)
                                        }
                                        Single.just(RenderedBarcodeResult(bitmap))
                                    }
                            }
                        }
                    }
            }
    }

    /**
     * Writes one row per item through InsertOrReplace, on the caller's thread and with no
     * transaction. An empty list writes nothing. Each write can make observers of the matching
     * segment emit again.
     */
    override fun persistJourneyBarcodes(journeyBarcodes: List<PersistableJourneyBarcode>) =
        journeyBarcodes.forEach { journeyBarcode ->
            database.storedJourneyBarcodeQueries.InsertOrReplace(
                journeyBarcode.orderId,
                journeyBarcode.ticketNumber,
                journeyBarcode.segmentId,
                journeyBarcode.barcodeData,
                journeyBarcode.barcodeType,
                journeyBarcode.lastUpdatedAt
            )
        }
}
