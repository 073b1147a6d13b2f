package se.sj.android.purchase.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A carriage which shouldn't be displayed on the actual seatmap, for example an engine that only needs to be displayed
 * next to bookable carriages.
 */
public class DummyCarriage extends DisplayableCarriage {

	/**
	 * Restores only the type, which is all a dummy carriage holds.
	 */
	public static final Parcelable.Creator<DummyCarriage> CREATOR = new Parcelable.Creator<DummyCarriage>() {
		@Override
		public DummyCarriage createFromParcel(Parcel source) {
			return new DummyCarriage(source);
		}

		@Override
		public DummyCarriage[] newArray(int size) {
			return new DummyCarriage[size];
		}
	};

	protected DummyCarriage(CarriageType carriageType) {
		super(carriageType);
	}

	protected DummyCarriage(Parcel in) {
		super(in);
	}

}
