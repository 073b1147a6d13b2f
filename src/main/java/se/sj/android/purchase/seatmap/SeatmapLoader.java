/*
 * Loads the seat map for one journey segment and keeps the loaded and reserved seat data in the
 * shared OptionsState. A caller sets the data with setData, calls start, then load. The first load
 * fetches the saved seats and reservation; a later load re-reserves the seats already chosen. Both
 * paths then request seats for each remaining carriage. Results come back through Callback, and
 * stop or clearSeats cancels any request still tracked. Per-carriage JSON seat layouts and split
 * carriage bitmaps are cached as replaying observables, keyed by resource id, until clearFully.
 */
package se.sj.android.purchase.seatmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.support.v4.util.SparseArrayCompat;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.sj.android.SJApplication;
import se.sj.android.api.ApiError;
import se.sj.android.api.ApiException;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.ReserveSeatmapSeatsFlow;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Carriage;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.TransportSeatsParameter;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.options.OptionsState;
import se.sj.android.util.MathUtils;

import timber.log.Timber;

public class SeatmapLoader {

    final OptionsState mState;
    final Callback mCallback;

    /**
     * Receiver for every result of the loader. Errors from loading a single carriage are reported
     * through onSeatsLoaded with an empty list, not through onSeatmapSeatsLoadError.
     */
    public interface Callback {
        /** called when seatmap should be able to show the mSegmentKey's seats */
        void onSeatsLoaded(String carriageId, List<TransportSeats.Seat> seats);

        /** called when the seatmap's saved seats have been loaded */
        void onSeatmapSelectedSeatsLoaded(String carriageId, Map<Integer, String> selectedSeats);

        /** called when the seatmap's seats have been reserved */
        void onSeatmapSeatsReserved(ReserveSeatmapSeatsFlow.Output output);

        /** called when an error occured while loading seats */
        void onSeatmapSeatsLoadError(Throwable throwable, String carriageId);
    }

    /*package*/ final List<Call<TransportSeats>> mTransportSeatsCalls = new ArrayList<>();
    /*package*/ ReserveSeatmapSeatsFlow mReservationFlow;
    /*package*/ RetryLoadSelectedSeatsFlow mSelectedSeatsFlow;

    /**
     * Keyed by carriage drawable resource id, so carriage types that share an image also share one
     * decode.
     */
    private final SparseArrayCompat<Observable<Drawable>> mCarriageDrawables = new SparseArrayCompat<>(5);
    /**
     * Keyed by the raw JSON resource id of a carriage layout.
     */
    private final SparseArrayCompat<Observable<Seat>> mJsons = new SparseArrayCompat<>(5);

    private final Context mContext;
    private final TransportsApiService mService;

    /*package*/ List<Traveller> mTravellers;
    private JourneyDetails mJourneyDetails;

    private SegmentKey mSegmentKey;
    private boolean mIsStarted;

    public SeatmapLoader(Context context, OptionsState adapterState, Callback callback) {
        // The application context is kept so the loader does not hold on to a shorter-lived
        // context passed in by the caller.
        mContext = context.getApplicationContext();
        mService = new TransportsApiService(mContext);
        mState = adapterState;
        mCallback = callback;
    }

    /**
     * Must be called before load, because getTransport, getPriceInformation and
     * createSeatsParameter read these fields without null checks.
     */
    public void setData(JourneyDetails journeyDetails, SegmentKey segmentKey, List<Traveller> travellers) {
        mTravellers = travellers;
        mJourneyDetails = journeyDetails;
        mSegmentKey = segmentKey;
    }

    /** Unreserves any selected seats and resets state */
    public void clearSeats() {
        // Cancelling first means a response still in flight cannot write seats back into the state
        // after it has been cleared.
        cancelAllRequests();
        // The soft-lock token from the current reservation is sent with the delete, and the result
        // is ignored through a no-op callback.
        if (mState.seatmap.transportReservation != null) {
            // Unreserve seats
            mService.deleteTransportReservation(getTransport().transportToken, mState.seatmap.transportReservation.softLockToken)
                    .enqueue(ApiUtils.getNoopCallback());
        }

        mState.seatmap.clear();
    }

    public void start() {
        mIsStarted = true;
    }

    public void stop() {
        // With the flag cleared, load does nothing until start is called again.
        mIsStarted = false;
        cancelAllRequests();
    }

    /**
     * Unlike stop, this leaves mIsStarted unchanged.
     */
    public void prepareForFinish() {
        cancelAllRequests();
    }

    private void cancelAllRequests() {
        // The tracked calls are cancelled and the list emptied, so removals from later onComplete
        // callbacks have nothing left to remove.
        ApiUtils.cancel(mTransportSeatsCalls);
        mTransportSeatsCalls.clear();

        //noinspection ConstantConditions
        ApiUtils.cancel(mReservationFlow);
        mReservationFlow = null;

        //noinspection ConstantConditions
        ApiUtils.cancel(mSelectedSeatsFlow);
        mSelectedSeatsFlow = null;
    }

    public void load() {
        // Does nothing until setData has supplied a journey and a transport and start has been
        // called.
        if (mJourneyDetails == null || getTransport() == null || !mIsStarted) return;

        // A null selectedSeats means the saved seats have never been fetched. An empty map means
        // they were fetched and there was nothing to re-reserve.
        if (mState.seatmap.selectedSeats == null) {
            loadSelectedSeats();
        } else {
            if (!mState.seatmap.selectedSeats.isEmpty()) {
                reserveSeats(mState.seatmap.selectedCarriageId, mState.seatmap.selectedSeats);
            }
            loadRemainingSeats();
        }
    }

    private TransportSeatsParameter createSeatsParameter(String carriageId) {
        // Holds one consumer category per traveller, in traveller order.
        List<BasicObject> consumerCategories = new ArrayList<>(mTravellers.size());
        for (Traveller traveller : mTravellers) {
            consumerCategories.add(traveller.consumerCategory.consumerCategory);
        }

        // The carriage id is null when the saved seats are loaded, and the class type comes from
        // the price chosen for this segment's itinerary.
        return new TransportSeatsParameter(getTransport().transportToken,
                carriageId,
                consumerCategories,
                getArrivalLocation(),
                getPriceInformation().salesCategory.classType,
                mState.seatmap.characteristicId,
                null);
    }

    private JourneyPrices.PriceInformation getPriceInformation() {
        return mJourneyDetails.getSelectedPriceInformationForItinerary(mSegmentKey.itineraryId);
    }

    private Transport getTransport() {
        return mJourneyDetails.segmentDetails.get(mSegmentKey).transport;
    }

    private BasicObject getArrivalLocation() {
        return mJourneyDetails.journey.getSegment(mSegmentKey).arrivalLocation;
    }

    private void loadSelectedSeats() {
        // Only one selected-seats request runs at a time; repeated calls to load while it is
        // pending are ignored.
        if (mSelectedSeatsFlow != null) return;
        mSelectedSeatsFlow = new RetryLoadSelectedSeatsFlow(mContext);

        mSelectedSeatsFlow.start(createSeatsParameter(null),
                new ParsedCallback<Pair<TransportSeats, TransportReservation>>() {
                    @Override
                    protected void onComplete() {
                        super.onComplete();
                        // The field is cleared here so that a later load can start a new request.
                        mSelectedSeatsFlow = null;
                    }

                    @Override
                    public void onSuccess(Pair<TransportSeats, TransportReservation> body) {
                        super.onSuccess(body);

                        // Check for saved seats
                        Map<Integer, String> selectedSeats;
                        // Without a reservation, no seats count as saved, and an empty map marks
                        // the state as loaded with nothing selected.
                        if (body.second == null) {
                            selectedSeats = Collections.emptyMap();
                        } else {
                            // Keys are consecutive indexes in the order the selected seats appear.
                            // For example, seats "12" (selected), "13" (not selected) and "14"
                            // (selected) give {0: "12", 1: "14"}.
                            int selectedSeatIdx = 0;
                            selectedSeats = new ArrayMap<>(mTravellers.size());
                            for (TransportSeats.Seat seat : body.first.seats) {
                                if (seat.selected) {
                                    selectedSeats.put(selectedSeatIdx++, seat.placementNumber);
                                }
                            }

                            if (selectedSeats.size() == 1) {
                                // Replace with a single-entry map holding the same seat
                                selectedSeats = Collections.singletonMap(
                                        selectedSeats.keySet().iterator().next(),
                                        selectedSeats.values().iterator().next());
                            }
                        }
                        // The reservation is stored before the callbacks run, so receivers see the
                        // current reservation, including null.
                        mState.setTransportReservation(body.second);
                        mCallback.onSeatmapSelectedSeatsLoaded(body.first.id, selectedSeats);
                        mCallback.onSeatsLoaded(body.first.id, body.first.seats);

                        // The carriage just returned already has its seats, and loadRemainingSeats
                        // fetches the rest.
                        loadRemainingSeats();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A null carriage id tells the receiver that the failure belongs to the
                        // initial selected-seats load, not to one carriage.
                        mCallback.onSeatmapSeatsLoadError(t, null);
                    }
                });
    }

    public void reserveSeats(final String carriageId, Map<Integer, String> seatsToReserve) {
        // Any previous reservation flow is cancelled before the new one is built.
        ApiUtils.cancel(mReservationFlow);

        ReserveSeatmapSeatsFlow flow = new ReserveSeatmapSeatsFlow(mContext);
        final ReserveSeatmapSeatsFlow.Input input = new ReserveSeatmapSeatsFlow.Input(getTransport().transportToken,
                mState.seatmap,
                createSeatsParameter(carriageId),
                carriageId,
                seatsToReserve);
        // On success, onComplete clears mReservationFlow so the next call starts a fresh flow
        // instead of chaining.
        ParsedCallback<ReserveSeatmapSeatsFlow.Output> callback = new ParsedCallback<ReserveSeatmapSeatsFlow.Output>() {
            @Override
            protected void onComplete() {
                super.onComplete();
                mReservationFlow = null;
            }

            @Override
            public void onSuccess(ReserveSeatmapSeatsFlow.Output body) {
                super.onSuccess(body);
                mCallback.onSeatmapSeatsReserved(body);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                List<ApiError> errors;
                // Only ApiException carries server errors. Other failures are reported with an
                // empty error list.
                if (t instanceof ApiException) {
                    errors = new ArrayList<>(((ApiException)t).allErrors);
                } else {
                    errors = Collections.emptyList();
                }
                // Failure is reported through the same callback as success, with an empty seat map
                // for the carriage, so the receiver handles both outcomes in one place.
                mCallback.onSeatmapSeatsReserved(new ReserveSeatmapSeatsFlow.Output(null,
                        carriageId,
                        Collections.emptyMap(),
                        null,
                        errors));
            }
        };

        // If a previous flow is still referenced, the new flow is registered as its dependent and
        // is not started directly here. Either way, the field then points at the newest flow.
        if (mReservationFlow == null) {
            flow.start(input, callback);
        } else {
            mReservationFlow.addDependent(flow, input, callback);
        }
        mReservationFlow = flow;
    }

    /*package*/ void loadRemainingSeats() {
        // Each carriage is checked against the class type of the chosen price.
        String classType = getPriceInformation().salesCategory.classType;
        for (Carriage carriage : getTransport().carriages) {
            // Carriages whose seats are already in the state are skipped, so no request is
            // repeated.
            if (mState.seatmap.transportSeats.get(carriage.id) != null) continue;
            // A carriage that does not offer the booked class gets an empty seat list at once,
            // without a network request.
            if (!carriage.classTypes.contains(classType)) {
                mCallback.onSeatsLoaded(carriage.id, Collections.<TransportSeats.Seat>emptyList());
                continue;
            }
            loadSeatsForCarriage(carriage);
        }
    }

    private void loadSeatsForCarriage(final Carriage carriage) {
        final Call<TransportSeats> call = mService.getTransportSeats(createSeatsParameter(carriage.id));
        // The call is tracked so cancelAllRequests can cancel it, and it is untracked again in
        // onComplete.
        mTransportSeatsCalls.add(call);
        call.enqueue(new ParsedCallback<TransportSeats>() {
            @Override
            protected void onComplete() {
                super.onComplete();
                mTransportSeatsCalls.remove(call);
            }

            @Override
            public void onSuccess(TransportSeats body) {
                super.onSuccess(body);
                mCallback.onSeatsLoaded(body.id, body.seats);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The error for unavailable seat characteristics is not logged, since it is an
                // expected outcome for a carriage. Any other error is logged.
                if (!ErrorUtils.hasAnyErrorCode(t, "BOOKING_CORRECT_CARRIAGE_SEAT_CHARACTERISTICS_NOT_AVAILABLE")) {
                    Timber.e(t, "Failed to load seats for carriage %s", carriage.id);
                    ErrorUtils.logException(t);
                }
                // On any error the carriage still receives an empty seat list, so it is not left
                // waiting for seats.
                mCallback.onSeatsLoaded(carriage.id, Collections.<TransportSeats.Seat>emptyList());
            }
        });
    }

    /** Tells whether seats have been loaded */
    public boolean isLoaded() {
        // selectedSeats stays null until the saved seats have been fetched.
        return mState.seatmap.selectedSeats != null;
    }

    public Observable<Seat> getSeatsObservable(final BookableCarriage carriage) {
        final int jsonRes = carriage.type.getJsonRes();
        Observable<Seat> jsonsObservable = mJsons.get(jsonRes);
        if (jsonsObservable == null) {
            // The deferred step opens the raw resource only when someone subscribes. Parsing runs
            // on the io scheduler, each seat is emitted on the main thread, and cache replays the
            // parsed seats to later subscribers without parsing again.
            jsonsObservable = Observable.defer(() -> {
                //noinspection ResourceType
                return Observable.just(mContext.getResources().openRawResource(jsonRes));
            })
                    .map(seatJson -> new InputStreamReader(seatJson))
                    .map(bodyReader -> {
                        return SJApplication.getGson().<List<Seat>>fromJson(bodyReader, new TypeToken<List<Seat>>() {}.getType());
                    })
                    .subscribeOn(Schedulers.io())
                    .flatMap(Observable::from)
                    .observeOn(AndroidSchedulers.mainThread())
                    .cache();
            mJsons.put(jsonRes, jsonsObservable);
        }
        return jsonsObservable;
    }

    public Observable<Drawable> getCarriageObservable(final DisplayableCarriage carriage) {
        final int drawable = carriage.type.getCarriageDrawableRes();
        Observable<Drawable> carriageDrawables = mCarriageDrawables.get(drawable);
        if (carriageDrawables == null) {
            // The bitmaps are decoded on the io scheduler at first subscription. OutOfMemoryError
            // is turned into an error event, and the finally block logs the time taken even when
            // decoding fails.
            carriageDrawables = Observable.defer(() -> {
                long start = SystemClock.elapsedRealtime();
                try {
                    return Observable.just(loadBitmaps(mContext, drawable));
                } catch (Exception e) {
                    return Observable.error(e);
                } catch (OutOfMemoryError e) {
                    return Observable.error(new TooLittleMemoryException(e));
                } finally {
                    Timber.d("Loaded seatmap bitmaps for carriage %s in %dms", carriage.type, SystemClock.elapsedRealtime() - start);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .cache()
                    .map(parts -> new CarriageDrawable(parts));
            mCarriageDrawables.put(drawable, carriageDrawables);
        }
        return carriageDrawables;
    }

    /**
     * Efficiently loads and splits a bitmap to get around GPU texture size limits.
     */
    public static Bitmap[] loadBitmaps(Context context, int drawable) throws IOException {
        ThreadUtils.ensureNotMainThread(); // It's really SLOW :(

        // Fast decode bounds
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in; no pixels are
        // allocated.
        BitmapFactory.decodeResource(context.getResources(), drawable, o);

        int bitmapWidth = o.outWidth;
        int bitmapHeight = o.outHeight;

        Bitmap[] bitmaps;

        int maxTextureSize = getMaxTextureSize();

        // Decode as RGB_565 instead of ARGB_8888
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // The image is split only by width. Each chunk keeps the full height.
        if (bitmapWidth <= maxTextureSize) {
            bitmaps = new Bitmap[] { BitmapFactory.decodeResource(context.getResources(), drawable, options) };

        } else {
            // For example, with a width of 2500 and a chunk size of 1024, (2500 + 1023) / 1024 = 3
            // chunks.
            int numberOfBitmaps = (bitmapWidth + maxTextureSize - 1) / maxTextureSize; // quick and dirty ceil
            bitmaps = new Bitmap[numberOfBitmaps];
            //noinspection ResourceType
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(context.getResources().openRawResource(drawable), false);
            // The Rect comes from MathUtils.getSharedRect and is moved along the image for each
            // chunk.
            Rect rect = MathUtils.getSharedRect();
            rect.set(0, 0, maxTextureSize, bitmapHeight);
            for (int i = 0; i < numberOfBitmaps; i++) {
                bitmaps[i] = decoder.decodeRegion(rect, options);
                rect.offset(maxTextureSize, 0);
                // Continuing the example, the regions are 0–1024, 1024–2048 and 2048–2500.
                // Clamping keeps the last region inside the image.
                rect.right = Math.min(rect.right, bitmapWidth);
            }
        }
        return bitmaps;
    }

    private static int getMaxTextureSize() {
        // Fixed chunk width used when splitting wide bitmaps
        return 1024;
    }

    public void clearFully() {
        // clearSeats also cancels requests and releases the reservation. The caches are then
        // emptied, so the next subscription parses the JSON and decodes the bitmaps again.
        clearSeats();

        // Clear caches
        mJsons.clear();
        mCarriageDrawables.clear();
    }

}
