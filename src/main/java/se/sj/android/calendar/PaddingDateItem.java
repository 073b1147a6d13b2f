package se.sj.android.calendar;

/**
 * Padding item in the calendar that records whether it belongs to the first week.
 */
public class PaddingDateItem {
	/**
	 * Only recorded here; nothing in this class reads it.
	 */
	boolean isFirstWeek;

	public PaddingDateItem(boolean isFirstWeek) {
		this.isFirstWeek = isFirstWeek;
	}
}
