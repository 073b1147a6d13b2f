/*
 * Wraps an Order.Multiride.Detail so it can travel through an Android Parcel and back.
 * writeToParcel writes a presence marker and then the detail's fields, and the Parcel constructor,
 * reached through CREATOR, reads the same marker and fields in the same order, so both sides must
 * change together. The interval field goes through an IntervalParcelConverter, while the two
 * location fields use the parcel's own Parcelable support.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.Interval;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.IntervalParcelConverter;

public class Order$Multiride$Detail$$Parcelable
    implements Parcelable, ParcelWrapper<Order.Multiride.Detail>
{

    /**
     * The wrapped detail; a null here round-trips as a single -1 marker with no field data after
     * it.
     */
    private Order.Multiride.Detail detail$$0;
    /**
     * Android looks up this public static field by name to rebuild wrappers from a parcel.
     */
    public static final Creator$$62 CREATOR = new Creator$$62();
    /**
     * Separate converter instances are kept for reading and writing, and each is used in only one
     * direction.
     */
    private IntervalParcelConverter readIntervalParcelConverter = new IntervalParcelConverter();
    private IntervalParcelConverter writeIntervalParcelConverter = new IntervalParcelConverter();

    public Order$Multiride$Detail$$Parcelable(Parcel parcel$$0) {
        Order.Multiride.Detail detail$$1;
        // -1 means the detail was null when written; any other value (writeToParcel uses 1) means
        // its fields follow.
        if (parcel$$0.readInt() == -1) {
            detail$$1 = null;
        } else {
            detail$$1 = readse_sj_android_api_objects_Order$Multiride$Detail(parcel$$0);
        }
        detail$$0 = detail$$1;
    }

    public Order$Multiride$Detail$$Parcelable(Order.Multiride.Detail detail$$2) {
        detail$$0 = detail$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (detail$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writese_sj_android_api_objects_Order$Multiride$Detail(detail$$0, parcel$$1, flags);
        }
    }

    /**
     * Field order here is departure location, interval marker and interval, then arrival location,
     * exactly as the writer puts them; reading in another order would hand one field's bytes to
     * another.
     */
    private Order.Multiride.Detail readse_sj_android_api_objects_Order$Multiride$Detail(Parcel parcel$$2) {
        Interval interval$$1;
        Order.Multiride.Detail detail = new Order.Multiride.Detail();
        // Uses this class's loader so readParcelable can find the concrete Parcelable class of the
        // location.
        detail.departureLocation = ((BasicObject) parcel$$2.readParcelable(Order$Multiride$Detail$$Parcelable.class.getClassLoader()));
        if (parcel$$2.readInt() == -1) {
            interval$$1 = null;
        } else {
            interval$$1 = readInterval(parcel$$2);
        }
        detail.validThrough = interval$$1;
        detail.arrivalLocation = ((BasicObject) parcel$$2.readParcelable(Order$Multiride$Detail$$Parcelable.class.getClassLoader()));
        return detail;
    }

    private Interval readInterval(Parcel parcel$$3) {
        return readIntervalParcelConverter.fromParcel(parcel$$3);
    }

    private void writese_sj_android_api_objects_Order$Multiride$Detail(Order.Multiride.Detail detail, Parcel parcel$$4, int flags) {
        parcel$$4.writeParcelable(detail.departureLocation, flags);
        // validThrough gets its own -1/1 marker because the converter is only called with a
        // non-null interval.
        if (detail.validThrough == null) {
            parcel$$4.writeInt(-1);
        } else {
            parcel$$4.writeInt(1);
            writeInterval(detail.validThrough, parcel$$4, flags);
        }
        parcel$$4.writeParcelable(detail.arrivalLocation, flags);
    }

    private void writeInterval(Interval interval, Parcel parcel$$5, int flags) {
        writeIntervalParcelConverter.toParcel(interval, parcel$$5);
    }

    @Override
    public int describeContents() {
        // 0 says the written data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public Order.Multiride.Detail getParcel() {
        return detail$$0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so the presence marker is read there.
     */
    public static final class Creator$$62
        implements Parcelable.Creator<Order$Multiride$Detail$$Parcelable>
    {

        @Override
        public Order$Multiride$Detail$$Parcelable createFromParcel(Parcel parcel) {
            return new Order$Multiride$Detail$$Parcelable(parcel);
        }

        @Override
        public Order$Multiride$Detail$$Parcelable[] newArray(int size) {
            return new Order$Multiride$Detail$$Parcelable[size];
        }

    }

}
