/*
 * Holds the result carried by OptionsFragmentResult$$Parcelable: analytics, maps keyed by integer
 * in pickedOptions, an added price, a segment key, an optional placement and a seat map state.
 */
package se.sj.android.purchase.options;

import java.util.Map;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

public class OptionsFragmentResult {
	/**
	 * The reader in the Parcelable wrapper calls this no-argument constructor before filling each
	 * public field.
	 */
	@SuppressWarnings("unused")
	public OptionsFragmentResult() {
	}

	public OptionsFragmentResult(SegmentKey segmentKey) {
		this.segmentKey = segmentKey;
	}

	public PurchaseAnalytics analytics;
	public Map<Integer, Map<String, String>> pickedOptions;
	public SegmentKey segmentKey;
	public Price addedPrice;
	public TraditionalPlacementParameter traditionalPlacement;
	public SeatmapState seatmapState;
}
