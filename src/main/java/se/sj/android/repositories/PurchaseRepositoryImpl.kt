/*
 * Builds, for each segment of a journey, the purchase options, seat placement and optional
 * seat-map transport data by calling travel, transport and blocked-seat services. Both public
 * fetch methods fan out over the selected pricing tokens and then over every segment key, calling
 * fetchTransport for each pair. So n tokens and m segments produce n×m results before they are
 * collapsed to one per segment. fetchTransport only goes to the network when the placement has a
 * seat map, the remote flag is on and SeatmapCoordinator accepts the device. An error from any
 * inner request fails the whole returned Single.
 */
package se.sj.android.repositories

import android.app.ActivityManager
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.collect.toImmutableMap
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.api.RemoteConfig
import se.sj.android.api.SeatmapBlockedSeatsApiService
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.Transport
import se.sj.android.api.parameters.TransportParameter
import se.sj.android.api.services.TransportsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.toOptionalSingle
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.journey.seatmap.SeatmapCoordinator
import se.sj.android.purchase.journey.seatmap.isValid

/**
 * Holds no mutable state of its own; each call works only from its arguments and the injected
 * services.
 */
@Singleton
class PurchaseRepositoryImpl @Inject constructor(
    private val travelsApiService: TravelsApiService,
    private val remoteConfig: RemoteConfig,
    private val transportsApiService: TransportsApiService,
    private val blockedSeatsApiService: SeatmapBlockedSeatsApiService,
    private val activityManager: ActivityManager,
) : PurchaseRepository {

    override fun fetchAllOptionsPlacements(
        journeyDetails: JourneyDetails,
    ): Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>> {
        // Each pricing token gets its own request, and every segment key is resolved against each
        // response. Results are keyed by segment; with several tokens a key keeps a result that
        // has a placement or options when one exists.
        return Observable
            .fromIterable(journeyDetails.selectedPricingTokens)
            .flatMap { priceToken ->
                travelsApiService.getOptionsPlacements(priceToken).flatMapObservable { optionsPlacements ->
                    Observable.fromIterable(journeyDetails.segmentDetails.keys)
                        .flatMapSingle { serviceGroupKey ->
                            val options = optionsPlacements.options
                                .asSequence()
                                .filter { it.serviceGroupKey == serviceGroupKey }
                                .associate { Pair(it.consumerIndex, it.options.toImmutableList()) }
                                .toImmutableMap()

                            // Only the first placement matching the segment is used. Options
                            // instead gather every entry for the segment, keyed by consumer index,
                            // and associate lets a later entry replace an earlier one with the
                            // same index.
                            val placement = optionsPlacements.placements
                                .firstOrNull { it.serviceGroupKey == serviceGroupKey }

                            // journey is asserted non-null here. If it is null, the exception
                            // thrown inside flatMapSingle reaches the caller as an error of the
                            // returned Single, not as a crash at call time.
                            fetchTransport(
                                segment = journeyDetails.journey!!.getSegment(serviceGroupKey),
                                placement = placement,
                            ).map {
                                // transport and transportBlockedSeats are both null when
                                // fetchTransport yields empty, and are both set when it yields a
                                // pair.
                                OptionsPlacementsResult(
                                    serviceGroupElementKey = serviceGroupKey,
                                    options = options,
                                    placement = placement,
                                    transport = it.value?.first,
                                    transportBlockedSeats = it.value?.second,
                                )
                            }
                        }
                }
            }
            .toList()
            .map { results ->
                results.sortedBy { it.placement != null || it.options.isNotEmpty() }
                    .associateBy { it.serviceGroupElementKey }
            }
            .observeOnMain()
    }

    override fun fetchPlacements(
        journeyDetails: JourneyDetails,
    ): Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>> {
        // Follows the same fan-out as fetchAllOptionsPlacements, but options are always empty, so
        // only the placement decides which result is kept. sortedBy orders false before true, and
        // associateBy keeps the last value per key. For example, if token A gives no placement for
        // a segment and token B gives one, B's result survives whichever response arrived first.
        // Ties keep arrival order, because the sort is stable and flatMap merges the responses as
        // they come.
        return Observable
            .fromIterable(journeyDetails.selectedPricingTokens)
            .flatMap { priceToken ->
                travelsApiService.getPlacements(priceToken).flatMapObservable { placements ->
                    Observable.fromIterable(journeyDetails.segmentDetails.keys)
                        .flatMapSingle { serviceGroupKey ->
                            val placement = placements
                                .firstOrNull { it.serviceGroupKey == serviceGroupKey }

                            fetchTransport(
                                segment = journeyDetails.journey!!.getSegment(serviceGroupKey),
                                placement = placement,
                            ).map {
                                OptionsPlacementsResult(
                                    serviceGroupElementKey = serviceGroupKey,
                                    options = ImmutableMap.of(),
                                    placement = placement,
                                    transport = it.value?.first,
                                    transportBlockedSeats = it.value?.second,
                                )
                            }
                        }
                }
            }
            .toList()
            .map { results ->
                results.sortedBy { it.placement != null }
                    .associateBy { it.serviceGroupElementKey }
            }
            .observeOnMain()
    }

    /**
     * Wraps the outcome in Optional, so the callers get an empty value rather than an error when
     * there is no seat map to show.
     */
    internal fun fetchTransport(
        segment: SJAPITimetableJourney.Segment,
        placement: Placement?,
    ): Single<Optional<Pair<Transport, TransportBlockedSeats>>> {
        // Short-circuits: if any of these checks fails, the method returns an empty Optional
        // without making a network call.
        return if (placement == null || !placement.hasSeatmap() || !remoteConfig.isSeatmapEnabled || !SeatmapCoordinator.isDeviceSupported(activityManager)) {
            Single.just(Optional.empty())
        } else {
            // A null from TransportParameter.create also gives an empty Optional. Both requests
            // use the same parameter and are zipped, so blocked seats are fetched even when the
            // transport fails isValid. In that case the filter drops the transport,
            // toOptionalSingle gives empty, and the blocked seats are thrown away. A failure of
            // either request fails the result.
            TransportParameter
                .create(segment)
                ?.let { parameter ->
                    transportsApiService.getTransport(parameter)
                        .filter { it.isValid() }
                        .toOptionalSingle()
                        .zipWith(blockedSeatsApiService.getTransportBlockedSeats(parameter))
                        .map { (transport, blocked) ->
                            Optional(transport.value?.let { Pair(it, blocked) })
                        }
                        .ensureObserveOnMain()
                }
                ?: Single.just(Optional.empty())
        }
    }
}
