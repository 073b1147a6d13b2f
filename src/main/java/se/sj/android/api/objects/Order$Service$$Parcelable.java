/*
 * Carries an Order.Service across an Android Parcel. writeToParcel writes a 1 or -1 presence flag,
 * then writeOrderService writes each field. The Parcel constructor, reached through CREATOR, reads
 * the flag and rebuilds the object in readOrderService. Both methods must visit the fields in the
 * same order and with the same types, because a Parcel stores values by position only and any
 * mismatch shifts every later value.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Order$Service$$Parcelable implements Parcelable, ParcelWrapper<Order.Service>
{
    /**
     * The wrapped value. It may be null, in which case only the -1 flag is written.
     */
    private Order.Service service;

    public Order$Service$$Parcelable(Parcel source)
    {
        // A leading -1 marks a null object
        this.service = source.readInt() == -1 ? null : readOrderService(source);
    }

    public Order$Service$$Parcelable(Order.Service object)
    {

        this.service = object;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (service == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeOrderService(this.service, dest, flags);
        }
    }

    @Override
    public Order.Service getParcel()
    {
        return service;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$67 CREATOR = new Creator$$67();

    /**
     * Reads in the order writeOrderService writes: two strings, two parcelables, the rebuyTypes
     * list, one parcelable, a string, three parcelables, then status.
     */
    private Order.Service readOrderService(Parcel in)
    {
        Order.Service destination = new Order.Service();

        destination.serviceType = in.readString();
        destination.ticketNumber = in.readString();
        // readParcelable uses this wrapper's class loader to resolve the class name stored in the
        // Parcel.
        destination.itineraryKey = in.readParcelable(Order$Service$$Parcelable.class.getClassLoader());
        destination.totalPrice = in.readParcelable(Order$Service$$Parcelable.class.getClassLoader());

        int size;
        size = in.readInt();

        // A negative size marks a null list
        destination.rebuyTypes = null;
        // For example ["A", "B"] arrives as 2, "A", "B" and yields a two-item list. A size of 0
        // yields an empty list rather than null.
        if (size >= 0)
        {
            destination.rebuyTypes = new ArrayList<>();
            for (int k = 0; k < size; k++)
            {
                String item;
                item = in.readString();
                destination.rebuyTypes.add(item);
            }
        }
        destination.service = in.readParcelable(Order$Service$$Parcelable.class.getClassLoader());
        destination.consumerId = in.readString();
        destination.price = in.readParcelable(Order$Service$$Parcelable.class.getClassLoader());
        destination.totalPriceBookingFee = in.readParcelable(Order$Service$$Parcelable.class.getClassLoader());
        destination.placementPrice = in.readParcelable(Order$Service$$Parcelable.class.getClassLoader());
        destination.status = in.readString();

        return destination;
    }

    private void writeOrderService(Order.Service object, Parcel dest, int flags)
    {
        dest.writeString(object.serviceType);
        dest.writeString(object.ticketNumber);
        dest.writeParcelable(object.itineraryKey, flags);
        dest.writeParcelable(object.totalPrice, flags);

        // A null list becomes -1 with no items and an empty list becomes 0, so the reader can tell
        // them apart.
        if (object.rebuyTypes == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(object.rebuyTypes.size());
            for (String item : object.rebuyTypes)
            {
                dest.writeString(item);
            }
        }
        dest.writeParcelable(object.service, flags);
        dest.writeString(object.consumerId);
        dest.writeParcelable(object.price, flags);
        dest.writeParcelable(object.totalPriceBookingFee, flags);
        dest.writeParcelable(object.placementPrice, flags);
        dest.writeString(object.status);
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an empty array of
     * the requested length.
     */
    public static final class Creator$$67 implements android.os.Parcelable.Creator<Order$Service$$Parcelable>
    {

        @Override
        public Order$Service$$Parcelable createFromParcel(Parcel source)
        {
            return new Order$Service$$Parcelable(source);
        }

        @Override
        public Order$Service$$Parcelable[] newArray(int size)
        {
            return new Order$Service$$Parcelable[size];
        }
    }
}
