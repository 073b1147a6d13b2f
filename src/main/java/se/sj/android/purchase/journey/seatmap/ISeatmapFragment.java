/*
 * Callbacks a seatmap screen exposes: showing the traveller picker, reacting to seat selection and
 * clicks, and showing snackbar messages.
 */
package se.sj.android.purchase.journey.seatmap;

import androidx.annotation.StringRes;

import se.sj.android.seatmap.SeatmapResource;

public interface ISeatmapFragment {
    void showPickTravellerBottomSheet(MoveTravellerData moveTravellerData);

    void onSeatSelectionChanged(String seatId, SeatmapResource.Seat seat);

    void onSeatClicked();

    void showSnackBar(@StringRes int resId);
}
