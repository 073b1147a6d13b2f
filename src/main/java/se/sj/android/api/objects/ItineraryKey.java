/*
 * Identifies an itinerary by a journey id and an itinerary id; Gson fills it from JSON, and it is
 * passed through Parcels by hand. Equality matches journey ids loosely by containment and
 * itinerary ids exactly.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItineraryKey extends AbsObject implements Parcelable {

    public static final Creator<ItineraryKey> CREATOR = new Creator<ItineraryKey>() {
        @Override
        public ItineraryKey createFromParcel (Parcel source) {
            return new ItineraryKey(source);
        }

        @Override
        public ItineraryKey[] newArray (int size) {
            return new ItineraryKey[size];
        }
    };

    /**
     * Gson maps the JSON keys groupId and itemId to these two fields.
     */
    @SerializedName("groupId")
    public final String journeyId;
    @SerializedName("itemId")
    public final String itineraryId;

    public ItineraryKey (String journeyId, String itineraryId) {
        this.journeyId = journeyId;
        this.itineraryId = itineraryId;
    }

    public ItineraryKey (ItineraryKey other) {
        this(other.journeyId, other.itineraryId);
    }

    /**
     * Reads journeyId and then itineraryId, the same order in which writeToParcel writes them.
     */
    protected ItineraryKey (Parcel in) {
        journeyId = in.readString();
        itineraryId = in.readString();
    }

    @Override
    public boolean equals (Object o) {
        // Requires the same runtime class and then defers to equals(String, String); for example,
        // journey ids "AB1" and "B1" compare equal when the itinerary ids are equal.
        return this == o || !(o == null || getClass() != o.getClass()) && equals(((ItineraryKey) o).journeyId, ((ItineraryKey) o).itineraryId);
    }

    /**
     * Hashing uses only itineraryId so keys equal by containment, such as "A" and "A-1", hash
     * alike; itineraryId must not be null.
     */
    @Override
    public int hashCode () {
        // The journey id is not hashed, since any contained part of it compares equal
        return itineraryId.hashCode();
    }

    @Override
    public String toString () {
        return "ItineraryKey{" +
               "journeyId='" + journeyId + '\'' +
               ", itineraryId='" + itineraryId + '\'' +
               '}';
    }

    /**
     * Both parts must match, and itineraryId is compared exactly with String.equals.
     */
    public boolean equals (String otherJourneyId, String otherItineraryId) {
        return journeyIdEquals(journeyId, otherJourneyId) && itineraryId.equals(otherItineraryId);
    }

    // Journey ids match when either one contains the other
    public static boolean journeyIdEquals (String journeyIdOne, String journeyIdTwo) {
        // Calls contains on each argument, so both arguments must be non-null.
        return journeyIdOne.contains(journeyIdTwo) || journeyIdTwo.contains(journeyIdOne);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(journeyId);
        dest.writeString(itineraryId);
    }
}
