/*
 * Parcelable wrapper that stores a DiscountsFragment.State in a Parcel and reads it back. A
 * leading int marks the state as null (-1) or present (1), and the only field carried is
 * userHasRefreshed, written as 1 or 0. CREATOR rebuilds the wrapper from a parcel, and getParcel
 * returns the wrapped state.
 */
package se.sj.android.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DiscountsFragment$State$$Parcelable implements Parcelable, ParcelWrapper<DiscountsFragment.State> {

    public static final Creator$$13 CREATOR = new Creator$$13();

    private DiscountsFragment.State state;

    public DiscountsFragment$State$$Parcelable(Parcel parcel) {
        // Reads must follow the write order: the marker first, then the fields; any value other
        // than -1 counts as present.
        this.state = parcel.readInt() == -1 ? null : readState(parcel);
    }

    public DiscountsFragment$State$$Parcelable(DiscountsFragment.State state) {
        this.state = state;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (state == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeState(state, parcel, flags);
        }
    }

    private DiscountsFragment.State readState(Parcel parcel) {
        DiscountsFragment.State state = new DiscountsFragment.State();
        // Only 1 is read as true, matching writeState's 1/0 encoding.
        state.userHasRefreshed = parcel.readInt() == 1;
        return state;
    }

    private void writeState(DiscountsFragment.State state, Parcel parcel, int flags) {
        parcel.writeInt(state.userHasRefreshed ? 1 : 0);
    }

    public int describeContents() {
        return 0;
    }

    public DiscountsFragment.State getParcel() {
        return state;
    }

    public static final class Creator$$13 implements Parcelable.Creator<DiscountsFragment$State$$Parcelable> {

        public DiscountsFragment$State$$Parcelable createFromParcel(Parcel parcel) {
            return new DiscountsFragment$State$$Parcelable(parcel);
        }

        public DiscountsFragment$State$$Parcelable[] newArray(int size) {
            return new DiscountsFragment$State$$Parcelable[size];
        }
    }
}
