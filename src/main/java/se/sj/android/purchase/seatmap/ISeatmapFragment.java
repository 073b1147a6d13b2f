/*
 * Contract for a seatmap fragment that can be asked to pick a traveller to move and that exposes
 * its coordinator layout.
 */
package se.sj.android.purchase.seatmap;

import android.support.design.widget.CoordinatorLayout;

public interface ISeatmapFragment {

	void pickTraveller(MoveTravellerData data);

	CoordinatorLayout getCoordinatorLayout();

}
