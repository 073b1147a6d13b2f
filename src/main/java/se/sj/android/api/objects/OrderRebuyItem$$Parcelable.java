/*
 * Carries one OrderRebuyItem across an Android Parcel as a 1 or -1 presence flag followed by its
 * itineraryKey parcelable and consumerId string. writeOrderRebuyItem and readOrderRebuyItem must
 * keep that order, since the Parcel keeps no field names. OrderChanges$$Parcelable writes the same
 * flag-then-fields layout inline for each rebuy item.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class OrderRebuyItem$$Parcelable implements Parcelable, ParcelWrapper<OrderRebuyItem> {
    /**
     * A null value is written as the -1 flag alone and restored as null.
     */
    private OrderRebuyItem orderRebuyItem;

    public OrderRebuyItem$$Parcelable(Parcel source) {
        // A leading -1 marks a null object
        this.orderRebuyItem = source.readInt() == -1 ? null : readOrderRebuyItem(source);
    }

    public OrderRebuyItem$$Parcelable(OrderRebuyItem object) {

        this.orderRebuyItem = object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (orderRebuyItem == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeOrderRebuyItem(this.orderRebuyItem, dest, flags);
        }
    }

    @Override
    public OrderRebuyItem getParcel() {
        return orderRebuyItem;
    }

    /**
     * Android reads this public static field by name to rebuild the wrapper.
     */
    public static final Creator$$71 CREATOR = new Creator$$71();

    private OrderRebuyItem readOrderRebuyItem(Parcel in) {
        OrderRebuyItem destination = new OrderRebuyItem();

        // The class loader passed here must be able to load the class that writeParcelable stored
        // for itineraryKey.
        destination.itineraryKey = in.readParcelable(OrderRebuyItem$$Parcelable.class.getClassLoader());
        destination.consumerId = in.readString();

        return destination;
    }

    private void writeOrderRebuyItem(OrderRebuyItem object, Parcel dest, int flags) {
        dest.writeParcelable(object.itineraryKey, flags);
        dest.writeString(object.consumerId);
    }

    public static final class Creator$$71 implements android.os.Parcelable.Creator<OrderRebuyItem$$Parcelable> {

        @Override
        public OrderRebuyItem$$Parcelable createFromParcel(Parcel source) {
            return new OrderRebuyItem$$Parcelable(source);
        }

        @Override
        public OrderRebuyItem$$Parcelable[] newArray(int size) {
            return new OrderRebuyItem$$Parcelable[size];
        }
    }
}
