/*
 * Carries an Order.ServiceGroup across an Android Parcel as a 1 or -1 presence flag followed by
 * four strings. writeOrderServiceGroup and readOrderServiceGroup must keep the same field order
 * (detailType, id, type, paymentStatus), since a Parcel stores values by position only. CREATOR
 * gives Android the entry point that calls the Parcel constructor.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Order$ServiceGroup$$Parcelable implements Parcelable, ParcelWrapper<Order.ServiceGroup>
{
    /**
     * Null is written as the -1 flag with no strings after it, and is read back as null.
     */
    private Order.ServiceGroup serviceGroup;

    public Order$ServiceGroup$$Parcelable(Parcel source)
    {
        // A leading -1 marks a null object
        this.serviceGroup = source.readInt() == -1 ? null : readOrderServiceGroup(source);
    }

    public Order$ServiceGroup$$Parcelable(Order.ServiceGroup object)
    {

        this.serviceGroup = object;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (serviceGroup == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeOrderServiceGroup(this.serviceGroup, dest, flags);
        }
    }

    @Override
    public Order.ServiceGroup getParcel()
    {
        return serviceGroup;
    }

    /**
     * Android reads this public static field by name when unmarshalling the wrapper.
     */
    public static final Creator$$58 CREATOR = new Creator$$58();

    private Order.ServiceGroup readOrderServiceGroup(Parcel in)
    {
        // Creates an empty ServiceGroup and fills each field from the next string in the Parcel.
        // Reordering these reads without changing the writes would swap values between fields.
        Order.ServiceGroup destination = new Order.ServiceGroup();

        destination.detailType = in.readString();
        destination.id = in.readString();
        destination.type = in.readString();
        destination.paymentStatus = in.readString();

        return destination;
    }

    private void writeOrderServiceGroup(Order.ServiceGroup object, Parcel dest, int flags)
    {
        dest.writeString(object.detailType);
        dest.writeString(object.id);
        dest.writeString(object.type);
        dest.writeString(object.paymentStatus);
    }

    public static final class Creator$$58 implements android.os.Parcelable.Creator<Order$ServiceGroup$$Parcelable>
    {

        @Override
        public Order$ServiceGroup$$Parcelable createFromParcel(Parcel source)
        {
            return new Order$ServiceGroup$$Parcelable(source);
        }

        @Override
        public Order$ServiceGroup$$Parcelable[] newArray(int size)
        {
            return new Order$ServiceGroup$$Parcelable[size];
        }
    }
}
