/*
 * Holds the data copied by OptionsFragmentParameter$$Parcelable: a traveller list, a segment key,
 * journey details and purchase analytics, all public fields set directly.
 */
package se.sj.android.purchase.options;

import java.util.List;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;

public class OptionsFragmentParameter {
	public List<Traveller> travellers;
	public SegmentKey segmentKey;
	public JourneyDetails journeyDetails;
	public PurchaseAnalytics purchaseAnalytics;
}
