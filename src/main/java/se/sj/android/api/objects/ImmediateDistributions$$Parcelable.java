/*
 * Wraps an ImmediateDistributions object so it can travel in an Android Parcel, and as a
 * ParcelWrapper it hands the object back through getParcel. Writing runs from writeToParcel
 * through writeImmediateDistributions to writeImmediateDistribution, and reading mirrors that path
 * from the Parcel constructor through readImmediateDistributions and readImmediateDistribution.
 * Each object or list that may be null is preceded by an int marker. Because a Parcel carries no
 * field names, every read must take values in exactly the order they were written.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"SimplifiableIfStatement", "ConstantConditions"})
public class ImmediateDistributions$$Parcelable implements Parcelable, ParcelWrapper<ImmediateDistributions>
{
    // Rebuilds the wrapped object from a Parcel written by writeToParcel; a leading -1 means the
    // wrapped value was null, and nothing else is read.
    public ImmediateDistributions$$Parcelable (Parcel parcel) {

            // ImmediateDistributions
            this.immediateDistributions = parcel.readInt() == -1 ? null : readImmediateDistributions(parcel);

    }

    public ImmediateDistributions$$Parcelable (ImmediateDistributions immediateDistributions) {
        this.immediateDistributions = immediateDistributions;
    }

    private ImmediateDistributions immediateDistributions;

    // Writes -1 for a null object, otherwise 1 followed by its fields; this is the marker the
    // Parcel constructor checks.
    @Override
    public void writeToParcel (Parcel dest, int flags) {

            // ImmediateDistributions
            if (immediateDistributions == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(1);
                writeImmediateDistributions(immediateDistributions, dest, flags);
            }

    }

    @Override
    public int describeContents () {
        return 0;
    }

    // Reads ticketUrl, then distributionType, then the list, in the same order
    // writeImmediateDistributions writes them.
    private ImmediateDistributions readImmediateDistributions (Parcel parcel) {
        ImmediateDistributions instance = new ImmediateDistributions();

            instance.ticketUrl = parcel.readString();

            instance.distributionType = parcel.readString();

            List<ImmediateDistributions.ImmediateDistribution> immediateDistributions;
            {
                // A negative size restores a null list, so null and empty lists stay distinct: a
                // size of 0 gives an empty list, while -1 gives null.
                int size = parcel.readInt();
                if (size < 0) {
                    immediateDistributions = null;
                } else {
                    immediateDistributions = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // Each element carries its own marker, so a list such as [x, null] arrives
                        // as the size 2, then 1 and x's fields, then -1.
                        immediateDistributions.add(parcel.readInt() == -1 ? null : readImmediateDistribution(parcel));
                    }
                }
            }
            instance.immediateDistributions = immediateDistributions;

        return instance;
    }

    private ImmediateDistributions.ImmediateDistribution readImmediateDistribution (Parcel parcel) {
        ImmediateDistributions.ImmediateDistribution instance = new ImmediateDistributions.ImmediateDistribution();

            // readParcelable needs a class loader to resolve the ItineraryKey class recorded by
            // writeParcelable; this wrapper's loader is used.
            instance.itineraryKey = parcel.readParcelable(ImmediateDistributions$$Parcelable.class.getClassLoader());

            instance.consumerId = parcel.readString();

            // Booleans travel as ints: 1 reads as true, and any other value reads as false.
            instance.possibleToDistribute = parcel.readInt() == 1;

        return instance;
    }

    private void writeImmediateDistributions (ImmediateDistributions instance, Parcel parcel, int flags) {

            parcel.writeString(instance.ticketUrl);

            parcel.writeString(instance.distributionType);

            {
                List<ImmediateDistributions.ImmediateDistribution> immediateDistributions = instance.immediateDistributions;
                if (immediateDistributions == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(immediateDistributions.size());
                    for (ImmediateDistributions.ImmediateDistribution value : immediateDistributions) {
                        if (value == null) {
                            parcel.writeInt(-1);
                        } else {
                            parcel.writeInt(1);
                            writeImmediateDistribution(value, parcel, flags);
                        }
                    }
                }
            }

    }

    private void writeImmediateDistribution (ImmediateDistributions.ImmediateDistribution instance, Parcel parcel, int flags) {

            parcel.writeParcelable(instance.itineraryKey, flags);

            parcel.writeString(instance.consumerId);

            parcel.writeInt(instance.possibleToDistribute ? 1 : 0);

    }

    // Returns the wrapped object, which is null if null was wrapped or read.
    @Override
    public ImmediateDistributions getParcel() {
        return this.immediateDistributions;
    }

    // Android looks up this public static CREATOR to rebuild instances, and createFromParcel
    // delegates to the Parcel constructor.
    public static final Creator$$48 CREATOR = new Creator$$48();

    public static final class Creator$$48 implements Parcelable.Creator<ImmediateDistributions$$Parcelable> {
        @Override
        public ImmediateDistributions$$Parcelable createFromParcel (Parcel source) {

            return new ImmediateDistributions$$Parcelable(source);
        }

        @Override
        public ImmediateDistributions$$Parcelable[] newArray (int size) {
            return new ImmediateDistributions$$Parcelable[size];
        }
    }
}
