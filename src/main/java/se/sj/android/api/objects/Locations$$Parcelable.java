/*
 * Wraps a Locations object so it can travel in an Android Parcel, and gives it back through
 * getParcel. writeToParcel writes a presence marker and then calls writeLocations, which writes
 * each ApiLocation through writeApiLocation, followed by checksum and sourceData. The Parcel
 * constructor reads everything back through readLocations and readApiLocation in the same order.
 * Objects and lists that may be null carry an int marker or a size of -1, and any change to one
 * side must be mirrored on the other.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"SimplifiableIfStatement", "ConstantConditions"})
public class Locations$$Parcelable implements Parcelable, ParcelWrapper<Locations> {
    // A leading -1 means a null Locations was written, and nothing else follows.
    public Locations$$Parcelable(Parcel parcel) {

        // Locations
        locations = parcel.readInt() == -1 ? null : readLocations(parcel);
    }

    public Locations$$Parcelable(Locations locations) {
        this.locations = locations;
    }

    private Locations locations;

    // Writes -1 for null, otherwise 1 followed by the contents.
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Locations
        if (locations == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeLocations(locations, dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private Locations readLocations(Parcel parcel) {
        // The new instance starts with the default constructor's empty list, which the read below
        // always replaces.
        Locations instance = new Locations();

        // ArrayList
        List<ApiLocation> locations;
        {
            int size = parcel.readInt();
            // A size of -1 restores null, while 0 gives a new empty ArrayList rather than the
            // immutable default list.
            if (size < 0) {
                locations = null;
            } else {
                locations = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Each entry carries its own marker, so [a, null] arrives as 2, then 1 and a's
                    // fields, then -1.
                    locations.add(parcel.readInt() == -1 ? null : readApiLocation(parcel));
                }
            }
        }
        instance.locations = locations;

        // long
        instance.checksum = parcel.readLong();

        // byte[]
        instance.sourceData = parcel.createByteArray();
        return instance;
    }

    private ApiLocation readApiLocation(Parcel parcel) {
        // The field order here, from frequentLocation through longitude, must match
        // writeApiLocation exactly.
        ApiLocation instance = new ApiLocation();

        // boolean
        instance.frequentLocation = parcel.readInt() == 1;

        // String
        instance.locationId = parcel.readString();

        // ArrayList
        List<String> synonyms;
        {
            int size = parcel.readInt();
            if (size < 0) {
                synonyms = null;
            } else {
                synonyms = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Strings need no separate marker, because readString returns null for a null
                    // written by writeString.
                    synonyms.add(parcel.readString());
                }
            }
        }
        instance.synonyms = synonyms;

        // String
        instance.latitude = parcel.readString();

        // int
        instance.frequentLocationIndex = parcel.readInt();

        // BasicObject
        instance.location = parcel.readParcelable(Locations$$Parcelable.class.getClassLoader());

        // String
        instance.longitude = parcel.readString();
        return instance;
    }

    private void writeLocations(Locations instance, Parcel parcel, int flags) {

        // ArrayList
        {
            List<ApiLocation> locations = instance.locations;
            if (locations == null) {
                parcel.writeInt(-1);
            } else {
                // The count is taken from the list itself, so it always equals the number of
                // entries written after it.
                parcel.writeInt(locations.size());
                for (ApiLocation value : locations) {
                    if (value == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        writeApiLocation(value, parcel, flags);
                    }
                }
            }
        }

        // long
        parcel.writeLong(instance.checksum);

        // byte[]
        parcel.writeByteArray(instance.sourceData);
    }

    private void writeApiLocation(ApiLocation instance, Parcel parcel, int flags) {

        // boolean
        parcel.writeInt(instance.frequentLocation ? 1 : 0);

        // String
        parcel.writeString(instance.locationId);

        // ArrayList
        {
            List<String> synonyms = instance.synonyms;
            if (synonyms == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(synonyms.size());
                for (String value : synonyms) {
                    parcel.writeString(value);
                }
            }
        }

        // String
        parcel.writeString(instance.latitude);

        // int
        parcel.writeInt(instance.frequentLocationIndex);

        // BasicObject
        parcel.writeParcelable(instance.location, flags);

        // String
        parcel.writeString(instance.longitude);
    }

    @Override
    public Locations getParcel() {
        return this.locations;
    }

    // Android looks up this public static CREATOR to rebuild the wrapper through the Parcel
    // constructor.
    public static final Creator$$50 CREATOR = new Creator$$50();

    public static final class Creator$$50 implements Parcelable.Creator<Locations$$Parcelable> {
        @Override
        public Locations$$Parcelable createFromParcel(Parcel source) {

            return new Locations$$Parcelable(source);
        }

        @Override
        public Locations$$Parcelable[] newArray(int size) {
            return new Locations$$Parcelable[size];
        }
    }
}
