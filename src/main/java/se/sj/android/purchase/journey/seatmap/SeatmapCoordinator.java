/*
 * Drives the seatmap part of the journey options screen. It keeps the seatmap flags and selection
 * in the shared OptionsState, hands loading and reservation work to SeatmapReservationHandler, and
 * reports back to the fragment. setData must run before any seat click, because onSeatClicked
 * reads the traveller list that setData stores. A seat click either reserves at once for a lone
 * traveller or asks the fragment to pick a traveller. Both paths end in onSelectedSeatsPicked,
 * which passes the old and new selections to the handler and then records the new one in state.
 */
package se.sj.android.purchase.journey.seatmap;

import android.app.ActivityManager;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.melsanor.apputils.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import se.sj.android.R;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.journey.options.OptionsState;
import se.sj.android.seatmap.SeatmapResource;
import se.sj.android.seatmap.TooLittleMemoryException;

import timber.log.Timber;

public class SeatmapCoordinator {

	private final ISeatmapFragment seatmapFragment;
	public final OptionsState state;
	final SeatmapResourceLoader loader;

	private final SeatmapReservationHandler reservationHandler;
	private List<Traveller> mTravellers;

	/**
	 * Set to true whenever the enabled flag or the characteristic changes, so the next time the
	 * seatmap appears it is animated.
	 */
	boolean animateNextAppearance = true;

	private SeatmapResource.Seat mCurrentSeat = null;

	public SeatmapCoordinator(
		ISeatmapFragment fragment,
		SeatmapResourceLoader loader,
		SeatmapReservationHandler reservationHandler,
		OptionsState state)
	{
		this.seatmapFragment = fragment;
		this.state = state;
		this.loader = loader;
		this.reservationHandler = reservationHandler;
	}

	public void setEnabled(boolean enabled) {
		// A false return makes the call a no-op, so setting the current value again neither clears
		// the error nor reloads seats.
		if(!state.setSeatmapEnabled(enabled)) {
			return;
		}
		state.setSeatmapError(0);
		animateNextAppearance = true; // Animate next time shown since the state has changed
		if(state.seatmapEnabled) {
			reservationHandler.load();
		} else {
			reservationHandler.clearSeats();
		}
	}

	void onSeatSelectionChanged(String carriageId, SeatmapResource.Seat selectedSeat) {
		mCurrentSeat = selectedSeat;
		seatmapFragment.onSeatSelectionChanged(carriageId, selectedSeat);
	}

	/**
	 * Any load failure turns the seatmap off and clears the handler and loader; only the
	 * low-memory case also shows a message.
	 */
	void onSeatmapLoadFailed(Throwable t) {
		Timber.e(t, "Failed to load seatmap");
		ErrorUtils.logException(t);
		disableSeatmap();

		// We can recover from out of memory by simply disabling seatmap (which we do above).
		if(t instanceof TooLittleMemoryException) {
			seatmapFragment.showSnackBar(R.string.general_seatmapOutOfMemoryMessage_label);
		}
	}

	private void disableSeatmap() {
		state.disableSeatmap();
		reservationHandler.clearFully();
		loader.clear();
	}

	void onSeatClicked(String carriageId, SeatmapResource.Seat seat) {
		seatmapFragment.onSeatClicked();
		// With a single traveller, the seat goes straight to traveller index 0 with no picker
		// shown.
		if (mTravellers.size() == 1) {
			onSelectedSeatsPicked(carriageId, Collections.singletonMap(0, seat.getId()));
		} else {
			seatmapFragment.showPickTravellerBottomSheet(new MoveTravellerData(carriageId,
				seat.getId(),
				mTravellers,
				state.seatmap.selectedSeats(),
				state.seatmap.selectedCarriageId() == null || carriageId.equals(state.seatmap.selectedCarriageId())));
		}
	}

	public void onSelectedSeatsPicked(String carriageId, Map<Integer, String> selectedSeats) {
		// The handler must get the previous carriage, seats and reservation before the next two
		// lines overwrite them in state.
		reservationHandler.reserveSeats(state.seatmap.selectedCarriageId(),
			state.seatmap.selectedSeats(),
			state.seatmap.transportReservation(),
			carriageId,
			selectedSeats);

		this.state.setSelectedSeats(carriageId, selectedSeats, true);
		this.state.setTransportReservation(null);
	}

	public void setData(JourneyDetails journeyDetails, ServiceGroupElementKey lastElementKey, List<Traveller> travellers, boolean silent) {

		this.mTravellers = travellers;

		// Only the first call with an empty adapter sets up state and the handler; later calls
		// only replace the traveller list.
		if(state.getAdapterCount() == 0) { // only set data once
			state.setAdapterData(journeyDetails, lastElementKey, travellers);
			setEnabled(state.seatmapEnabled);
			if (!silent) {
				state.notifyDataSetChanged();
			}

			// The handler gets its data before load, so a load never runs without journey details.
			reservationHandler.setData(journeyDetails, lastElementKey, travellers);
			if(state.seatmapEnabled) {
				reservationHandler.load();
			}
		}
	}

	public void start() {
		reservationHandler.start();
		if(state.seatmapEnabled) {
			reservationHandler.load();
		}
	}

	public void stop() {
		reservationHandler.stop();
	}

	public void destroy() {
		reservationHandler.destroy();
	}

	public void prepareForFinish() {
		reservationHandler.prepareForFinish();
	}

	public void moveTraveller(MoveTravellerData moveTravellerData, int travellerIndex) {
		// Copies the current selection into a mutable map and replaces only the moved traveller's
		// entry; for example {0:"12",1:"13"} with traveller 1 moved to "20" becomes
		// {0:"12",1:"20"}.
		ArrayMap<Integer, String> travellerSeatMap = MapsKt.toMap(state.seatmap.selectedSeats(), new ArrayMap<>());
		travellerSeatMap.put(travellerIndex, moveTravellerData.seat);
		onSelectedSeatsPicked(moveTravellerData.carriage, ImmutableMap.copyOf(travellerSeatMap));
	}

	public void setSeatCharacteristics(String newCharacteristicsId) {
		// TextUtils.equals treats two nulls as equal, so setting null when the id is already null
		// does nothing.
		if(!TextUtils.equals(newCharacteristicsId, state.seatmap.characteristicId())) {
			state.setCharacteristicsId(newCharacteristicsId);
			// While the seatmap is disabled, only the id is stored; the seats are reloaded when it
			// is next enabled.
			if (state.seatmapEnabled) {
				animateNextAppearance = true;
				reservationHandler.clearSeats();
				reservationHandler.load();
				state.setSeatmapError(0);
				state.reloadSeatmap();
			}
		}
	}

	boolean isLoaded() {
		return reservationHandler.isLoaded();
	}

	/**
	 * Low-RAM devices are treated as unsupported, which matches the separate out-of-memory
	 * recovery in onSeatmapLoadFailed.
	 */
	public static boolean isDeviceSupported(ActivityManager activityManager) {
		return !activityManager.isLowRamDevice();
	}
}
