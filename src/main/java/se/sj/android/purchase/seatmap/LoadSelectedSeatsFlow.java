/*
 * Runs a three-step chain that fetches the seats for a transport, creates a reservation for those
 * seats, and then pairs both results. The first link stores its response in mTransportSeats so
 * that the final sync link can combine it with the reservation. A flow instance therefore holds
 * state between steps, and the links must run in this order. The reservation call cannot be
 * canceled mid-flight. If the flow is canceled after a reservation has come back, the
 * reservation's soft lock is deleted in the background.
 */
package se.sj.android.purchase.seatmap;

import android.content.Context;
import android.support.v4.util.Pair;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.SyncLink;

import retrofit2.Call;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.flows.RetrofitLink;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportReservationParameter;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.TransportSeatsParameter;
import se.sj.android.api.services.TransportsApiService;

public class LoadSelectedSeatsFlow extends Flow<TransportSeatsParameter, Pair<TransportSeats, TransportReservation>> {

	final TransportsApiService mService;

	/**
	 * Set by the first link on success and read by the last link, so it is valid only after the
	 * seat fetch has succeeded.
	 */
	TransportSeats mTransportSeats;

	public LoadSelectedSeatsFlow(Context context) {
		super(context);
		mService = new TransportsApiService(context);
	}

	@Override
	protected Chain<Pair<TransportSeats, TransportReservation>> createChain(final TransportSeatsParameter parameter) {
		//noinspection RedundantTypeArguments
		return new Chain<TransportSeatsParameter>(parameter)
				.<TransportSeats>link(new RetrofitLink<TransportSeatsParameter, TransportSeats>() {
					@Override
					protected Call<TransportSeats> createCall(TransportSeatsParameter param) throws Exception {
						return mService.getTransportSeats(param);
					}

					@Override
					public void onSuccess(TransportSeats body) {
						super.onSuccess(body);
						mTransportSeats = body;
					}
				})

				.<TransportReservation>link(new RetrofitLink<TransportSeats, TransportReservation>() {
					@Override
					protected Call<TransportReservation> createCall(TransportSeats seats) throws Exception {
						// The arrival location and the transport token come from the flow's
						// original parameter, while the previous link supplies only the seats.
						TransportReservationParameter param = new TransportReservationParameter(parameter.arrivalLocation, seats);
						return mService.createTransportReservation(parameter.transportToken, param);
					}

					@Override
					protected boolean handleError(Throwable t) {
						return true;
					}

					@Override
					protected boolean isCallCancelable() {
						// Because this call is not cancelable, a reservation already requested
						// still completes, and onCanceled receives its body so it can be released.
						return false;
					}

					@Override
					protected void onCanceled(TransportReservation body, Throwable error) {
						super.onCanceled(body, error);

						// A null body means no reservation was created, so there is nothing to
						// release.
						if (body != null) {
							// Release the reservation that was made before the flow got canceled.
							mService
									.deleteTransportReservation(parameter.transportToken, body.softLockToken)
									.enqueue(ApiUtils.getNoopCallback());
						}
					}
				})

				.link(new SyncLink<TransportReservation, Pair<TransportSeats, TransportReservation>>() {
					@Override
					public Pair<TransportSeats, TransportReservation> sync(TransportReservation transportReservation) throws Exception {
						// The pair's second element is the reservation, which
						// RetryLoadSelectedSeatsFlow checks for null to decide on a retry.
						return new Pair<>(mTransportSeats, transportReservation);
					}
				});
	}

}
