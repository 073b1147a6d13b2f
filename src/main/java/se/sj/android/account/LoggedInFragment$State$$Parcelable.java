/*
 * Wraps a LoggedInFragment.State so it can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes a presence marker and then, if the state exists, its picked image type, uri
 * and permission flag. The constructor that takes a Parcel reads them back in the same order.
 * CREATOR lets the platform call that constructor, and getParcel hands the unwrapped state back.
 */
package se.sj.android.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LoggedInFragment$State$$Parcelable implements Parcelable, ParcelWrapper<LoggedInFragment.State> {

    private LoggedInFragment.State state;

    public LoggedInFragment$State$$Parcelable(LoggedInFragment.State state) {
        this.state = state;
    }

    public LoggedInFragment$State$$Parcelable(Parcel in) {
        // A leading -1 means the state was null; any other int is taken to mean the three fields
        // follow.
        state = in.readInt() == -1 ? null : readseSjAndroidAccountLoggedInFragmentState(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (state == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeseSjAndroidAccountLoggedInFragmentState(state, dest, flags);
        }
    }

    /**
     * Each field is read back in the order it was written, because Parcel reads are positional.
     * The class loader lets readParcelable find the Parcelable types stored in the parcel.
     */
    private LoggedInFragment.State readseSjAndroidAccountLoggedInFragmentState(Parcel in) {
        LoggedInFragment.State output = new LoggedInFragment.State();

        output.pickedImageType = in.readParcelable(LoggedInFragment$State$$Parcelable.class.getClassLoader());
        output.uri = in.readParcelable(LoggedInFragment$State$$Parcelable.class.getClassLoader());
        // Only the exact value 1 becomes true; the writer stores true as 1 and false as 0.
        output.askForPermission = in.readInt() == 1;

        return output;
    }

    /**
     * Keep this write order identical to the read order in
     * readseSjAndroidAccountLoggedInFragmentState. Adding, removing or reordering a field on one
     * side only shifts every later read.
     */
    private void writeseSjAndroidAccountLoggedInFragmentState(LoggedInFragment.State data, Parcel dest, int flags) {
        dest.writeParcelable(data.pickedImageType, flags);
        dest.writeParcelable(data.uri, flags);
        dest.writeInt(data.askForPermission ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LoggedInFragment.State getParcel() {
        return state;
    }

    /**
     * The platform looks up this public static CREATOR field by name when it unparcels a
     * LoggedInFragment$State$$Parcelable.
     */
    public static final Creator$$14 CREATOR = new Creator$$14();

    public static final class Creator$$14 implements Parcelable.Creator<LoggedInFragment$State$$Parcelable> {
        @Override
        public LoggedInFragment$State$$Parcelable createFromParcel(Parcel in) {
            return new LoggedInFragment$State$$Parcelable(in);
        }

        @Override
        public LoggedInFragment$State$$Parcelable[] newArray(int size) {
            return new LoggedInFragment$State$$Parcelable[size];
        }
    }
}
