/*
 * Snapshots a SeatmapState's selected carriage, seats, reservation and characteristic id, so that
 * restore can later write them back into a state. Fields are copied as references, so the seat map
 * is shared, not duplicated.
 */
package se.sj.android.purchase.seatmap;

import java.util.Map;

import se.sj.android.api.objects.TransportReservation;

public class UndoReservationPayload {

	public final String selectedCarriageId;
	public final Map<Integer, String> selectedSeats;
	public final TransportReservation transportReservation;
	public final String characteristicsId;

	public UndoReservationPayload(SeatmapState seatmapState) {
		selectedCarriageId = seatmapState.selectedCarriageId;
		selectedSeats = seatmapState.selectedSeats;
		transportReservation = seatmapState.transportReservation;
		characteristicsId = seatmapState.characteristicId;
	}

	public void restore(SeatmapState seatmapState) {
		seatmapState.selectedCarriageId = selectedCarriageId;
		seatmapState.selectedSeats = selectedSeats;
		seatmapState.transportReservation = transportReservation;
		seatmapState.characteristicId = characteristicsId;
	}
}
