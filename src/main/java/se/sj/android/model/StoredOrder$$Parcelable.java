/*
 * Wraps a StoredOrder so it can be passed through an Android Parcel. The order and each nullable
 * field are written behind an int marker, -1 for null and 1 otherwise. The reading constructor
 * consumes the same fields in the same order, so the private read and write methods must change
 * together. DateTime values go through DateTimeParcelConverter instances.
 */
package se.sj.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;

/**
 * Parcel wrapper for {@link StoredOrder}.
 */
public class StoredOrder$$Parcelable implements Parcelable, ParcelWrapper<StoredOrder> {

    /**
     * Android's Parcelable contract requires this public static CREATOR to rebuild instances from
     * a Parcel.
     */
    public static final Creator$$131 CREATOR = new Creator$$131();

    private DateTimeParcelConverter readConverter = new DateTimeParcelConverter();
    private DateTimeParcelConverter writeConverter = new DateTimeParcelConverter();

    private StoredOrder storedOrder;

    public StoredOrder$$Parcelable(StoredOrder storedOrder) {
        this.storedOrder = storedOrder;
    }

    public StoredOrder$$Parcelable(Parcel in) {
        // Reads the marker that writeToParcel puts first; -1 means a null order was written and
        // nothing follows.
        if (in.readInt() == -1) {
            storedOrder = null;
        } else {
            storedOrder = readStoredOrder(in);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (storedOrder == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeStoredOrder(storedOrder, dest, flags);
        }
    }

    @Override
    public StoredOrder getParcel() {
        return storedOrder;
    }

    private StoredOrder readStoredOrder(Parcel parcel) {
        StoredOrder to = new StoredOrder();
        to.orderId = parcel.readString();
        to.associatedCustomerId = parcel.readString();
        to.json = parcel.createByteArray();
        // The marker comes before the DateTime, so it is read first and the converter only runs
        // when a value follows.
        to.updatedAtTime = parcel.readInt() == -1 ? null : readDateTime(parcel);
        to.cartToken = parcel.readString();
        // For _id any negative marker means null; otherwise a long follows.
        int _id_cached = parcel.readInt();
        to._id = _id_cached < 0 ? null : parcel.readLong();
        return to;
    }

    private DateTime readDateTime(Parcel parcel) {
        return readConverter.fromParcel(parcel);
    }

    private void writeStoredOrder(StoredOrder stored, Parcel dest, int flags) {
        dest.writeString(stored.orderId);
        dest.writeString(stored.associatedCustomerId);
        // writeByteArray writes the length before the bytes, so a null or empty json array
        // round-trips through createByteArray.
        dest.writeByteArray(stored.json);
        if (stored.updatedAtTime == null) dest.writeInt(-1);
        else {
            dest.writeInt(1);
            writeDateTime(stored.updatedAtTime, dest, flags);
        }
        dest.writeString(stored.cartToken);
        if (stored._id == null) dest.writeInt(-1);
        else {
            dest.writeInt(1);
            dest.writeLong(stored._id);
        }
    }

    private void writeDateTime(DateTime dateTime, Parcel dest, int flags) {
        writeConverter.toParcel(dateTime, dest);
    }

    public static final class Creator$$131 implements Parcelable.Creator<StoredOrder$$Parcelable> {
        @Override
        public StoredOrder$$Parcelable createFromParcel(Parcel source) {
            return new StoredOrder$$Parcelable(source);
        }

        @Override
        public StoredOrder$$Parcelable[] newArray(int size) {
            return new StoredOrder$$Parcelable[size];
        }
    }
}
