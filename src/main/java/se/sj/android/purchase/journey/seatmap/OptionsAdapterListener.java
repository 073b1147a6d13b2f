/*
 * Callbacks for when the seatmap is shown, a seat characteristic is chosen for a carriage, or the
 * placement is removed.
 */
package se.sj.android.purchase.journey.seatmap;

public interface OptionsAdapterListener {

	void onSeatmapShown(SeatmapViewHolder seatmapHolder);

	void onCharacteristicsSelected(String characteristicsId, String carriageId);

	void onRemovePlacement();
}
