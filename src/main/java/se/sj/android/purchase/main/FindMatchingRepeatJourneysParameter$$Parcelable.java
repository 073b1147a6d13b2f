/*
 * Parcelable wrapper that writes a FindMatchingRepeatJourneysParameter to a Parcel and reads it
 * back. A leading int marks null (-1) or present (1), and when present the single
 * timetableParameter field follows as a nested Parcelable. CREATOR rebuilds the wrapper through
 * the Parcel constructor, and getParcel returns the wrapped object.
 */
package se.sj.android.purchase.main;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.purchase.timetable.TimetableParameter;

public class FindMatchingRepeatJourneysParameter$$Parcelable implements Parcelable, ParcelWrapper<FindMatchingRepeatJourneysParameter> {
    public static final Creator$$139 CREATOR = new Creator$$139();
    private FindMatchingRepeatJourneysParameter parameter;

    public FindMatchingRepeatJourneysParameter$$Parcelable(Parcel input) {
        // -1 means a null parameter was written; any other value means the field follows.
        parameter = input.readInt() == -1 ? null : readFindMatchingRepeatJourneysParameter(input);
    }

    public FindMatchingRepeatJourneysParameter$$Parcelable(FindMatchingRepeatJourneysParameter parameter) {
        this.parameter = parameter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parameter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeFindMatchingRepeatJourneysParameter(parameter, parcel, flags);
        }
    }

    private FindMatchingRepeatJourneysParameter readFindMatchingRepeatJourneysParameter(Parcel parcel) {
        FindMatchingRepeatJourneysParameter findMatchingRepeatJourneysParameter = new FindMatchingRepeatJourneysParameter();
        // Must read the same fields in the same order as writeFindMatchingRepeatJourneysParameter
        // writes them.
        findMatchingRepeatJourneysParameter.timetableParameter = (TimetableParameter)parcel.readParcelable(FindMatchingRepeatJourneysParameter$$Parcelable.class.getClassLoader());
        return findMatchingRepeatJourneysParameter;
    }

    private void writeFindMatchingRepeatJourneysParameter(FindMatchingRepeatJourneysParameter findMatchingRepeatJourneysParameter, Parcel parcel, int flags) {
        parcel.writeParcelable(findMatchingRepeatJourneysParameter.timetableParameter, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FindMatchingRepeatJourneysParameter getParcel() {
        return parameter;
    }

    /**
     * Recreates wrappers from a Parcel and allocates arrays of them for Android's Parcelable
     * machinery.
     */
    public static final class Creator$$139 implements Parcelable.Creator<FindMatchingRepeatJourneysParameter$$Parcelable> {
        @Override
        public FindMatchingRepeatJourneysParameter$$Parcelable createFromParcel(Parcel parcel) {
            return new FindMatchingRepeatJourneysParameter$$Parcelable(parcel);
        }

        @Override
        public FindMatchingRepeatJourneysParameter$$Parcelable[] newArray(int size) {
            return new FindMatchingRepeatJourneysParameter$$Parcelable[size];
        }
    }
}
