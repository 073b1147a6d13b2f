/*
 * Carries a cart token and two lists of deviation strings, one for the outbound journey and one
 * for the return, and passes them through a Parcel by hand. The Parcel constructor reads the
 * fields in the order writeToParcel writes them, so both must change together.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JourneyBooking extends AbsObject implements Parcelable {

    public String cartToken;
    public List<String> deviations;
    public List<String> returnDeviations;

    protected JourneyBooking (Parcel in) {
        cartToken = in.readString();
        // createStringArrayList pairs with writeStringList below, so a null list is read back as
        // null.
        deviations = in.createStringArrayList();
        returnDeviations = in.createStringArrayList();
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(cartToken);
        dest.writeStringList(deviations);
        dest.writeStringList(returnDeviations);
    }

    public static final Creator<JourneyBooking> CREATOR = new Creator<JourneyBooking>() {
        @Override
        public JourneyBooking createFromParcel (Parcel in) {
            return new JourneyBooking(in);
        }

        @Override
        public JourneyBooking[] newArray (int size) {
            return new JourneyBooking[size];
        }
    };
}
