/*
 * Read-only parcelable list of Interval values. copyOf returns an existing Intervals as is without
 * copying, returns null for null, and copies anything else. Each item is written and read as a
 * Parcelable through Interval's class loader, and CREATOR rebuilds instances from a Parcel.
 */
package se.sj.android.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import se.sj.android.util.Interval;

public class Intervals extends ParcelableList<Interval> {
	public static Intervals copyOf(Iterable<Interval> intervals) {
		if (intervals instanceof Intervals) return (Intervals) intervals;
		if (intervals == null) return null;
		return new Intervals(intervals);
	}

	public Intervals(Iterable<Interval> list) {
		super(list);
	}

	protected Intervals(Parcel in) {
		super(in, parcel -> parcel.readParcelable(Interval.class.getClassLoader()));
	}

	@Override
	protected void writeItem(Parcel dest, Interval value) {
		dest.writeParcelable(value, 0);
	}

	public static final Parcelable.Creator<Intervals> CREATOR = new Parcelable.Creator<Intervals>() {
		@Override
		public Intervals createFromParcel(Parcel in) {
			return new Intervals(in);
		}

		@Override
		public Intervals[] newArray(int size) {
			return new Intervals[size];
		}
	};
}
