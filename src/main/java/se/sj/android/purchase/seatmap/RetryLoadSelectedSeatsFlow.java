/*
 * Wraps LoadSelectedSeatsFlow in a retry link, where each attempt starts a fresh load flow with
 * the same parameter. A result without a reservation is turned into an error with a null cause
 * while the attempt number is below 2. shouldRetry retries only on that null error, so a real
 * failure ends the flow at once.
 */
package se.sj.android.purchase.seatmap;

import android.content.Context;
import android.support.v4.util.Pair;

import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.RetryLink;

import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.TransportSeatsParameter;

public class RetryLoadSelectedSeatsFlow extends Flow<TransportSeatsParameter, Pair<TransportSeats, TransportReservation>> {

	public RetryLoadSelectedSeatsFlow(Context context) {
		super(context);
	}

	@Override
	protected Chain<Pair<TransportSeats, TransportReservation>> createChain(final TransportSeatsParameter transportSeatsParameter) {
		return new Chain<TransportSeatsParameter>(transportSeatsParameter)
				.link(new RetryLink<TransportSeatsParameter, Pair<TransportSeats, TransportReservation>>() {
					@Override
					protected boolean shouldRetry(TransportSeatsParameter parameter, int attemptNumber, Throwable error) {
						// Only the null error produced in onSuccess below causes a retry, and a
						// real exception is passed on as is.
						return error == null;
					}

					@Override
					protected int getMaximumNumberOfAttempts(TransportSeatsParameter transportSeatsParameter) {
						// The attempt count is not capped here, because the attempt < 2 check
						// below is what bounds the retries.
						return Integer.MAX_VALUE;
					}

					@Override
					protected Cancelable performAttempt(TransportSeatsParameter transportSeatsParameter, final int attempt, final ICallback<Pair<TransportSeats, TransportReservation>> callback) {
						return new LoadSelectedSeatsFlow(RetryLoadSelectedSeatsFlow.this.context).start(transportSeatsParameter, new ICallback<Pair<TransportSeats, TransportReservation>>() {
							@Override
							public void onSuccess(Pair<TransportSeats, TransportReservation> body) {
								// Once attempt reaches 2, a pair with a null reservation is
								// delivered as a success instead of being retried.
								if (body.second == null && attempt < 2) {
									callback.onError(null);
								} else {
									callback.onSuccess(body);
								}
							}

							@Override
							public void onError(Throwable error) {
								callback.onError(error);
							}
						});
					}
				});
	}
}
