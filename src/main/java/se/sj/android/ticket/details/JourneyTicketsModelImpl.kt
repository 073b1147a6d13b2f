/*
 * Provides, for the order and service group in the tickets key, a stream pairing the journey with
 * the collapsed multiride tickets that its services can be attached to, plus barcode rendering for
 * a single multiride. The journey stream is delivered on the main thread and feeds both the
 * pairing and the multiride lookup. The lookup asks the discounts repository again only when the
 * set of ticket numbers changes, and it re-emits every minute. Each stream is built once, lazily,
 * on first access.
 */
package se.sj.android.ticket.details

import android.graphics.Bitmap
import androidx.collection.ArraySet
import com.melsanor.apputils.common.dagger.ActivityScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.reEmitWhenTimeUnitChanges
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.extensions.observeOnMain
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.RenderedBarcodeResult
import se.sj.android.ticket.TicketsKey
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ActivityScope
class JourneyTicketsModelImpl @Inject constructor(
    override val ticketsKey: TicketsKey,
    internal val discountsRepository: DiscountsRepository,
    private val barcodesRepository: BarcodeRepository,
    private val journeyRepository: JourneyRepository
) : JourneyTicketsModel {

    /**
     * Emits nothing until both the journey and the multiride list have emitted, then again
     * whenever either changes. An empty journey Optional is paired with an empty list.
     */
    override val journeyWithAssociatedMultirides: Observable<Pair<Optional<SimpleJourney>, List<CollapsedMultiride>>> by lazy {
        Observable.combineLatest(
            journeyObservable,
            associatedMultiridesObservable,
            { journeyOptional, associatedMultirides ->
                journeyOptional to associatedMultirides
            }
        )
    }

    private val associatedMultiridesObservable: Observable<List<CollapsedMultiride>> by lazy {
        // Map the journey to the set of associated multiride ticket numbers so that
        // `distinctUntilChanged()` only lets through changes to that set.
        journeyObservable
            .map { journeyOptional ->
                val canBeAttachedToMultirideTicketNumbers = ArraySet<String>()
                // An absent journey, or services with no ticket number, leave the set empty.
                // Repeated ticket numbers collapse into one entry because the collection is a set.
                journeyOptional.value?.services?.forEach { service ->
                    service.associatedMultirideTicketNumber?.let { ticketNumber ->
                        canBeAttachedToMultirideTicketNumbers.add(ticketNumber)
                    }
                }
                canBeAttachedToMultirideTicketNumbers
            }
            .distinctUntilChanged()
            .switchMap { ticketNumbers ->
                if (ticketNumbers.isEmpty()) {
                    // With no ticket numbers the discounts repository is never queried. Because
                    // this is a switchMap, a change in the set drops the previous repository
                    // subscription.
                    Observable.just(emptyList())
                } else {
                    // Keeps a collapsed multiride if any of its multirides matches a journey
                    // ticket number. For example, the set {A} keeps a group holding A and B but
                    // drops a group holding only C.
                    discountsRepository.collapsedMultirides.map { collapsedMultirides ->
                        collapsedMultirides.filter { collapsedMultiride ->
                            collapsedMultiride.multirides.any { multiride ->
                                ticketNumbers.contains(multiride.ticketNumber)
                            }
                        }
                    }
                }
            }
            .let { observable ->
                // Re-emit the latest value every minute.
                observable.reEmitWhenTimeUnitChanges(TimeUnit.MINUTES, EnsureMainThreadScheduler)
            }
    }

    /**
     * Looks the journey up by the key's order id and the service group's group id.
     */
    private val journeyObservable: Observable<Optional<SimpleJourney>> by lazy {
        journeyRepository.observeJourney(ticketsKey.orderId, ticketsKey.serviceGroupKey.groupId)
            .observeOnMain()
    }

    /**
     * Uses only the first barcode result. If that result is not a RenderedBarcodeResult, the
     * filter leaves nothing, and the Single fails with IllegalArgumentException. An empty source
     * fails earlier, in firstOrError.
     */
    override fun renderBarcode(multiride: Multiride): Single<Bitmap> =
        barcodesRepository.observeBarcode(multiride)
            .firstOrError()
            .filter { it is RenderedBarcodeResult }
            .map { (it as RenderedBarcodeResult).bitmap }
            .switchIfEmpty(Single.defer { throw IllegalArgumentException("Multiride had no barcode: $multiride") })
}
