/*
 * A seat's id, direction, frame and type, with checks for a left direction and for the wheelchair
 * type.
 */
package se.sj.android.purchase.seatmap;

import android.graphics.RectF;

import se.sj.android.util.CompareUtils;

public class Seat {

	public static final String TYPE_WHEELCHAIR = "wheelchair";

	public final String id;
	public final String dir;
	public final RectF frame;
	public final String type;

	public Seat(String id, String dir, RectF frame, String type) {
		this.id = id;
		this.dir = dir;
		this.frame = frame;
		this.type = type;
	}

	public boolean isLeft() {
		// Calling equalsIgnoreCase on the literal makes a null dir give false instead of throwing.
		return "left".equalsIgnoreCase(dir);
	}

	public boolean isWheelchair() {
		return CompareUtils.equals(type, TYPE_WHEELCHAIR);
	}

}
