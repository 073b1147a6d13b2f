/*
 * Wraps a Multiride so it can pass through an Android Parcel, and gives it back through getParcel.
 * writeToParcel writes a presence marker and then writeMultiride's nine fields, and the Parcel
 * constructor reads the marker before readMultiride reads the same fields in the same order. That
 * order differs from the order in which Multiride declares its fields, so both methods must be
 * edited together.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"SimplifiableIfStatement", "ConstantConditions"})
public class Multiride$$Parcelable implements Parcelable, ParcelWrapper<Multiride>
{
    // A leading -1 means null was written, and no fields follow it.
    public Multiride$$Parcelable (Parcel parcel) {

            // Multiride
            this.multiride = parcel.readInt() == -1 ? null : readMultiride(parcel);

    }

    public Multiride$$Parcelable (Multiride multiride) {
        this.multiride = multiride;
    }

    private Multiride multiride;

    @Override
    public void writeToParcel (Parcel dest, int flags) {

            // Multiride
            if (multiride == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(1);
                writeMultiride(multiride, dest, flags);
            }

    }

    @Override
    public int describeContents () {
        return 0;
    }

    private Multiride readMultiride (Parcel parcel) {
        Multiride instance = new Multiride();

            instance.endLocationName = parcel.readString();

            // consumerCategory, service and price are written with writeParcelable, which records
            // their class, so reading needs a class loader to resolve it; this wrapper's loader is
            // used.
            instance.consumerCategory = parcel.readParcelable(Multiride$$Parcelable.class.getClassLoader());

            instance.ticketNumber = parcel.readString();

            instance.remainingAmount = parcel.readInt();

            instance.service = parcel.readParcelable(Multiride$$Parcelable.class.getClassLoader());

            instance.price = parcel.readParcelable(Multiride$$Parcelable.class.getClassLoader());

            instance.cartToken = parcel.readString();

            instance.startLocationName = parcel.readString();

            instance.consumer = parcel.readString();

        return instance;
    }

    private void writeMultiride (Multiride instance, Parcel parcel, int flags) {

            parcel.writeString(instance.endLocationName);

            parcel.writeParcelable(instance.consumerCategory, flags);

            parcel.writeString(instance.ticketNumber);

            // remainingAmount is a plain int and carries no null marker.
            parcel.writeInt(instance.remainingAmount);

            parcel.writeParcelable(instance.service, flags);

            parcel.writeParcelable(instance.price, flags);

            parcel.writeString(instance.cartToken);

            parcel.writeString(instance.startLocationName);

            parcel.writeString(instance.consumer);

    }

    @Override
    public Multiride getParcel() {
        return this.multiride;
    }

    // Android looks up this public static CREATOR to rebuild the wrapper through the Parcel
    // constructor.
    public static final Creator$$54 CREATOR = new Creator$$54();

    public static final class Creator$$54 implements Parcelable.Creator<Multiride$$Parcelable> {
        @Override
        public Multiride$$Parcelable createFromParcel (Parcel source) {

            return new Multiride$$Parcelable(source);
        }

        @Override
        public Multiride$$Parcelable[] newArray (int size) {
            return new Multiride$$Parcelable[size];
        }
    }
}
