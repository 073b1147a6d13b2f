/*
 * Wraps a single ImmediateDistribution for passing through an Android Parcel, using the same
 * layout as the list elements in ImmediateDistributions$$Parcelable: itineraryKey, then
 * consumerId, then possibleToDistribute as an int. The Parcel constructor reads a leading marker
 * and then the fields, and writeToParcel writes the marker and the fields in the same order, so
 * the two must be changed together.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"SimplifiableIfStatement", "ConstantConditions"})
public class ImmediateDistributions$ImmediateDistribution$$Parcelable implements Parcelable, ParcelWrapper<ImmediateDistributions.ImmediateDistribution>
{
    // A leading -1 means a null item was written, and no fields follow it.
    public ImmediateDistributions$ImmediateDistribution$$Parcelable (Parcel parcel) {

            // ImmediateDistribution
            this.immediateDistribution = parcel.readInt() == -1 ? null : readImmediateDistribution(parcel);

    }

    public ImmediateDistributions$ImmediateDistribution$$Parcelable (ImmediateDistributions.ImmediateDistribution immediateDistribution) {
        this.immediateDistribution = immediateDistribution;
    }

    private ImmediateDistributions.ImmediateDistribution immediateDistribution;

    // Writes -1 for null, otherwise 1 followed by the three fields.
    @Override
    public void writeToParcel (Parcel dest, int flags) {

            // ImmediateDistribution
            if (immediateDistribution == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(1);
                writeImmediateDistribution(immediateDistribution, dest, flags);
            }

    }

    @Override
    public int describeContents () {
        return 0;
    }

    private ImmediateDistributions.ImmediateDistribution readImmediateDistribution (Parcel parcel) {
        ImmediateDistributions.ImmediateDistribution instance = new ImmediateDistributions.ImmediateDistribution();

            instance.itineraryKey = parcel.readParcelable(ImmediateDistributions$ImmediateDistribution$$Parcelable.class.getClassLoader());

            instance.consumerId = parcel.readString();

            // Mirrors the write below, where true is sent as 1 and false as 0.
            instance.possibleToDistribute = parcel.readInt() == 1;

        return instance;
    }

    private void writeImmediateDistribution (ImmediateDistributions.ImmediateDistribution instance, Parcel parcel, int flags) {

            parcel.writeParcelable(instance.itineraryKey, flags);

            parcel.writeString(instance.consumerId);

            parcel.writeInt(instance.possibleToDistribute ? 1 : 0);

    }

    @Override
    public ImmediateDistributions.ImmediateDistribution getParcel() {
        return this.immediateDistribution;
    }

    // Android looks up this public static CREATOR to rebuild the wrapper through the Parcel
    // constructor.
    public static final Creator$$49 CREATOR = new Creator$$49();

    public static final class Creator$$49 implements Parcelable.Creator<ImmediateDistributions$ImmediateDistribution$$Parcelable> {
        @Override
        public ImmediateDistributions$ImmediateDistribution$$Parcelable createFromParcel (Parcel source) {

            return new ImmediateDistributions$ImmediateDistribution$$Parcelable(source);
        }

        @Override
        public ImmediateDistributions$ImmediateDistribution$$Parcelable[] newArray (int size) {
            return new ImmediateDistributions$ImmediateDistribution$$Parcelable[size];
        }
    }
}
