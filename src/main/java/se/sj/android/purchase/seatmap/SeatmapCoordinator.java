package se.sj.android.purchase.seatmap;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import se.sj.android.R;
import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.ApiError;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.flows.ReserveSeatmapSeatsFlow;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.options.OptionsState;
import se.sj.android.ui.BaseFragment;
import se.sj.android.util.SerializationUtils;

import timber.log.Timber;

/**
 * Takes care of both the existence tracking and layout and rendering of the seatmap
 * <p/>
 * It works by using a chain of three objects.
 * <ul>
 * <li>
 * {@link SeatmapCoordinator} This object is the intermediary connecting the seatmap fragment and
 * the background logic in {@link SeatmapLoader}
 * </li>
 * <li>
 * {@link SeatmapLoader} The background part of the seat reservation system, this loads, reserves
 * and releases seats as needed.
 * </li>
 * <li>
 * {@link ISeatmapFragment} The class that is responsible for displaying the seatmap.
 * </li>
 * </ul>
 */
public class SeatmapCoordinator implements SeatmapLoader.Callback  {

    //The layout and UI stuff sub-part
    public final ISeatmapFragment seatmapFragment;
    public final BaseFragment fragment;

    //The data loading and handling part
    public final PurchaseAnalytics analytics;
    public final OptionsState state;
    public final SeatmapLoader loader;
    public boolean animateNextAppearance = true;
    private List<Traveller> mTravellers;

    public SeatmapCoordinator(BaseFragment fragment, OptionsState state, PurchaseAnalytics analytics) {
        this.fragment = fragment;
        // The fragment must implement ISeatmapFragment or this cast throws.
        seatmapFragment = (ISeatmapFragment) fragment;
        this.analytics = analytics;
        this.state = state;
        loader = new SeatmapLoader(fragment.getContext(), state, this);
    }

    public void setEnabled(boolean enabled) {
        // Nothing is reset or reloaded unless the enabled flag actually changed.
        if (!state.setSeatmapEnabled(enabled)) {
            return;
        }
        state.setSeatmapError(0);
        animateNextAppearance = true;
        if (state.seatmapEnabled) {
            loader.load();
        }
        else {
            loader.clearSeats();
        }
    }

    @Override
    public void onSeatsLoaded(String carriageId, List<TransportSeats.Seat> seats) {
        state.setAvailableSeats(carriageId, seats);
    }

    @Override
    public void onSeatmapSelectedSeatsLoaded(String carriageId, Map<Integer, String> selectedSeats) {
        state.seatmap.error = 0;
        state.setSelectedSeats(carriageId, selectedSeats);
    }

    @Override
    public void onSeatmapSeatsLoadError(Throwable throwable, String carriageId) {
        Timber.e(throwable, "Failed to load seatmap seats");
        ErrorUtils.logException(throwable);
        // A null carriage id means the failure is not tied to one carriage; only then is an error
        // shown and the selection cleared.
        if (carriageId == null) {
            PurchaseAnalytics.logSeatmapError(fragment.getContext(), throwable);
            state.setSeatmapError(R.string.error_noseatmapseats_message);
            state.setSelectedSeats(null, Collections.emptyMap());
        }
    }

    public void onSeatmapLoadFailed(Throwable throwable) {
        Timber.e(throwable, "Failed to load seatmap");
        PurchaseAnalytics.logSeatmapError(fragment.getContext(), throwable);
        ErrorUtils.logException(throwable);
        disableSeatmap();
        CoordinatorLayout coordinatorLayout = seatmapFragment.getCoordinatorLayout();
        // A snackbar is shown only for TooLittleMemoryException and only when a coordinator layout
        // exists; other failures just disable the seatmap.
        if (coordinatorLayout != null && throwable instanceof TooLittleMemoryException) {
            Snackbar.make(coordinatorLayout, R.string.snackbar_seatmap_outofmemory,
                Snackbar.LENGTH_LONG).setAction(android.R.string.ok, null).show();
        }
    }

    private void disableSeatmap() {
        state.disableSeatmap();
        loader.clearFully();
    }

    @Override
    public void onSeatmapSeatsReserved(ReserveSeatmapSeatsFlow.Output data) {
        state.setTransportReservation(data.reservation);
        if (data.transportSeats != null) {
            state.setAvailableSeats(data.transportSeats.id, data.transportSeats.seats);
        }
        // Selection from the server response replaces the one set optimistically in
        // onSelectedSeatsPicked.
        state.setSelectedSeats(data.selectedCarriageId, data.selectedSeats);
        if (data.errors != null) {
            for (ApiError error : data.errors) {
                PurchaseAnalytics.logSeatmapError(fragment.getContext(), error);
            }
            fragment.showError(
                fragment.getString(R.string.error_failedtoreserveseats_title),
                fragment.getString(R.string.error_failedtoreserveseats_message)
            );
        }
    }

    /**
     * Called when a seat is selected in the seatmap
     * <p>
     * This either immediately calls {@link #onSelectedSeatsPicked(String, Map)} or starts the {@link
     * ISeatmapFragment#pickTraveller(MoveTravellerData)} as needed
     * </p>
     * @param carnumber          the carnumber that the seat is in
     * @param seatnr             the seatnr of the selected seat
     */
    public void onSeatSelected(String carnumber, String seatnr) {
        // Requires setData to have run first, since mTravellers is only set there. A single
        // traveller gets the seat at index 0 with no picker.
        if (mTravellers.size() == 1) {
            onSelectedSeatsPicked(carnumber, Collections.singletonMap(0, seatnr));
        }
        else {
            seatmapFragment.pickTraveller(new MoveTravellerData(
                carnumber, seatnr, mTravellers, state.seatmap.selectedSeats,
                state.seatmap.selectedCarriageId == null ||
                    state.seatmap.selectedCarriageId.equals(carnumber)
            ));
        }
    }

    /**
     * Reserves the picked seats
     * <p>
     * This results in reservation calls being sent and analytics data being logged
     * </p>
     *
     * @param carnumber the carnumber that is set to reserved
     * @param seats     the seats that are set to reserved
     */
    public void onSelectedSeatsPicked(String carnumber, Map<Integer, String> seats) {
        // Changing carriage is logged only when an earlier carriage was chosen and differs.
        if (state.seatmap.selectedCarriageId != null && !state.seatmap.selectedCarriageId.equals(carnumber)) {
            analytics.changeSeatmapCarriage();
        }
        analytics.changeSeatmapSeats();

        //Do the sending
        loader.reserveSeats(carnumber, seats);

        //Immediately set as selected
        state.setSelectedSeats(carnumber, seats);
        // The old reservation is cleared until onSeatmapSeatsReserved provides the new one.
        state.setTransportReservation(null);
    }

    public void setData(
        JourneyDetails journeyDetails, SegmentKey segmentKey, List<Traveller> travellers, boolean seatmapAppeared
    ) {
        mTravellers = travellers;
        // Travellers are still stored above even when adapter data exists, so later seat picks see
        // the current list.
        if (state.getAdapterCount() != 0) {
            //Data has already been provided
            return;
        }
        state.setAdapterData(fragment.getContext(), journeyDetails, segmentKey, travellers);
        setEnabled(state.seatmapEnabled);
        if (!seatmapAppeared) {
            //Notify the dataset changed manually when not animated
            state.notifyDataSetChanged();
        }
        loader.setData(journeyDetails, segmentKey, travellers);
        if (state.seatmapEnabled) {
            loader.load();
        }
    }

    public void start() {
        loader.start();
        if (state.seatmapEnabled) {
            loader.load();
        }
    }

    public void stop() {
        loader.stop();
    }

    public void prepareForFinish() {
        loader.prepareForFinish();
    }

    /**
     * Called when a traveller is selected for moving
     * <p>
     * This moves the selected traveller and flush the changes
     * </p>
     * @param data      information regarding the selected seat
     * @param travIndex the traveller that will be moved
     */
    public void moveTraveller(MoveTravellerData data, int travIndex) {
        //Update the data set and flush the results
        Map<Integer, String> seats = SerializationUtils.newArrayMap(state.seatmap.selectedSeats);
        // Copy first so the state's own map is not changed before onSelectedSeatsPicked reserves
        // and sets it.
        seats.put(travIndex, data.seat);
        onSelectedSeatsPicked(data.carriage, seats);
    }

    public void setSeatCharacteristics(String seatCharacteristics) {
        boolean changed = !TextUtils.equals(seatCharacteristics, state.seatmap.characteristicId);
        state.setCharacteristicsId(seatCharacteristics);
        // A changed characteristic only reloads when the seatmap is on; otherwise the new id is
        // just stored for the next load.
        if (changed && state.seatmapEnabled) {
            animateNextAppearance = true;
            loader.clearSeats();
            loader.load();
            state.setSeatmapError(0);
            state.reloadSeatmap();
        }
    }

    public boolean isLoaded() {
        return loader.isLoaded();
    }

}
