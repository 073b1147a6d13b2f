package se.sj.android.purchase.journey.timetable;

/**
 * An item that can describe what changed when compared with a newer version of itself.
 */
public interface ChangePayloadItem {

	/**
	 * Returns a payload describing the difference from newItem.
	 */
	Object getChangePayload(ChangePayloadItem newItem);
}
