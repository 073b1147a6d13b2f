/*
 * Supplies seatmap trains for a transport by fetching it from the transports service, converting
 * it into a seatmap model, retrying on I/O failures and caching the result per transport
 * parameter, so repeated observers share one request. Blocked seats are passed straight through to
 * a second service without caching. The cache map is the only shared state, and both the
 * lookup-and-insert path and the error handler that evicts failed entries synchronize on the map
 * itself.
 */
package se.sj.android.repositories;

import androidx.collection.ArrayMap;

import com.melsanor.apputils.common.util.Optional;
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;
import com.melsanor.apputils.rxjava.util.ExponentialBackoff;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import se.sj.android.api.SeatmapBlockedSeatsApiService;
import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.objects.WhereToStandApiResponse;
import se.sj.android.api.parameters.TransportParameter;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.purchase.journey.seatmap.SeatmapUtils;
import se.sj.android.purchase.journey.seatmap.UnknownCarriageException;
import se.sj.android.seatmap.SeatmapTrain;
import se.sj.android.seatmap.TrainDirection;
import se.sj.android.util.Preconditions;
import se.sj.android.util.rxjava.Retry;

import timber.log.Timber;

@Singleton
public class SeatmapRepositoryImpl implements SeatmapRepository {
    /**
     * While this constant is non-null, observeSeatmapTrain returns it directly and never touches
     * the network or the cache; as null it has no effect.
     */
    private static final SeatmapTrain MOCK_SEATMAP_TRAIN = null;

    private final TransportsApiService mTransportsApiService;
    private final SeatmapBlockedSeatsApiService mSeatmapBlockedSeatsApiService;
    /**
     * Each value is a replaying chain, so every subscriber for an equal transport parameter shares
     * one upstream request. The parameter's equals and hashCode decide which calls share an entry.
     */
    private final Map<TransportParameter, Observable<Optional<SeatmapTrain>>> mCache = new ArrayMap<>();

    @Inject
    SeatmapRepositoryImpl(
        final TransportsApiService transportApiService,
        final SeatmapBlockedSeatsApiService seatmapBlockedSeatsApiService
    ) {
        mTransportsApiService = transportApiService;
        mSeatmapBlockedSeatsApiService = seatmapBlockedSeatsApiService;
    }

    @Override
    public Observable<Optional<SeatmapTrain>> observeSeatmapTrain(final TransportParameter transportParameter) {
        Preconditions.requireNotNull(transportParameter);

        if (MOCK_SEATMAP_TRAIN != null) {
            return Observable.just(Optional.Companion.invoke(MOCK_SEATMAP_TRAIN));
        }
        // Lookup and insert happen under one lock, so two concurrent callers for the same
        // parameter get the same chain instead of starting two requests.
        synchronized (mCache) {
            Observable<Optional<SeatmapTrain>> seatmapTrain = mCache.get(transportParameter);
            if (seatmapTrain == null) {
                // The chain is built once per TransportParameter and kept for the life of this
                // singleton; entries that end in an error are removed so a later call can retry.
                seatmapTrain = mTransportsApiService
                    // Request transport
                    .getTransport(transportParameter)
                    // Transform Transport to SeatmapTrain
                    .map(transport -> {
                        try {
                            // An UnknownCarriageException becomes an empty Optional rather than an
                            // error, so the chain completes normally, is not retried and stays
                            // cached.
                            return Optional.Companion.invoke(SeatmapUtils.trainFromTransport(transport));
                        } catch (UnknownCarriageException exception) {
                            return Optional.Companion.<SeatmapTrain>empty();
                        }
                    })
                    // We should always return an optional
                    .defaultIfEmpty(Optional.Companion.<SeatmapTrain>empty())
                    // Retry up to three times with exponential delay only on IOExceptions
                    .compose(maybe -> Retry.retry(maybe.toObservable(), 3,
                        new ExponentialBackoff(3L, TimeUnit.SECONDS), Schedulers.computation(),
                        e -> e instanceof IOException).firstElement())

                    .doOnError(e -> {
                        // The lock is taken again because this runs later on whatever thread the
                        // chain fails on, not inside the outer synchronized block.
                        synchronized (mCache) {
                            // Evicting the failed entry makes the next call build a fresh chain.
                            // Callers already holding the failed chain keep replaying its error.
                            mCache.remove(transportParameter);
                        }
                    })
                    // Cache
                    .cache().toObservable()
                    .observeOn(EnsureMainThreadScheduler.INSTANCE);
                // The entry is stored before anyone subscribes; nothing is requested until the
                // first subscriber arrives, and later subscribers get the replayed value on the
                // main thread.
                mCache.put(transportParameter, seatmapTrain);
            }
            return seatmapTrain;
        }
    }

    @Override
    public Single<TransportBlockedSeats> observeBlockedSeats(final TransportParameter transportParameter) {
        // Not cached and not retried: each call goes straight to the service.
        return mSeatmapBlockedSeatsApiService.getTransportBlockedSeats(transportParameter);
    }

    /**
     * Maps isTrainReversed true to DIRECTION_FORWARD and false to DIRECTION_BACKWARD. An unknown
     * carriage is logged and yields null instead of propagating the exception.
     */
    private static SeatmapTrain fromWhereToStand(final WhereToStandApiResponse whereToStand) {
        try {
            return new SeatmapTrain(
                whereToStand.isTrainReversed() ? TrainDirection.DIRECTION_FORWARD : TrainDirection.DIRECTION_BACKWARD,
                whereToStand.getDisplayableCarriagesForRendering()
            );
        } catch (UnknownCarriageException exception) {
            Timber.e(exception);
            return null;
        }
    }
}
