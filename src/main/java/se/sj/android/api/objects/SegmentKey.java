/*
 * Identifies one segment inside an itinerary of a journey by adding segmentId to ItineraryKey's
 * identifiers. Equality, hashing and Parcel writing each build on the parent's version and then
 * include segmentId. The Parcel layout is the parent's fields followed by segmentId, and the
 * Parcel constructor reads them back in that order.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SegmentKey extends ItineraryKey implements Parcelable {

    /**
     * Gson reads and writes this field under the JSON name elementId.
     */
    @SerializedName("elementId")
    public final String segmentId;

    public SegmentKey(String journeyId, String itineraryId, String segmentId) {
        super(journeyId, itineraryId);
        this.segmentId = segmentId;
    }

    protected SegmentKey(Parcel in) {
        // The parent reads its fields first, matching writeToParcel, which writes them before
        // segmentId.
        super(in);
        segmentId = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an ItineraryKey and a SegmentKey are never equal to each
        // other.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SegmentKey that = (SegmentKey) o;

        // Delegates to the three-string overload, so both forms of equality use the same rule.
        return equals(that.journeyId, that.itineraryId, that.segmentId);
    }

    public boolean equals(String journeyId, String itineraryId, String segmentId) {
        // TextUtils.equals treats two null segment ids as equal.
        return super.equals(journeyId, itineraryId) && TextUtils.equals(segmentId, this.segmentId);
    }

    @Override
    public int hashCode() {
        // Combines the parent's hash, itineraryId again and segmentId, using 0 for a null
        // segmentId.
        int result = super.hashCode();
        result = 31 * result + itineraryId.hashCode();
        result = 31 * result + (segmentId != null ? segmentId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SegmentKey{" +
               "journeyId='" + journeyId + '\'' +
               ", itineraryId='" + itineraryId + '\'' +
               ", segmentId='" + segmentId + '\'' +
               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields go first; changing this order breaks reading by the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(segmentId);
    }

    public static final Creator<SegmentKey> CREATOR = new Creator<SegmentKey>() {
        @Override
        public SegmentKey createFromParcel(Parcel source) {
            return new SegmentKey(source);
        }

        @Override
        public SegmentKey[] newArray(int size) {
            return new SegmentKey[size];
        }
    };
}
