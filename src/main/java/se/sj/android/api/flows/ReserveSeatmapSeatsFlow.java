/*
 * Changes a seat reservation on the seat map. It deletes the previous reservation and creates one
 * for the newly selected carriage and seats. If the new reservation succeeds, the flow exits early
 * with an Output whose errors are null. If it fails, the chain falls through: it fetches the
 * transport seats, recreates the previous reservation if there was one, and returns an Output
 * carrying the collected ApiErrors. Flows can be queued behind one another with addDependent, and
 * every path through the chain, cancellation included, ends by starting the queued flow.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.BaseFlow;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ICallback;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import se.sj.android.SJApplication;
import se.sj.android.api.ApiException;
import se.sj.android.api.objects.ApiError;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportReservationParameter;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.TransportSeatsParameter;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.purchase.journey.seatmap.SeatmapState;
import se.sj.android.util.CollectionUtils;

public class ReserveSeatmapSeatsFlow extends Flow<ReserveSeatmapSeatsFlow.Input, ReserveSeatmapSeatsFlow.Output> {

	final TransportsApiService mService;
	/**
	 * ApiErrors gathered from any failing step. Each error handler in this flow swallows the
	 * failure, so the chain keeps running.
	 */
	final List<ApiError> mErrors = new LinkedList<>();
	/**
	 * Set by the seats step and read by both Output builders. On the early-exit path the seats
	 * step has not run yet.
	 */
	TransportSeats mTransportSeats;
	/**
	 * The flow started once this one ends, exits early or is canceled, with mDependentInput as its
	 * input.
	 */
	ReserveSeatmapSeatsFlow mDependent;
	Input mDependentInput;

	public ReserveSeatmapSeatsFlow(Context context) {
		super(context);
		mService = SJApplication.getTransportsApiService(context);
	}

	@Override
	protected Chain<Output> createChain(final Input input) {
		return new Chain<>(input.previousReservation)
				// Delete previous reservation
				.link(new RxLink<TransportReservation, TransportReservation>() {
					@Override
					protected Single<TransportReservation> createObservable(TransportReservation reservation) throws Exception {
						// A null previous reservation gives a null Single, which RxLink reports as
						// a null success, so the chain moves on without a request. Otherwise the
						// delete completes and passes the reservation along.
						return reservation == null ? null : mService.deleteTransportReservation(input.transportToken, reservation.softLockToken()).toSingleDefault(reservation);
					}

					@Override
					protected boolean isCallCancelable() {
						// Not cancelable, so after a cancel the delete still finishes and reaches
						// onCanceled, which hands over to the dependent flow.
						return false;
					}

					@Override
					protected void onCanceled(TransportReservation output, Throwable error) {
						super.onCanceled(output, error);
						startDependentFlow();
					}

					@Override
					protected boolean handleError(Throwable error) {
						// A failed delete is recorded and turned into a null success, so the new
						// reservation is still attempted.
						appendErrors(error);
						return true;
					}
				})
				// Replace input with new reservation information.
				.link(new MapLink<>(nothing -> input.reservationParameter))
				// Create new reservation
				.link(new ReserveSeatsLink(input.transportToken) {
					@Override
					public void onSuccess(TransportReservation reservation) {
						super.onSuccess(reservation);
						// This Output has null errors, so wasSuccessful returns true. Its
						// transport seats are whatever mTransportSeats already holds, because the
						// seats step below has not run on this path.
						Output output = new Output(reservation, input.newSelectedCarriageId, input.newSelectedSeats, mTransportSeats, null);
						startDependentFlow();
						// earlyExit skips the remaining links, so the fallback steps run only when
						// the new reservation call failed or was never made.
						earlyExit(output);
					}
				})
				// Get transport seats
				.link(new RxLink<TransportReservation, TransportSeats>() {
					@Override
					protected Single<TransportSeats> createObservable(TransportReservation reservation) throws Exception {
						// The incoming reservation is null on this path and is ignored; the seats
						// are fetched with the parameter from the input.
						return mService.getTransportSeats(input.seatsParameter);
					}

					@Override
					public void onSuccess(TransportSeats seats) {
						super.onSuccess(seats);
						// Stored for the final Output, which is built two links later.
						mTransportSeats = seats;
					}

					@Override
					protected boolean handleError(Throwable error) {
						// A failed seats fetch is recorded but does not stop the previous
						// reservation from being recreated.
						appendErrors(error);
						return true;
					}
				})
				// Replace input with previous information. Null if no previous reservation.
				.link(new MapLink<TransportSeats, TransportReservationParameter>(seats -> input.createPreviousReservationParameter()))
				// Create previous reservation
				.link(new ReserveSeatsLink(input.transportToken))
				.link(new MapLink<>(reservation -> new Output(
						reservation,
						input.previousSelectedCarriageId,
						input.previousSelectedSeats != null && reservation != null ? input.previousSelectedSeats : Collections.emptyMap(),
						mTransportSeats,
						mErrors)))
				.link(new MapLink<Output, Output>(output -> {
					// The last link on the fallback path starts the queued flow before handing the
					// Output on.
					startDependentFlow();
					return output;
				}));
	}

	/**
	 * Only an ApiException carries a list of ApiErrors; any other Throwable leaves mErrors
	 * unchanged.
	 */
	void appendErrors(Throwable error) {
		if (error instanceof ApiException) {
			mErrors.addAll(((ApiException) error).getErrors());
		}
	}

	/**
	 * Does nothing when no dependent was added. The dependent gets a null callback here because
	 * its callback was registered in addDependent.
	 */
	void startDependentFlow() {
		if (mDependent != null) {
			mDependent.start(mDependentInput, null);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends BaseFlow<Input, Output, ICallback<Output>>> T start(
			Input input, ICallback<Output> callback) {
		// A canceled flow skips its own chain but still passes the turn to its dependent, so flows
		// queued behind it keep running in order.
		if (isCanceled()) {
			startDependentFlow();
			return (T) this;
		}
		return super.start(input, callback);
	}

	public void addDependent(ReserveSeatmapSeatsFlow dependent, Input input, ICallback<Output> callback) {
		// While this flow is still running, or if it was canceled, the dependent is stored and
		// started later by startDependentFlow. Once this flow is done and not canceled, the
		// dependent starts at once. Only one dependent is kept, so a second call replaces the
		// first.
		if (!isDone() || isCanceled()) {
			mDependent = dependent;
			dependent.addCallback(callback);
			mDependentInput = input;
			return;
		}
		dependent.start(input, callback);
	}

	public static class Input {
		public final String transportToken;
		public final TransportReservation previousReservation;
		public final String previousSelectedCarriageId;
		public final Map<Integer, String> previousSelectedSeats;
		public final TransportSeatsParameter seatsParameter;
		public final TransportReservationParameter reservationParameter;
		public final String newSelectedCarriageId;
		public final Map<Integer, String> newSelectedSeats;

		public Input(String transportToken,
					 SeatmapState state,
					 TransportSeatsParameter seatParameters,
					 String newSelectedCarriageId,
					 Map<Integer, String> newSelectedSeats) {
			this.transportToken = transportToken;
			// These come from the seat map state and may be null; the chain checks the
			// reservation, the seats and the carriage for null before using them.
			previousReservation = state.transportReservation();
			previousSelectedCarriageId = state.selectedCarriageId();
			previousSelectedSeats = state.selectedSeats();
			this.seatsParameter = seatParameters;
			this.newSelectedCarriageId = newSelectedCarriageId;
			this.newSelectedSeats = newSelectedSeats;
			// The new reservation uses the seats parameter's arrival location, the new carriage
			// and the values of newSelectedSeats; the Integer keys are not sent.
			reservationParameter = TransportReservationParameter.create(
					seatParameters.getArrivalLocation(),
					newSelectedCarriageId,
					newSelectedSeats.values());
		}

		public TransportReservationParameter createPreviousReservationParameter() {
			// Returns null when the previous seats are empty or the previous carriage is null, for
			// example on a first selection. ReserveSeatsLink then makes no request, and the Output
			// gets a null reservation and an empty seat map.
			return !CollectionUtils.isEmpty(previousSelectedSeats) && previousSelectedCarriageId != null ?
					TransportReservationParameter.create(
							reservationParameter.arrivalLocation(),
							previousSelectedCarriageId,
							previousSelectedSeats.values()) :
					null;
		}
	}

	public static class Output {
		public final TransportReservation reservation;
		public final String selectedCarriageId;
		public final Map<Integer, String> selectedSeats;
		public final TransportSeats transportSeats;
		/**
		 * If null, everything went well.
		 */
		public final List<ApiError> errors;

		public Output(
				TransportReservation reservation,
				String selectedCarriageId,
				Map<Integer, String> selectedSeats,
				TransportSeats transportSeats,
				List<ApiError> errors) {
			this.reservation = reservation;
			this.selectedCarriageId = selectedCarriageId;
			this.selectedSeats = selectedSeats;
			this.transportSeats = transportSeats;
			this.errors = errors;
		}

		/**
		 * True only on the early-exit path. The fallback path always passes the mErrors list, even
		 * when it is empty, so it reports false.
		 */
		public boolean wasSuccessful() {
			return errors == null;
		}
	}

	/**
	 * Shared by the new-reservation and previous-reservation steps. A null parameter produces no
	 * request and a null success.
	 */
	private class ReserveSeatsLink extends RxLink<TransportReservationParameter, TransportReservation> {
		final String mTransportToken;

		ReserveSeatsLink(String transportToken) {
			mTransportToken = transportToken;
		}

		@Override
		protected Single<TransportReservation> createObservable(TransportReservationParameter input) throws Exception {
			return input == null ? null : mService.createTransportReservation(mTransportToken, input);
		}

		@Override
		protected boolean isCallCancelable() {
			// Not cancelable, so a reservation created after a cancel still reaches onCanceled.
			return false;
		}

		@Override
		protected void onCanceled(TransportReservation reservation, Throwable error) {
			super.onCanceled(reservation, error);
			// If no reservation was made, the dependent starts right away. Otherwise the
			// reservation just made is deleted first, with delete errors ignored by
			// onErrorComplete, and the dependent starts on the main thread once that delete ends.
			if (reservation == null) {
				startDependentFlow();
			} else {
				mService.deleteTransportReservation(mTransportToken, reservation.softLockToken())
						.onErrorComplete()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(() -> startDependentFlow());
			}
		}

		@Override
		protected boolean handleError(Throwable error) {
			// A failed reservation is recorded and passed on as null. On the new-reservation step
			// this lets the chain fall back to recreating the previous reservation.
			appendErrors(error);
			return true;
		}
	}
}
