package se.sj.android.api.services;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import se.sj.android.api.objects.Transport;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportReservationParameter;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.TransportParameter;
import se.sj.android.api.parameters.TransportSeatsParameter;

/**
 * An interface providing transport data, seats and seat reservations.
 */
public interface TransportsApiService {

    /**
     * To fetch transport information.
     *
     * @param parameter The parameter set
     * @return Transport if found, otherwise completes without result
     */
    Maybe<Transport> getTransport(TransportParameter parameter);

    /**
     * Requesting placement information for a specific vehicle.
     *
     * @param parameter The parameter set
     * @return Detailed information about the seats on a transport
     */
    Single<TransportSeats> getTransportSeats(TransportSeatsParameter parameter);

    /**
     * Reserves a seat for a specific vehicle.
     *
     * @param ticketGroupId The ticket group
     * @param reservationParameter The parameters for the reservation
     * @return Result of a reservation
     */
    Single<TransportReservation> createTransportReservation(String ticketGroupId, TransportReservationParameter reservationParameter);

    /**
     * Deletes (removes) a seat for a specific vehicle.
     *
     * @param ticketGroupId The ticket group
     * @param reservationId The id of the reservation to access
     * @return Completes on success
     */
    Completable deleteTransportReservation(String ticketGroupId, String reservationId);
}
