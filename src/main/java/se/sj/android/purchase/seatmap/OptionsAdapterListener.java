/*
 * Listener notified when a seatmap is shown, receiving the seatmap's view holder.
 */
package se.sj.android.purchase.seatmap;

public interface OptionsAdapterListener {

	void onSeatmapShown(SeatmapViewHolder vh);

}
