/*
 * Carries an Order.Option, with its list of values, across an Android Parcel. writeToParcel emits
 * a presence marker and the option's fields, and the Parcel constructor, used by CREATOR, reads
 * them back in the same order. Values are written inline by private helpers rather than through
 * their own wrapper, using the same component, price, variant order as
 * Order$Option$Value$$Parcelable. Changing the order on one side without the other breaks the
 * round trip.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Order$Option$$Parcelable
    implements Parcelable, ParcelWrapper<Order.Option>
{

    /**
     * Wrapped option; null is stored as a lone -1 marker.
     */
    private Order.Option option$$0;
    public static final Creator$$65 CREATOR = new Creator$$65();

    public Order$Option$$Parcelable(Parcel parcel$$0) {
        Order.Option option$$1;
        // Only -1 means null; any other marker is taken to mean the option's fields follow.
        if (parcel$$0.readInt() == -1) {
            option$$1 = null;
        } else {
            option$$1 = readse_sj_android_api_objects_Order$Option(parcel$$0);
        }
        option$$0 = option$$1;
    }

    public Order$Option$$Parcelable(Order.Option option$$2) {
        option$$0 = option$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (option$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writese_sj_android_api_objects_Order$Option(option$$0, parcel$$1, flags);
        }
    }

    private Order.Option readse_sj_android_api_objects_Order$Option(Parcel parcel$$2) {
        ArrayList<Order.Option.Value> list$$0;
        Order.Option option = new Order.Option();
        option.consumerId = parcel$$2.readString();
        // The writer puts the list size here, or -1 for a null list; any negative count reads back
        // as null, and 0 as an empty list.
        int int$$0 = parcel$$2.readInt();
        ArrayList<Order.Option.Value> list$$1;
        if (int$$0 < 0) {
            list$$1 = null;
        } else {
            list$$0 = new ArrayList<Order.Option.Value>();
            // Each element carries its own marker, so null entries survive: a list [v, null] is
            // written as 2, 1, v's three fields, -1, and is read back as two entries with the
            // second null.
            for (int count$$0 = 0; count$$0 < int$$0; count$$0 ++) {
                Order.Option.Value value$$1;
                if (parcel$$2.readInt() == -1) {
                    value$$1 = null;
                } else {
                    value$$1 = readse_sj_android_api_objects_Order$Option$Value(parcel$$2);
                }
                list$$0.add(value$$1);
            }
            list$$1 = list$$0;
        }
        option.values = list$$1;
        // segmentKey is read last because the writer puts it after the whole value list.
        option.segmentKey = ((SegmentKey) parcel$$2.readParcelable(Order$Option$$Parcelable.class.getClassLoader()));
        return option;
    }

    /**
     * Reads component, price and variant in the order the value writer puts them; each cast must
     * match the type written at that position.
     */
    private Order.Option.Value readse_sj_android_api_objects_Order$Option$Value(Parcel parcel$$3) {
        Order.Option.Value option$Value = new Order.Option.Value();
        option$Value.component = ((Component) parcel$$3.readParcelable(Order$Option$$Parcelable.class.getClassLoader()));
        option$Value.price = ((Price) parcel$$3.readParcelable(Order$Option$$Parcelable.class.getClassLoader()));
        option$Value.variant = ((Variant) parcel$$3.readParcelable(Order$Option$$Parcelable.class.getClassLoader()));
        return option$Value;
    }

    private void writese_sj_android_api_objects_Order$Option(Order.Option option, Parcel parcel$$4, int flags) {
        parcel$$4.writeString(option.consumerId);
        if (option.values == null) {
            parcel$$4.writeInt(-1);
        } else {
            // The size goes first so the reader knows how many element markers to expect.
            parcel$$4.writeInt(option.values.size());
            for (Order.Option.Value value$$2 : option.values) {
                if (value$$2 == null) {
                    parcel$$4.writeInt(-1);
                } else {
                    parcel$$4.writeInt(1);
                    writese_sj_android_api_objects_Order$Option$Value(value$$2, parcel$$4, flags);
                }
            }
        }
        parcel$$4.writeParcelable(option.segmentKey, flags);
    }

    private void writese_sj_android_api_objects_Order$Option$Value(Order.Option.Value value, Parcel parcel$$5, int flags) {
        parcel$$5.writeParcelable(value.component, flags);
        parcel$$5.writeParcelable(value.price, flags);
        parcel$$5.writeParcelable(value.variant, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Order.Option getParcel() {
        return option$$0;
    }

    public static final class Creator$$65
        implements Parcelable.Creator<Order$Option$$Parcelable>
    {

        @Override
        public Order$Option$$Parcelable createFromParcel(Parcel parcel) {
            return new Order$Option$$Parcelable(parcel);
        }

        @Override
        public Order$Option$$Parcelable[] newArray(int size) {
            return new Order$Option$$Parcelable[size];
        }

    }

}
