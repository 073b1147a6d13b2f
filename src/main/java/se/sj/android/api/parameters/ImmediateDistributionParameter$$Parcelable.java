/*
 * Wraps an ImmediateDistributionParameter so it can be written to and read from an Android Parcel;
 * getParcel returns the wrapped value. Writing puts an int marker first, -1 for null and 1
 * otherwise, followed by the itinerary key, the consumer id and the distribute flag as an int.
 * Reading checks the marker and, unless it is -1, builds a new instance with the no-argument
 * constructor and reads the three fields in the same order.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.objects.ItineraryKey;

public class ImmediateDistributionParameter$$Parcelable implements Parcelable, ParcelWrapper<ImmediateDistributionParameter>
{
    private ImmediateDistributionParameter immediateDistributionParameter;

    public ImmediateDistributionParameter$$Parcelable(ImmediateDistributionParameter immediateDistributionParameter)
    {
        this.immediateDistributionParameter = immediateDistributionParameter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        if (immediateDistributionParameter == null)
        {
            // The reader takes -1 to mean null and skips the field reads.
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);
            writeImmediateDistributionParameter(immediateDistributionParameter, parcel, flags);
        }
    }

    private void writeImmediateDistributionParameter(ImmediateDistributionParameter immediateDistributionParameter, Parcel parcel, int flags)
    {
        parcel.writeParcelable(immediateDistributionParameter.itineraryKey, flags);
        parcel.writeString(immediateDistributionParameter.consumerId);
        // Booleans are stored as the int 1 or 0, and reading treats only 1 as true.
        parcel.writeInt(immediateDistributionParameter.distribute ? 1 : 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public ImmediateDistributionParameter getParcel()
    {
        return immediateDistributionParameter;
    }

    public static final Creator$$119 CREATOR = new Creator$$119();

    public static final class Creator$$119 implements Parcelable.Creator<ImmediateDistributionParameter$$Parcelable>
    {
        @Override
        public ImmediateDistributionParameter$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ImmediateDistributionParameter$$Parcelable(parcel);
        }

        @Override
        public ImmediateDistributionParameter$$Parcelable[] newArray(int size)
        {
            return new ImmediateDistributionParameter$$Parcelable[size];
        }
    }

    public ImmediateDistributionParameter$$Parcelable(Parcel parcel)
    {
        // Any marker other than -1 leads to reading the fields, so writer and reader must agree on
        // this one value.
        immediateDistributionParameter = parcel.readInt() == -1 ? null : readImmediateDistributionParameter(parcel);
    }

    private ImmediateDistributionParameter readImmediateDistributionParameter(Parcel parcel)
    {
        // The no-argument constructor leaves distribute true, but the value read from the parcel
        // replaces it.
        ImmediateDistributionParameter immediateDistributionParameter = new ImmediateDistributionParameter();
        immediateDistributionParameter.itineraryKey = parcel.readParcelable(ImmediateDistributionParameter$$Parcelable.class.getClassLoader());
        immediateDistributionParameter.consumerId = parcel.readString();
        immediateDistributionParameter.distribute = parcel.readInt() == 1;
        return immediateDistributionParameter;
    }
}
