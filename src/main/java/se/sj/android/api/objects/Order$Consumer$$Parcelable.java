/*
 * Wraps a single Order.Consumer for passing through an Android Parcel. writeToParcel writes a
 * presence marker followed by personName, consumerCategory, mobilePhoneNumber and id, and the
 * Parcel constructor reads them back in that same order. The field layout matches the consumer
 * step inside the order wrapper.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.objects.Order.Consumer;

public class Order$Consumer$$Parcelable
    implements Parcelable, ParcelWrapper<Consumer>
{

    /**
     * Android finds this field by name, and createFromParcel calls the Parcel constructor.
     */
    public static final Creator$$69 CREATOR = new Creator$$69();
    private Consumer consumer;

    public Order$Consumer$$Parcelable(Parcel parcel)
    {
        // A leading -1 marks a null consumer
        Consumer readValue;
        if (parcel.readInt() == -1)
        {
            readValue = null;
        } else
        {
            readValue = readOrderConsumer(parcel);
        }
        consumer = readValue;
    }

    public Order$Consumer$$Parcelable(Consumer consumer)
    {
        this.consumer = consumer;
    }

    public static final class Creator$$69
        implements Parcelable.Creator<Order$Consumer$$Parcelable>
    {

        public final Order$Consumer$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Order$Consumer$$Parcelable(parcel);
        }

        public final Order$Consumer$$Parcelable[] newArray(int size)
        {
            return new Order$Consumer$$Parcelable[size];
        }

        public Creator$$69()
        {
        }
    }


    public int describeContents()
    {
        return 0;
    }

    public Consumer getParcel()
    {
        return consumer;
    }

    /**
     * Reads must follow the order in writeOrderConsumer; swapping the two string reads would
     * silently exchange the phone number and the id.
     */
    private Consumer readOrderConsumer(Parcel parcel)
    {
        Consumer result = new Consumer();
        result.personName = (Name)parcel.readParcelable(Order$Consumer$$Parcelable.class.getClassLoader());
        result.consumerCategory = (BasicObject)parcel.readParcelable(Order$Consumer$$Parcelable.class.getClassLoader());
        result.mobilePhoneNumber = parcel.readString();
        result.id = parcel.readString();
        return result;
    }

    private void writeOrderConsumer(Consumer source, Parcel parcel, int flags)
    {
        parcel.writeParcelable(source.personName, flags);
        parcel.writeParcelable(source.consumerCategory, flags);
        parcel.writeString(source.mobilePhoneNumber);
        parcel.writeString(source.id);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A null consumer becomes a lone -1; otherwise 1 is written so that the constructor goes
        // on to read the fields.
        if (consumer == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writeOrderConsumer(consumer, parcel, flags);
            return;
        }
    }
}
