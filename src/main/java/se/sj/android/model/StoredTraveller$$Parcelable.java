/*
 * Wraps a StoredTraveller so it can travel through an Android Parcel as a Parceler ParcelWrapper.
 * writeToParcel writes a presence marker and then each field in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two sequences
 * must stay in step or every later field is misread. Nullable values each get an int marker first,
 * and DateTime values go through DateTimeParcelConverter.
 */
package se.sj.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;

@SuppressWarnings({"UnusedDeclaration", "NullableProblems"})
public class StoredTraveller$$Parcelable implements Parcelable, ParcelWrapper<StoredTraveller> {
    public static final Creator$$132 CREATOR = new Creator$$132();
    private DateTimeParcelConverter readConverter = new DateTimeParcelConverter();
    private DateTimeParcelConverter writeConverter = new DateTimeParcelConverter();
    private StoredTraveller storedTraveller;

    public StoredTraveller$$Parcelable(StoredTraveller storedTraveller) {
        this.storedTraveller = storedTraveller;
    }

    public StoredTraveller$$Parcelable(Parcel p) {
        // A leading -1 means the wrapped traveller was null; any other value means a full record
        // follows.
        this.storedTraveller = (p.readInt() == -1) ? null : readStoredTraveller(p);
    }

    public void writeToParcel(Parcel p, int flags) {
        if (((StoredTraveller$$Parcelable.this.storedTraveller == null) )) {
            p.writeInt(-1);
        } else {
            p.writeInt(1);
            writeStoredTraveller(StoredTraveller$$Parcelable.this.storedTraveller, p, flags);
        }
    }

    // new StoredTraveller() sets lastUsed to now, but the read below always overwrites it, so a
    // null written value comes back null rather than as the current time.
    private StoredTraveller readStoredTraveller(Parcel p) {
        StoredTraveller storedTraveller = new StoredTraveller();
        storedTraveller.loyaltyCardNumber = p.readString();
        storedTraveller.lastUsed = (p.readInt() == -1) ? null : readDateTime(p);
        storedTraveller.firstName = p.readString();
        storedTraveller.lastName = p.readString();
        storedTraveller.consumerCategoryId = p.readString();
        storedTraveller.phoneNumber = p.readString();
        storedTraveller.associatedCustomerId = p.readString();
        storedTraveller.email = p.readString();
        // _id comes from Model; the writer puts -1 for null and 1 before the long, so any negative
        // marker reads as null.
        storedTraveller._id = (p.readInt() < 0) ? null : p.readLong();
        return storedTraveller;
    }

    private DateTime readDateTime(Parcel p) {
        return readConverter.fromParcel(p);
    }

    // Field order here must match readStoredTraveller exactly, since Parcel values carry no names.
    private void writeStoredTraveller(StoredTraveller storedTraveller, Parcel p, int flags) {
        p.writeString(storedTraveller.loyaltyCardNumber);
        if (storedTraveller.lastUsed == null) {
            p.writeInt(-1);
        } else {
            p.writeInt(1);
            StoredTraveller$$Parcelable.this.writeDateTime(storedTraveller.lastUsed, p, flags);
        }
        p.writeString(storedTraveller.firstName);
        p.writeString(storedTraveller.lastName);
        p.writeString(storedTraveller.consumerCategoryId);
        p.writeString(storedTraveller.phoneNumber);
        p.writeString(storedTraveller.associatedCustomerId);
        p.writeString(storedTraveller.email);
        if (storedTraveller._id == null) {
            p.writeInt(-1);
        } else {
            p.writeInt(1);
            p.writeLong(storedTraveller._id);
        }
    }

    private void writeDateTime(DateTime dateTime, Parcel p, int flags) {
        writeConverter.toParcel(dateTime, p);
    }

    public int describeContents() {
        return 0;
    }

    public StoredTraveller getParcel() {
        return this.storedTraveller;
    }

    public static final class Creator$$132 implements Parcelable.Creator<StoredTraveller$$Parcelable> {
        public StoredTraveller$$Parcelable createFromParcel(Parcel in) {
            return new StoredTraveller$$Parcelable(in);
        }

        /**
         * Used by the platform to size arrays of wrappers; the elements start out null.
         */
        public StoredTraveller$$Parcelable[] newArray(int size) {
            return new StoredTraveller$$Parcelable[size];
        }
    }
}
