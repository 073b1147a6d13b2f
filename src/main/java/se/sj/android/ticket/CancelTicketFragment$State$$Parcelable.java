/*
 * Wraps a CancelTicketFragment.State so it can be written to and rebuilt from an Android Parcel,
 * and hands it back through the ParcelWrapper getter. A leading int marks the state as absent (-1)
 * or present (1). A present state follows as handleCancelation, encoded as an int, and then
 * lockedCartToken as a string. readState must consume the fields in exactly the order writeState
 * produced them. Creator$$159 is the CREATOR through which Android rebuilds the wrapper from a
 * parcel.
 */
package se.sj.android.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class CancelTicketFragment$State$$Parcelable implements Parcelable, ParcelWrapper<CancelTicketFragment.State> {

    public static final Creator$$159 CREATOR = new Creator$$159();

    private CancelTicketFragment.State state;

    public CancelTicketFragment$State$$Parcelable(Parcel parcel) {
        // Only -1 means null here, so any other marker value is read as a present state.
        state = parcel.readInt() == -1 ? null : readState(parcel);
    }

    public CancelTicketFragment$State$$Parcelable(CancelTicketFragment.State state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (state == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeState(state, parcel, flags);
        }
    }

    private CancelTicketFragment.State readState(Parcel parcel) {
        CancelTicketFragment.State state = new CancelTicketFragment.State();
        // Only 1 reads back as true, matching the 1/0 encoding in writeState.
        state.handleCancelation = parcel.readInt() == 1;
        state.lockedCartToken = parcel.readString();
        return state;
    }

    private void writeState(CancelTicketFragment.State state, Parcel parcel, int flags) {
        // The field order here must stay in step with readState, since a Parcel has no field
        // names.
        parcel.writeInt(state.handleCancelation ? 1 : 0);
        parcel.writeString(state.lockedCartToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CancelTicketFragment.State getParcel() {
        return state;
    }

    public static final class Creator$$159 implements Parcelable.Creator<CancelTicketFragment$State$$Parcelable> {
        @Override
        public CancelTicketFragment$State$$Parcelable createFromParcel(Parcel parcel) {
            return new CancelTicketFragment$State$$Parcelable(parcel);
        }

        @Override
        public CancelTicketFragment$State$$Parcelable[] newArray(int size) {
            return new CancelTicketFragment$State$$Parcelable[size];
        }
    }

}
