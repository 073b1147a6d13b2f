/*
 * Holds one JourneyDetails in a final field that is set at construction.
 */
package se.sj.android.purchase;

public class JourneySpaceItem {
	public final JourneyDetails journeyDetails;

	public JourneySpaceItem(JourneyDetails journeyDetails) {
		this.journeyDetails = journeyDetails;
	}
}
