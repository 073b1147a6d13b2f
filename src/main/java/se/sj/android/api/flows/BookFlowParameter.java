/*
 * Parcelable holder for the list of journeys that a BookFlow books, written and read as a typed
 * list of JourneyDetails.
 */
package se.sj.android.api.flows;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import se.sj.android.purchase.JourneyDetails;

public class BookFlowParameter implements Parcelable {
    public final List<JourneyDetails> journeys;

    public BookFlowParameter(List<JourneyDetails> journeys) {
        this.journeys = journeys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(journeys);
    }

    protected BookFlowParameter(Parcel in) {
        // Reads with JourneyDetails.CREATOR in the shape writeToParcel wrote; a list written as
        // null comes back as null.
        this.journeys = in.createTypedArrayList(JourneyDetails.CREATOR);
    }

    public static final Creator<BookFlowParameter> CREATOR = new Creator<BookFlowParameter>() {
        @Override
        public BookFlowParameter createFromParcel(Parcel source) {
            return new BookFlowParameter(source);
        }

        @Override
        public BookFlowParameter[] newArray(int size) {
            return new BookFlowParameter[size];
        }
    };
}
