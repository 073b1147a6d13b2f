/*
 * Books one or more journeys as a chain of five links that share the failure set, the created
 * reservations and the last journey's cart token held in fields. A parallel batch fetches missing
 * options placements and reserves picked seats, and a check then undoes every created reservation
 * if any seat failed. A serial batch books each journey into one JourneyBookingResult, publishing
 * progress per journey. A second check drops the order when seat errors came back from booking,
 * and a final parallel batch fills in payment order, payment rules and order. Failure or
 * cancellation in the later links unlocks the cart token through deleteOrder.
 */
package se.sj.android.api.flows;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;
import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import se.sj.android.SJApplication;
import se.sj.android.api.ApiException;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.objects.SJAPIJourneyBooking;
import se.sj.android.api.objects.SJAPIOrder;
import se.sj.android.api.objects.SJAPITimetableJourney;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportReservationParameter;
import se.sj.android.api.parameters.BookingParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.flows.Chain;
import se.sj.android.flows.ParallelBatchLink;
import se.sj.android.flows.ProgressableFlow;
import se.sj.android.flows.SerialBatchLink;
import se.sj.android.flows.SingleLink;
import se.sj.android.flows.SyncLink;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.SegmentDetails;
import se.sj.android.purchase.journey.seatmap.SeatmapState;
import se.sj.android.util.Preconditions;
import se.sj.android.util.RxUtils;

/**
 * All book operations. Do not make any book requests outside this class other than for when cancelling the order on the payment flow.<br><br>
 * <p>
 * The first flow step fetches the options placements for all journeys and reserves any selected seats.
 * If any seat reservation failed, the created reservations are deleted and the flow fails.
 * <p>
 * After that each journey is booked, and the payment order, payment rules and order are fetched
 * into the resulting {@link JourneyBookingResult}.
 *
 * @see JourneyBookingResult
 */
public class BookFlow extends ProgressableFlow<BookFlowParameter, BookFlow.Progress, JourneyBookingResult> {

    /**
     * Keys of segments whose seat reservation or booking failed with a seat error; filled by
     * several links and checked by both SyncLinks, so one failure stops the whole flow.
     */
    final Set<ServiceGroupElementKey> mFailedSeatBookings = Collections.newSetFromMap(new ArrayMap<>());
    /**
     * Only the first seat failure is kept, as the cause of SeatReservationsFailedException.
     */
    Throwable mFirstFailedSeatReservation;
    /**
     * Reservations made in the first batch, keyed by transport token, so they can all be deleted
     * if any other seat fails.
     */
    final Map<String, TransportReservation> mCreatedReservations = new ArrayMap<>();
    /**
     * Set while the booking links are added, so it ends up holding the last journey's cart token;
     * deleteOrder uses it when the booking result has none, then clears it.
     */
    String mJourneyCartToken = null;


    final TravelsApiService mTravelsService;
    final OrdersApiService mOrdersService;
    final PaymentApiService mPaymentService;
    final TransportsApiService mTransportsService;

    public BookFlow(Context context) {
        super(context);
        mTravelsService = SJApplication.getTravelsApiService(context);
        mOrdersService = SJApplication.getOrdersApiService(context);
        mPaymentService = SJApplication.getPaymentApiService(context);
        mTransportsService = SJApplication.getTransportsApiService(context);
    }

    /**
     * Unlocking is fire-and-forget with errors sent to ErrorUtils; a null token does nothing.
     */
    void deleteOrder(String cartToken) {
        if (cartToken != null) {
            RxUtils.fireAndForget(mOrdersService.unlockCartToken(cartToken, false), ErrorUtils::onRxError);
        }
    }

    /**
     * Unlocks the order's cart token on the API side, falling back to the last journey's cart token.
     */
    void deleteOrder(JourneyBookingResult bookingResult) {
        // For example, with a result whose cart token is null and journeys ending with cart token
        // T, T is unlocked.
        String cartToken = null;
        if (bookingResult != null && bookingResult.getCartToken() != null) {
            cartToken = bookingResult.getCartToken();
        } else {
            cartToken = mJourneyCartToken;
        }
        deleteOrder(cartToken);
        mJourneyCartToken = null;
    }

    @Override
    protected Chain<JourneyBookingResult> createChain(BookFlowParameter flowParameter) {
        // Fail fast.
        // No reasonable usage should trigger this.
        // We can't go on if a journey is empty
        for (JourneyDetails journey : flowParameter.journeys) {
            // Every journey must be non-empty, so the flow fails here before any request is sent.
            Preconditions.checkArgument(!journey.isEmpty());
        }

        // Chain setup
        return new Chain<BookFlowParameter>(flowParameter)
                // Fetch the options placements and reserve selected seats for each journey
                .link(new ParallelBatchLink<BookFlowParameter, BookFlowParameter>() {
                    @Override
                    protected void addLinks(BookFlowParameter input) {
                        // Both steps are added for every journey into the same parallel batch, so
                        // placement fetches and seat reservations run side by side.
                        for (JourneyDetails journey : input.journeys) {
                            addOptionsPlacementsFlow(journey);
                            reserveSeatsIfNeeded(journey);
                        }
                    }

                    @Override
                    protected BookFlowParameter getOutput() {
                        // The batch passes on the same parameter, whose journeys were updated in
                        // place by the links.
                        return flowParameter;
                    }


                    @Override
                    protected void onSuccess(BookFlowParameter result) {
                        super.onSuccess(result);
                        // Reports zero booked journeys out of the total once seats and placements
                        // are ready.
                        publishProgress(new Progress(flowParameter.journeys.size(), 0));
                    }

                    private void addOptionsPlacementsFlow(JourneyDetails journey) {
                        if (journey == null) {
                            return;
                        }
                        // Journeys that already carry options placements are skipped, so a rerun
                        // does not fetch them again.
                        if (journey.hasOptionsPlacements) {
                            return; // Already fetched
                        }

                        add(new SingleLink<>(SJApplication.getPurchaseRepository(context)
                                .fetchAllOptionsPlacements(journey)
                                .doOnSuccess(journey::setOptionsPlacements)));
                    }

                    private void reserveSeatsIfNeeded(JourneyDetails journeyDetails) {
                        if (journeyDetails == null) {
                            return;
                        }
                        for (Map.Entry<ServiceGroupElementKey, SegmentDetails> entry : journeyDetails.segmentDetails.entrySet()) {
                            reserveSeatsIfNeeded(journeyDetails, entry.getKey(), entry.getValue());
                        }
                    }

                    private void reserveSeatsIfNeeded(JourneyDetails journeyDetails, ServiceGroupElementKey key,
                            SegmentDetails segmentDetails) {
                        SeatmapState seatmapState = segmentDetails.seatmapState();
                        Transport transport = segmentDetails.transport();
                        // A segment is only reserved when it has a seatmap with picked seats, a
                        // transport, and no reservation yet.
                        if (seatmapState == null || seatmapState.transportReservation() != null || seatmapState.selectedSeats() == null ||
                                seatmapState.selectedSeats().isEmpty() || transport == null) {
                            return;
                        }
                        SJAPITimetableJourney.Segment segment = journeyDetails.journey.getSegment(key);
                        add(new SingleLink<BookFlowParameter, TransportReservation>(ignored -> {
                            // The reservation uses the segment's arrival location, the picked
                            // carriage and the picked seat values, all read when the call is
                            // built.
                            TransportReservationParameter param = TransportReservationParameter
                                    .create(segment.getArrivalLocation(),
                                            segmentDetails.seatmapStateOrFail().selectedCarriageIdOrFail(),
                                            segmentDetails.seatmapStateOrFail().selectedSeatsOrFail().getValues());
                            return mTransportsService.createTransportReservation(segmentDetails.transportOrFail().getTransportToken(), param);
                        }) {
                            @Override
                            public void onSuccess(TransportReservation reservation) {
                                super.onSuccess(reservation);
                                // The segment details are replaced with a copy whose seatmap holds
                                // the reservation, which makes the guard above skip this segment
                                // on a later run.
                                mCreatedReservations.put(segmentDetails.transportOrFail().getTransportToken(), reservation);
                                journeyDetails.segmentDetails.put(key, segmentDetails.toBuilder()
                                        .seatmapState(segmentDetails.seatmapStateOrFail().withTransportReservation(reservation))
                                        .build());
                            }

                            @Override
                            protected boolean handleError(Throwable throwable) {
                                // API errors are recorded as failed seats and reported as handled,
                                // leaving the next link to fail the flow; other errors take the
                                // default handling.
                                if (throwable instanceof ApiException) {
                                    if (mFirstFailedSeatReservation == null) {
                                        mFirstFailedSeatReservation = throwable;
                                    }
                                    mFailedSeatBookings.add(key);
                                    return true;
                                }
                                return super.handleError(throwable);
                            }

                            @Override
                            protected void onCanceled(TransportReservation result, Throwable error) {
                                super.onCanceled(result, error);
                                // A reservation that came back after cancellation is deleted again
                                // with its soft-lock token, so no seat stays held.
                                if (result != null) {
                                    mTransportsService.deleteTransportReservation(transport.getTransportToken(), result.softLockToken())
                                            .subscribe(Functions.emptyAction(), ErrorUtils::onRxError);
                                }
                            }

                            @Override
                            protected boolean isCallCancelable() {
                                return false;
                            }
                        });
                    }
                })
                // Check if seats succeeded
                .link(new SyncLink<BookFlowParameter, BookFlowParameter>() {
                    @Override
                    public BookFlowParameter sync(BookFlowParameter input) throws Exception {
                        // With any failed seat, every reservation that did succeed is deleted
                        // before the flow fails, so the user holds no partial set of seats.
                        if (!mFailedSeatBookings.isEmpty()) {
                            for (Map.Entry<String, TransportReservation> entry: mCreatedReservations.entrySet()) {
                                mTransportsService.deleteTransportReservation(entry.getKey(), entry.getValue().softLockToken())
                                        .subscribe(Functions.emptyAction(), ErrorUtils::onRxError);
                            }
                            throw new SeatReservationsFailedException(mFirstFailedSeatReservation, mFailedSeatBookings);
                        }
                        return input;
                    }
                })
                // Save all journey bookings
                .link(new SerialBatchLink<BookFlowParameter, JourneyBookingResult>() {
                    // Count of booked journeys, raised before each progress report.
                    int mBooked = 0;
                    // Shared result for all journeys; set to null once the order is deleted after
                    // a cancellation, which turns the later calls and updates into no-ops.
                    JourneyBookingResult mBookingResult = new JourneyBookingResult();

                    @Override
                    protected void addLinks(BookFlowParameter input) {
                        for (JourneyDetails journey : input.journeys) {
                            addBookLink(journey);
                        }
                    }

                    private void addBookLink(JourneyDetails journey) {
                        // Runs while links are added, so after the loop this holds the last
                        // journey's cart token.
                        mJourneyCartToken = journey.getCartToken();
                        add(new SingleLink<BookFlowParameter, SJAPIJourneyBooking>() {
                            @Override
                            protected Single<SJAPIJourneyBooking> createCall(BookFlowParameter input) throws Exception {
                                // After the order was deleted on cancellation, no further booking
                                // is made.
                                if (mBookingResult == null) {
                                    return null;
                                }
                                return mTravelsService.createBooking(createBookingParam(mBookingResult.getCartToken(), journey));
                            }

                            @Override
                            public void onSuccess(SJAPIJourneyBooking result) {
                                super.onSuccess(result);
                                onBody(result);
                            }

                            private void onBody(SJAPIJourneyBooking result) {
                                if (mBookingResult == null) {
                                    return;
                                }
                                // For example, with 3 journeys the second booking publishes
                                // Progress(3, 2), and only the third makes isComplete true.
                                publishProgress(new Progress(flowParameter.journeys.size(), ++mBooked));
                                mBookingResult.addJourneyBooking(journey, result);
                            }

                            @Override
                            protected boolean handleError(Throwable throwable) {
                                // These booking error codes count as seat failures, so they are
                                // collected for the next link instead of failing this one.
                                if (ErrorUtils.hasAnyErrorCode(throwable, "SEAT_OCCUPIED",
                                        "BOOKING_CORRECT_CARRIAGE_WRONGFULLY_SEAT", "BOOKING_NO_VACANCIES")) {
                                    if (mFirstFailedSeatReservation == null) {
                                        mFirstFailedSeatReservation = throwable;
                                    }
                                    addFailedSeatReservations(journey);
                                    return true;
                                }
                                // Any other error unlocks the order built so far, or the last
                                // journey's cart token, before the default handling.
                                deleteOrder(mBookingResult);
                                return super.handleError(throwable);
                            }

                            private void addFailedSeatReservations(JourneyDetails journey) {
                                for (Map.Entry<ServiceGroupElementKey, SegmentDetails> entry : journey.segmentDetails.entrySet()) {
                                    // Only segments with a picked placement are marked as failed,
                                    // since the error names no segment.
                                    if (entry.getValue().hasPickedPlacement()) {
                                        mFailedSeatBookings.add(entry.getKey());
                                    }
                                }
                            }

                            // Deletes the order and clears the result, so later links see no
                            // result.
                            private void deleteBooking() {
                                deleteOrder(mBookingResult);
                                mBookingResult = null;
                            }

                            @Override
                            protected void onCanceled(SJAPIJourneyBooking result, Throwable error) {
                                super.onCanceled(result, error);
                                // A booking that still arrived after cancellation is added first
                                // so its order is deleted with the rest.
                                if (result != null) {
                                    // Add the booking to the result so that its order gets deleted as well.
                                    onBody(result);

                                    deleteBooking();
                                }
                            }

                            @Override
                            protected boolean isCallCancelable() {
                                return false;
                            }
                        });
                    }

                    private BookingParameter createBookingParam(String cartToken, JourneyDetails journey) {
                        String loyaltyCardNumber = null;
                        // A points price needs the user's loyalty card number; without one the
                        // booking stops with an AssertionError.
                        if (journey.hasPointsPrice()) {
                            loyaltyCardNumber = SJApplication.getAccountManager(context).getLoyaltyCardNumber();
                            if (loyaltyCardNumber == null) {
                                throw new AssertionError("The user has no loyalty card");
                            }
                        }

                        // The journey's own cart token wins; otherwise the token of the result
                        // built so far is used, which groups later journeys into one order.
                        BookingParameter bookingParameter = new BookingParameter(journey.getSelectedPricingTokens(), loyaltyCardNumber,
                                journey.getOptionsParameters(),
                                journey.getCartToken() != null ? journey.getCartToken() : cartToken,
                                journey.getPlacements());

                        return bookingParameter;
                    }

                    @Override
                    protected JourneyBookingResult getOutput() {
                        // This is null when the order was deleted during a cancellation.
                        return mBookingResult;
                    }
                })
                .link(new SyncLink<JourneyBookingResult, JourneyBookingResult>() {
                    @Override
                    public JourneyBookingResult sync(JourneyBookingResult result) throws Exception {
                        // Seat errors from booking are turned into one failure here, after the
                        // order made so far is unlocked.
                        if (!mFailedSeatBookings.isEmpty()) {
                            deleteOrder(result);
                            throw new SeatReservationsFailedException(mFirstFailedSeatReservation, mFailedSeatBookings);
                        }
                        return result;
                    }
                })
                .link(new ParallelBatchLink<JourneyBookingResult, JourneyBookingResult>() {
                    JourneyBookingResult mBookingResult;

                    @Override
                    protected void addLinks(JourneyBookingResult input) {
                        // The result is kept in a field so the three calls below can fill it and
                        // deleteBooking can clear it.
                        mBookingResult = input;
                        // The payment order is moved onto the main thread before it is stored in
                        // the result.
                        add(new SingleLink<>(mPaymentService.getPaymentOrder(input.getCartToken())
                                .observeOn(EnsureMainThreadScheduler.INSTANCE)
                                .doOnSuccess(paymentOrder -> {
                                    // Each call checks the field because a failure or cancellation
                                    // may already have cleared it.
                                    if (mBookingResult != null) {
                                        mBookingResult.paymentOrder = paymentOrder;
                                    }
                                })));

                        add(new SingleLink<JourneyBookingResult, PaymentRules>(
                                mPaymentService.getPaymentRules(input.getCartToken())) {
                            @Override
                            public void onSuccess(PaymentRules result) {
                                super.onSuccess(result);
                                if (mBookingResult != null) {
                                    mBookingResult.paymentRules = result;
                                }
                            }
                        });

                        add(new SingleLink<JourneyBookingResult, SJAPIOrder>(
                                mOrdersService.getOrder(input.getCartToken())) {
                            @Override
                            public void onSuccess(SJAPIOrder result) {
                                super.onSuccess(result);
                                if (mBookingResult != null) {
                                    mBookingResult.order = result;
                                }
                            }
                        });
                    }

                    @Override
                    protected void onLinkFailed(Throwable error) {
                        // A failure in any of the three calls deletes the whole order.
                        super.onLinkFailed(error);
                        deleteBooking();
                    }

                    @Override
                    public void cancel() {
                        super.cancel();
                        // Cancelling also deletes the order, since it is already booked on the API
                        // side.
                        deleteBooking();
                    }

                    private void deleteBooking() {
                        deleteOrder(mBookingResult);
                        mBookingResult = null;
                    }

                    @Override
                    protected JourneyBookingResult getOutput() {
                        return mBookingResult;
                    }
                });
    }

    /**
     * Progress of the booking step; isComplete is true once every journey is booked.
     */
    public static class Progress {
        public final int totalJourneys;
        public final int bookedJourneys;

        public Progress(int total, int booked) {
            this.totalJourneys = total;
            this.bookedJourneys = booked;
        }

        public boolean isComplete() {
            return bookedJourneys == totalJourneys;
        }
    }

    /**
     * Carries the first seat error as its cause and the keys of all segments whose seats failed.
     */
    public static class SeatReservationsFailedException extends Exception {
        public final Set<ServiceGroupElementKey> failedSeatReservations;

        public SeatReservationsFailedException(Throwable firstFailedSeatReservation, Set<ServiceGroupElementKey> failedSeatReservations) {
            super(firstFailedSeatReservation);
            this.failedSeatReservations = failedSeatReservations;
        }
    }
}
