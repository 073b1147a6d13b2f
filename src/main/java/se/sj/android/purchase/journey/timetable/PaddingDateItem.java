package se.sj.android.purchase.journey.timetable;

/**
 * An empty padding cell in the timetable grid.
 */
public class PaddingDateItem {

	/**
	 * Tells first-week padding apart from padding at the end of the grid.
	 */
	boolean isFirstWeek;

	public PaddingDateItem(boolean isFirstWeek) {
		this.isFirstWeek = isFirstWeek;
	}
}
