/*
 * Moves a lone Order.Option.Value through an Android Parcel. writeToParcel writes a -1 or 1
 * presence marker and then component, price and variant, and the Parcel constructor, reached via
 * CREATOR, reads the same sequence back. All three fields are Parcelables themselves, read with
 * this class's class loader.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Order$Option$Value$$Parcelable
    implements Parcelable, ParcelWrapper<Order.Option.Value>
{

    /**
     * Wrapped value; it may be null, in which case only the -1 marker is written.
     */
    private Order.Option.Value value$$0;
    public static final Creator$$66 CREATOR = new Creator$$66();

    public Order$Option$Value$$Parcelable(Parcel parcel$$0) {
        Order.Option.Value value$$1;
        // Only -1 means null; any other marker is taken as present and the three fields are read.
        if (parcel$$0.readInt() == -1) {
            value$$1 = null;
        } else {
            value$$1 = readse_sj_android_api_objects_Order$Option$Value(parcel$$0);
        }
        value$$0 = value$$1;
    }

    public Order$Option$Value$$Parcelable(Order.Option.Value value$$2) {
        value$$0 = value$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (value$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writese_sj_android_api_objects_Order$Option$Value(value$$0, parcel$$1, flags);
        }
    }

    /**
     * Reads in the writer's order, component, price, variant; swapping lines would cast a
     * Parcelable to the wrong type.
     */
    private Order.Option.Value readse_sj_android_api_objects_Order$Option$Value(Parcel parcel$$2) {
        Order.Option.Value option$Value = new Order.Option.Value();
        option$Value.component = ((Component) parcel$$2.readParcelable(Order$Option$Value$$Parcelable.class.getClassLoader()));
        option$Value.price = ((Price) parcel$$2.readParcelable(Order$Option$Value$$Parcelable.class.getClassLoader()));
        option$Value.variant = ((Variant) parcel$$2.readParcelable(Order$Option$Value$$Parcelable.class.getClassLoader()));
        return option$Value;
    }

    private void writese_sj_android_api_objects_Order$Option$Value(Order.Option.Value value, Parcel parcel$$3, int flags) {
        parcel$$3.writeParcelable(value.component, flags);
        parcel$$3.writeParcelable(value.price, flags);
        parcel$$3.writeParcelable(value.variant, flags);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects in the written data.
        return 0;
    }

    @Override
    public Order.Option.Value getParcel() {
        return value$$0;
    }

    public static final class Creator$$66
        implements Parcelable.Creator<Order$Option$Value$$Parcelable>
    {

        @Override
        public Order$Option$Value$$Parcelable createFromParcel(Parcel parcel) {
            return new Order$Option$Value$$Parcelable(parcel);
        }

        @Override
        public Order$Option$Value$$Parcelable[] newArray(int size) {
            return new Order$Option$Value$$Parcelable[size];
        }

    }

}
