/*
 * Pairs a SegmentDetails with a journey token and makes the pair Parcelable, writing the segment
 * first and then the token, and reading them back in that same order.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase.SegmentDetails

/**
 * Holds the selected segment details together with the journey token
 */
data class SelectedSegmentDetails(val segmentDetails: SegmentDetails, val journeyToken: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(segmentDetails, flags)
        dest.writeString(journeyToken)
    }

    companion object CREATOR : Parcelable.Creator<SelectedSegmentDetails> {
        override fun createFromParcel(parcel: Parcel): SelectedSegmentDetails {
            // Both reads use !!, so a null segment or token in the parcel throws a
            // NullPointerException instead of building a half-filled object.
            return SelectedSegmentDetails(
                segmentDetails = parcel.readParcelable(SelectedSegmentDetails::class.java.classLoader)!!,
                journeyToken = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectedSegmentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
