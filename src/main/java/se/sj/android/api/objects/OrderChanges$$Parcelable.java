/*
 * Carries an OrderChanges, with its nested rebuy and removal parts, across an Android Parcel. Each
 * nested object and each rebuy item is preceded by its own 1 or -1 presence flag, and each list by
 * its size or -1, so nulls survive the round trip at every level. writeOrderChanges and its
 * helpers produce the layout that readOrderChanges and its helpers consume, in the same order:
 * rebuy, removal, then cartToken. Rebuy items are written inline here with the same two fields
 * OrderRebuyItem$$Parcelable uses, not through that wrapper.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

import se.sj.android.api.parameters.OrderChangesParameter;

public class OrderChanges$$Parcelable implements Parcelable, ParcelWrapper<OrderChanges>
{
    private OrderChanges orderChanges;

    public OrderChanges$$Parcelable(Parcel source)
    {
        // A leading -1 marks a null object
        this.orderChanges = source.readInt() == -1 ? null : readOrderChanges(source);
    }

    public OrderChanges$$Parcelable(OrderChanges object)
    {
        this.orderChanges = object;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (orderChanges == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeOrderChanges(this.orderChanges, dest, flags);
        }
    }

    @Override
    public OrderChanges getParcel()
    {
        return orderChanges;
    }

    public static final Creator$$70 CREATOR = new Creator$$70();

    private OrderChanges readOrderChanges(Parcel in)
    {
        OrderChanges destination = new OrderChanges();

        // Each nested part has its own presence flag, read before the part itself. Rebuy must be
        // read before removal to match writeOrderChanges.
        destination.rebuy = in.readInt() == -1 ? null : readOrderChangesRebuy(in);
        destination.removal = in.readInt() == -1 ? null : readOrderChangesRemoval(in);
        destination.cartToken = in.readString();

        return destination;
    }

    /**
     * Reads the type string, then the item list. For items [x, null] the Parcel holds 2, then 1
     * and x's fields, then -1, and the list is rebuilt with two entries, the second null.
     */
    private OrderChangesParameter.Rebuy readOrderChangesRebuy(Parcel in)
    {
        OrderChangesParameter.Rebuy destination = new OrderChangesParameter.Rebuy();

        destination.type = in.readString();

        int size;
        size = in.readInt();

        // A negative size marks a null list
        destination.items = null;
        if (size >= 0)
        {
            destination.items = new ArrayList<>();
            for (int k = 0; k < size; k++)
            {
                OrderRebuyItem item;
                // A -1 flag puts null into the list, keeping each item at the position it was
                // written.
                item = in.readInt() == -1 ? null : readOrderRebuyItem(in);
                 destination.items.add(item);
            }
        }

        return destination;
    }

    private OrderRebuyItem readOrderRebuyItem(Parcel in)
    {
        OrderRebuyItem destination = new OrderRebuyItem();

        // The itineraryKey is read before consumerId, matching writeOrderRebuyItem.
        destination.itineraryKey = in.readParcelable(OrderChanges$$Parcelable.class.getClassLoader());
        destination.consumerId = in.readString();

        return destination;
    }

    /**
     * Unlike the rebuy items, the ids are plain strings with no per-item flag, so only the list
     * itself can be null. A negative size leaves serviceGroupIds null.
     */
    private OrderChangesParameter.Removal readOrderChangesRemoval(Parcel in)
    {
        OrderChangesParameter.Removal destination = new OrderChangesParameter.Removal();

        int size;
        size = in.readInt();

        destination.serviceGroupIds = null;
        if (size >= 0)
        {
            destination.serviceGroupIds = new ArrayList<>();
            for (int k = 0; k < size; k++)
            {
                String item;
                item = in.readString();
                 destination.serviceGroupIds.add(item);
            }
        }

        return destination;
    }

    /**
     * Writes a -1 flag for a missing rebuy or removal so the reader skips its body entirely.
     * cartToken always goes last.
     */
    private void writeOrderChanges(OrderChanges object, Parcel dest, int flags)
    {
        if (object.rebuy == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeOrderChangesRebuy(object.rebuy, dest, flags);
        }
        if (object.removal == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeOrderChangesRemoval(object.removal, dest, flags);
        }
        dest.writeString(object.cartToken);
    }

    private void writeOrderChangesRebuy(OrderChangesParameter.Rebuy object, Parcel dest, int flags)
    {
        dest.writeString(object.type);

        if (object.items == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            // The size counts null items too, because each one still writes its -1 flag and the
            // reader loops that many times.
            dest.writeInt(object.items.size());
            for (OrderRebuyItem item : object.items)
            {
                if (item == null)
                {
                    dest.writeInt(-1);
                }
                else
                {
                    dest.writeInt(1);
                    writeOrderRebuyItem(item, dest, flags);
                }
            }
        }
    }

    private void writeOrderRebuyItem(OrderRebuyItem object, Parcel dest, int flags)
    {
        dest.writeParcelable(object.itineraryKey, flags);
        dest.writeString(object.consumerId);
    }

    private void writeOrderChangesRemoval(OrderChangesParameter.Removal object, Parcel dest, int flags)
    {

        // Mirrors readOrderChangesRemoval: -1 for a null list, otherwise the size followed by each
        // id in order.
        if (object.serviceGroupIds == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(object.serviceGroupIds.size());
            for (String item : object.serviceGroupIds)
            {
                dest.writeString(item);
            }
        }
    }

    public static final class Creator$$70 implements android.os.Parcelable.Creator<OrderChanges$$Parcelable>
    {

        @Override
        public OrderChanges$$Parcelable createFromParcel(Parcel source)
        {
            return new OrderChanges$$Parcelable(source);
        }

        @Override
        public OrderChanges$$Parcelable[] newArray(int size)
        {
            return new OrderChanges$$Parcelable[size];
        }
    }
}
