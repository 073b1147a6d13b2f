/*
 * Seatmap data for a transport: a stream of optional trains and a one-shot blocked-seats lookup.
 */
package se.sj.android.repositories;

import com.melsanor.apputils.common.util.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.parameters.TransportParameter;
import se.sj.android.seatmap.SeatmapTrain;

public interface SeatmapRepository {

    Observable<Optional<SeatmapTrain>> observeSeatmapTrain(TransportParameter transportParameter);

    /**
     * Returns a Single: one result or an error, not a stream.
     */
    Single<TransportBlockedSeats> observeBlockedSeats(TransportParameter transportParameter);

}
