/*
 * Holds the outcome of a seat reservation: the reservation, the chosen carriage, the map of
 * traveller index to seat id, the seat data, and any API errors.
 */
package se.sj.android.purchase.journey.seatmap;

import com.melsanor.apputils.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;

import se.sj.android.api.objects.ApiError;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;

public class ReserveSeatmapResult {
	public final TransportReservation reservation;
	public final String selectedCarriageId;
	public final Map<Integer, String> selectedSeats;
	public final TransportSeats transportSeats;
	public final ImmutableList<ApiError> errors;

	public ReserveSeatmapResult (
			TransportReservation reservation,
			String selectedCarriageId,
			Map<Integer, String> selectedSeats,
			TransportSeats transportSeats,
			List<ApiError> errors)
	{
		this.reservation = reservation;
		this.selectedCarriageId = selectedCarriageId;
		this.selectedSeats = selectedSeats;
		this.transportSeats = transportSeats;
		// A null errors list stays null and does not become an empty list, so readers must check
		// for null; the seat map, by contrast, is stored as passed in.
		this.errors = errors == null ? null : ImmutableList.copyOf(errors);
	}
}
