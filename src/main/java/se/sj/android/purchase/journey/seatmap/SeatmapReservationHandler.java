/*
 * Loads seat maps and keeps a seat reservation for one transport segment of a journey, writing
 * results into the shared OptionsState.seatmap and reporting them through Callback. setData must
 * run before load, and load does nothing until start has been called. When the state has no
 * selected seats yet, loadSelectedSeats fetches the seats, reserves them, then calls
 * loadRemainingSeats; otherwise load re-reserves the current selection and loads the other
 * carriages. In-flight work is tracked in one disposable for the selected-seats load, one for the
 * reservation and one per carriage, and stop cancels only the loads while destroy,
 * prepareForFinish and clearSeats also cancel the reservation.
 */
package se.sj.android.purchase.journey.seatmap;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.melsanor.apputils.common.collect.ImmutableBiMap;
import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;
import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import se.sj.android.api.ApiException;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.api.objects.SJAPICarriage;
import se.sj.android.api.objects.SJAPIPriceInformation;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportReservationParameter;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.TransportSeatsParameter;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.journey.options.OptionsState;
import se.sj.android.util.Failure;
import se.sj.android.util.Preconditions;
import se.sj.android.util.RxUtils;
import se.sj.android.util.Success;
import se.sj.android.util.rxjava.Retry;

import timber.log.Timber;

public class SeatmapReservationHandler {
    private final TransportsApiService mService;

    final Callback mCallback;

    /**
     * Shared with the owner; the handler both reads the selection from seatmap and replaces
     * seatmap or its reservation with new values.
     */
    final OptionsState mState;
    /**
     * Non-null only while loadSelectedSeats has a request in flight; it doubles as the guard
     * against a second request and is reset in doFinally.
     */
    Disposable mSelectedSeatsDisposable;
    /**
     * Pending per-carriage seat requests keyed by carriage id; entries are removed on the main
     * thread when a request finishes.
     */
    final Map<String, Disposable> mTransportSeatsCalls = new ArrayMap<>();
    private JourneyDetails mJourneyDetails;
    private ServiceGroupElementKey mServiceGroupElementKey;
    /**
     * Non-null while a reservation chain runs, so at most one chain is active; reset in doOnEvent
     * before the result is handled.
     */
    private Disposable mReserveSeatsDisposable;
    /**
     * createSeatsParameter reads this list, so setData must be called before any request is built.
     */
    List<Traveller> travellers;
    /**
     * Set by start and cleared by stop; load checks it before starting any request.
     */
    private boolean mIsStarted;

    public SeatmapReservationHandler(TransportsApiService service, OptionsState state, Callback callback) {
        mService = service;
        mState = state;
        mCallback = callback;
    }

    /**
     * Stores the inputs every request is built from; load returns early until the journey details
     * are set.
     */
    public void setData(JourneyDetails details, ServiceGroupElementKey itemKey, List<Traveller> travellers) {
        this.travellers = travellers;
        mJourneyDetails = details;
        mServiceGroupElementKey = itemKey;
    }

    /**
     * Cancels all requests, asks the server to delete the current soft lock without waiting for
     * it, and clears the seats in the state right away.
     */
    public void clearSeats() {
        cancelAllRequests();
        TransportReservation reservation = mState.seatmap.transportReservation();
        if (reservation != null) {
            mService.deleteTransportReservation(getTransport().getTransportToken(), reservation.softLockToken())
                    .subscribe(Functions.emptyAction(), ErrorUtils::onRxError);
        }
        mState.seatmap = mState.seatmap.clearSeats();
    }

    public void start() {
        mIsStarted = true;
    }

    /**
     * Unlike cancelAllRequests this leaves mReserveSeatsDisposable running, so a pending
     * reservation still completes and reports through the callback.
     */
    public void stop() {
        mIsStarted = false;
        Observable.fromIterable(mTransportSeatsCalls.values())
                .forEach(disposable -> ApiUtils.cancel(disposable));
        // Disposed calls never reach the doOnEvent that removes them, so the map is cleared here
        // by hand.
        mTransportSeatsCalls.clear();
        ApiUtils.cancel(mSelectedSeatsDisposable);
        // Nulling the field reopens the guard in loadSelectedSeats for the next load.
        mSelectedSeatsDisposable = null;
    }

    public void destroy() {
        cancelAllRequests();
    }

    public void prepareForFinish() {
        cancelAllRequests();
    }

    /**
     * Shared by clearSeats, destroy and prepareForFinish; it cancels every tracked request,
     * including the reservation.
     */
    private void cancelAllRequests() {
        Observable.fromIterable(mTransportSeatsCalls.values())
                .forEach(disposable -> ApiUtils.cancel(disposable));
        mTransportSeatsCalls.clear();
        mReserveSeatsDisposable = ApiUtils.cancel(mReserveSeatsDisposable);
        ApiUtils.cancel(mSelectedSeatsDisposable);
        mSelectedSeatsDisposable = null;
    }

    public void load() {
        if (mJourneyDetails == null || getTransport() == null || !mIsStarted) {
            return;
        }

        // A null map means the selection was never loaded (isLoaded reads it the same way), while
        // an empty map means it was loaded with no seats.
        ImmutableMap<Integer, String> selectedSeats = mState.seatmap.selectedSeats();
        if (selectedSeats == null) {
            loadSelectedSeats();
        } else {
            // Passing no previous carriage or seats means that if this reservation fails, the
            // result carries empty seats rather than restoring an older choice.
            if (!selectedSeats.isEmpty()) {
                // Try to reserve in the background
                reserveSeats(null, null, mState.seatmap.transportReservation(), mState.seatmap.selectedCarriageIdOrFail(), selectedSeats);
            }
            loadRemainingSeats();
        }
    }

    /**
     * Builds one consumer category id per traveller, in traveller order with duplicates kept, so
     * two adults give a two-element list; a null carriageId asks for no specific carriage.
     */
    private TransportSeatsParameter createSeatsParameter(@Nullable String carriageId) {
        List<String> consumerCategories = new ArrayList<>(travellers.size());
        for (Traveller traveller : travellers) {
            consumerCategories.add(traveller.getConsumerCategory().getConsumerCategory().getId());
        }
        return new TransportSeatsParameter(getTransport().getTransportToken(), // transportToken
                carriageId, // carriageId
                ImmutableList.copyOf(consumerCategories), // consumerCategoryIds
                getArrivalLocation(), // arrivalLocation
                getPriceInformation().getSalesCategory().getClassType(), // salesClass
                mState.seatmap.characteristicId(), // seatCharacteristicId
                null); // defaultConsumerCategoryId
    }

    private SJAPIPriceInformation getPriceInformation() {
        return mJourneyDetails.getSelectedPriceInformationForItinerary(mServiceGroupElementKey.getItemId());
    }

    private Transport getTransport() {
        return mJourneyDetails.segmentDetails.get(mServiceGroupElementKey).transport();
    }

    private RequiredBasicObject getArrivalLocation() {
        return mJourneyDetails.journey.getSegment(mServiceGroupElementKey).getArrivalLocation();
    }

    /**
     * Load the selected seat for this itemKey/transport
     */
    private void loadSelectedSeats() {
        if (mSelectedSeatsDisposable != null) {
            return;
        }

        TransportSeatsParameter seatsParameter = createSeatsParameter(null);

        // Fetches seats, then creates a reservation for the seats returned and pairs both; the
        // handler passed to RxUtils.suppressDisposeSingle deletes the soft lock of a reservation
        // that arrives after disposal.
        mSelectedSeatsDisposable = mService.getTransportSeats(seatsParameter)
                .flatMap(transportSeats -> mService
                        .createTransportReservation(
                                seatsParameter.getTransportToken(),
                                TransportReservationParameter.create(
                                        seatsParameter.getArrivalLocation(),
                                        transportSeats))
                        .observeOn(EnsureMainThreadScheduler.INSTANCE)
                        .compose(RxUtils.suppressDisposeSingle(
                                transportReservation -> RxUtils.fireAndForget(
                                        mService.deleteTransportReservation(
                                                seatsParameter.getTransportToken(),
                                                transportReservation.softLockToken()), ErrorUtils::onRxError), ErrorUtils::onRxError))
                        .map(reservation -> new Pair<>(transportSeats, reservation)))
                .compose(upstream ->
                        Retry.retry(upstream.toObservable(),
                                3,
                                null, Schedulers.computation(),
                                e -> e instanceof IOException && !(e instanceof ApiException))
                                .firstOrError()
                )
                .doFinally(() -> mSelectedSeatsDisposable = null)
                .subscribe(
                        transportSeatsAndReservation -> {
                            // Keys are counted only over selected seats: seats "11" unselected,
                            // "12" and "13" selected give {0: "12", 1: "13"}.
                            Map<Integer, String> seats;

                            // Might be null
                            if (transportSeatsAndReservation.second == null) {
                                seats = Collections.emptyMap();
                            } else {
                                seats = new ArrayMap<>(travellers.size());
                                int i = 0;
                                for (TransportSeats.Seat seat : transportSeatsAndReservation.first.getSeats()) {
                                    if (seat.isSelected()) {
                                        seats.put(i++, seat.getPlacementNumber());
                                    }
                                }
                                // A single entry is copied into a singleton map.
                                if (seats.size() == 1) {
                                    seats = Collections.singletonMap(seats.keySet().iterator().next(), seats.values().iterator().next());
                                }
                            }
                            // The reservation is stored before the callbacks fire, and both
                            // callbacks use the seats' own id as the carriage id.
                            mState.setTransportReservation(transportSeatsAndReservation.second);
                            mCallback.onSeatmapSelectedSeatsLoaded(transportSeatsAndReservation.first.getId(), seats);
                            mCallback.onSeatsLoaded(transportSeatsAndReservation.first.getId(), transportSeatsAndReservation.first.getSeats());

                            // loadRemainingSeats skips carriages already present in
                            // availableSeats.
                            loadRemainingSeats();
                        },
                        e -> {
                            // A non-null but empty characteristics id together with this error
                            // code reports the Midja-specific callback and skips error logging.
                            if (mState.getCharacteristicsId() != null
                                    && mState.getCharacteristicsId().length() == 0
                                    && e instanceof ApiException
                                    && (((ApiException) e).hasErrorCode("SEATMAP_NO_SEATS_AVAILABLE_IN_CARRIAGE")
                            )) {
                                // no Midja seat available
                                mCallback.onSeatmapGetingMidjaFullyBooked();
                                return;
                            }
                            // Any other failure is logged and reported with a null carriage id.
                            ErrorUtils.onRxError(e);
                            mCallback.onSeatmapSeatsLoadError(e, null);
                        });
    }

    /**
     * Reservers seats. Loads the reservation and {@link TransportSeats} for {@code selectedCarriageId}.
     */
    public void reserveSeats(@Nullable String previousCarriageId, @Nullable Map<Integer, String> previousSeats, @Nullable TransportReservation previousReservation, String selectedCarriageId, Map<Integer, String> selectedSeats) {
        // The guard field is read and written without locks, so both the call and the result
        // handling stay on the main thread.
        ThreadUtils.ensureMainThread();

        // A call made while a chain runs is dropped; the newer selection is picked up when the
        // running chain compares its seats with the state on completion.
        if (mReserveSeatsDisposable != null) {
            return;
        }

        String token = getTransport().getTransportToken();

        TransportSeatsParameter seatsParameter = createSeatsParameter(selectedCarriageId);
        // Reserves the placement numbers in the map's values; its keys are not sent.
        TransportReservationParameter reservationParameter = TransportReservationParameter.create(
                getArrivalLocation(),
                selectedCarriageId,
                selectedSeats.values());

        // Deletes the previous soft lock when one is given (a null previous reservation makes the
        // Maybe empty), ignores API errors from that delete, then reserves the new seats. If that
        // fails, it fetches the selected carriage's seats and tries to re-reserve the previous
        // seats, returning that reservation, the fetched seats and the API errors. If there is
        // nothing to restore or restoring fails, the result has no reservation and empty seats.
        // Any other error returns the previous reservation and seats with no errors.
        mReserveSeatsDisposable = Maybe.fromCallable(() -> previousReservation)
                .flatMapCompletable(transportReservation -> mService.deleteTransportReservation(token, transportReservation.softLockToken()))
                .onErrorComplete(e -> e instanceof ApiException) // API errors from deleting the previous reservation are ignored
                .andThen(mService
                        .createTransportReservation(token, reservationParameter)
                        .map(reservation -> new ReserveSeatmapResult(
                                reservation,
                                selectedCarriageId,
                                selectedSeats,
                                null,
                                null))
                        .onErrorResumeNext(e -> mService.getTransportSeats(seatsParameter)
                                .compose(RxUtils.wrapInResult())
                                .flatMap(transportSeatsResult -> Maybe.fromCallable(() -> {
                                            // Restoring needs both a previous carriage and a
                                            // non-empty seat map; returning null empties the
                                            // Maybe, which leads to the toSingle default.
                                            if (previousSeats != null && !previousSeats.isEmpty() && previousCarriageId != null) {
                                                return TransportReservationParameter.create(
                                                        reservationParameter.arrivalLocation(),
                                                        previousCarriageId,
                                                        previousSeats.values());
                                            }
                                            return null;
                                        })
                                        .flatMapSingleElement(previousSeatsParameter -> mService.createTransportReservation(token, previousSeatsParameter)
                                                .map((previousReservationResult) -> new ReserveSeatmapResult(
                                                        previousReservationResult,
                                                        previousCarriageId,
                                                        Preconditions.requireNotNull(previousSeats),
                                                        transportSeatsResult instanceof Success ? (TransportSeats) ((Success) transportSeatsResult).getValue() : null,
                                                        ErrorUtils.getApiErrors(e, transportSeatsResult instanceof Failure ? ((Failure) transportSeatsResult).getError() : null)
                                                ))
                                        )
                                        .to(RxUtils.toSingle(() -> new ReserveSeatmapResult(
                                                null,
                                                null,
                                                ImmutableMap.of(),
                                                transportSeatsResult instanceof Success ? (TransportSeats) ((Success) transportSeatsResult).getValue() : null,
                                                ErrorUtils.getApiErrors(e, transportSeatsResult instanceof Failure ? ((Failure) transportSeatsResult).getError() : null)))
                                        )
                                        .onErrorReturn(e2 -> new ReserveSeatmapResult(
                                                null,
                                                null,
                                                ImmutableMap.of(),
                                                transportSeatsResult instanceof Success ? (TransportSeats) ((Success) transportSeatsResult).getValue() : null,
                                                ErrorUtils.getApiErrors(e, transportSeatsResult instanceof Failure ? ((Failure) transportSeatsResult).getError() : null)))
                        )))
                .onErrorReturn(e -> new ReserveSeatmapResult(
                        previousReservation,
                        previousCarriageId,
                        previousSeats == null ? ImmutableMap.of() : previousSeats,
                        null,
                        ImmutableList.of()))
                .observeOn(EnsureMainThreadScheduler.INSTANCE)
                .doOnEvent((result, e) -> mReserveSeatsDisposable = null)
                .subscribe(result -> {
                    // doOnEvent has already cleared mReserveSeatsDisposable at this point, so the
                    // recursive call below passes the guard.
                    String newSelectedCarriageId = mState.seatmap.selectedCarriageId();
                    ImmutableBiMap<Integer, String> newSelectedSeats = mState.seatmap.selectedSeats();

                    // Example: seat "12" in carriage "3" is being reserved when the user picks
                    // "14"; the state now holds {0: "14"}, so the call repeats with "12" and its
                    // reservation as the previous values, which deletes that lock and reserves
                    // "14". When nothing was reserved, the result's carriage id is null and the
                    // earlier previous values are passed on.
                    if ((Objects.equals(newSelectedSeats, selectedSeats) && selectedCarriageId.equals(newSelectedCarriageId))
                            || newSelectedSeats == null || newSelectedCarriageId == null) {
                        // The selection of seats hasn't changed, or the user
                        // hasn't selected any seats, so we are done reserving
                        mCallback.onSeatmapSeatsReserved(result);
                    } else {
                        // The selected seats has changed so we need to reserve again
                        reserveSeats(result.selectedCarriageId != null ? result.selectedCarriageId : previousCarriageId, result.selectedCarriageId == null ? previousSeats : result.selectedSeats, result.reservation, newSelectedCarriageId, newSelectedSeats);
                    }
                }, ErrorUtils::onRxError);
    }

    /**
     * Carriages already in availableSeats are skipped, and carriages whose class types lack the
     * ticket's sales class get an empty list with no request.
     */
    void loadRemainingSeats() {
        // Load all other carriages which have same class type as currently selected reservation
        String salesClass = getPriceInformation().getSalesCategory().getClassType();
        for (SJAPICarriage carriage : getTransport().getCarriages()) {
            if (mState.seatmap.availableSeats().get(carriage.getId()) != null) {
                continue;
            }

            if (carriage.getClassTypes().contains(salesClass)) {
                loadSeatsForCarriage(carriage);
            } else {
                // This carriage has different class type so post empty list
                mCallback.onSeatsLoaded(carriage.getId(), Collections.emptyList());
            }
        }
    }

    /**
     * Each request is registered under the carriage id and removed when it finishes; on any error
     * the callback still receives an empty list for that carriage.
     */
    private void loadSeatsForCarriage(SJAPICarriage carriage) {
        Single<TransportSeats> seatsCall = mService.getTransportSeats(createSeatsParameter(carriage.getId()));
        mTransportSeatsCalls.put(carriage.getId(), seatsCall
                .observeOn(EnsureMainThreadScheduler.INSTANCE)
                .doOnEvent((seats, e) -> mTransportSeatsCalls.remove(carriage.getId()))
                .doOnError(e -> {
                    // This error code is neither logged nor reported, but it still leads to the
                    // empty list below.
                    if (!ErrorUtils.hasAnyErrorCode(e,
                            "BOOKING_CORRECT_CARRIAGE_SEAT_CHARACTERISTICS_NOT_AVAILABLE")) {
                        Timber.e(e, "Failed to load seats for carriage %s", carriage.getId());
                        ErrorUtils.onRxError(e);
                    }
                })
                .subscribe(seats -> mCallback.onSeatsLoaded(seats.getId(), seats.getSeats()), e -> mCallback.onSeatsLoaded(carriage.getId(), Collections.emptyList())));
    }

    /**
     * True once a selection, even an empty one, has been stored in the state.
     */
    public boolean isLoaded() {
        return mState.seatmap.selectedSeats() != null;
    }

    public void clearFully() {
        clearSeats();
    }

    /**
     * Receives every load, error and reservation result; the handler keeps no seat data itself
     * beyond the shared state.
     */
    public interface Callback {
        void onSeatmapGetingMidjaFullyBooked();

        void onSeatmapSeatsLoadError(Throwable e, @Nullable String carriageId);

        void onSeatmapSeatsReserved(ReserveSeatmapResult result);

        void onSeatmapSelectedSeatsLoaded(String carriageId, Map<Integer, String> seats);

        void onSeatsLoaded(String id, List<TransportSeats.Seat> seats);
    }
}
