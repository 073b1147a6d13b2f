/*
 * Serializes an Order.Placement, including its nested PlacementSpecification, into an Android
 * Parcel and restores it. writeToParcel writes a presence marker, then the placement's two
 * strings, price and segment key, then a second marker and the specification's fields. The Parcel
 * constructor behind CREATOR reads back exactly that sequence. The specification is written and
 * read by two private helpers in this class, which must stay in step field for field.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Order$Placement$$Parcelable
    implements Parcelable, ParcelWrapper<Order.Placement>
{

    /**
     * Wrapped placement; null round-trips as a single -1.
     */
    private Order.Placement placement$$0;
    public static final Creator$$68 CREATOR = new Creator$$68();

    public Order$Placement$$Parcelable(Parcel parcel$$0) {
        Order.Placement placement$$1;
        // A -1 marker leaves the field null and nothing more is read; otherwise the placement's
        // fields follow.
        if (parcel$$0.readInt() == -1) {
            placement$$1 = null;
        } else {
            placement$$1 = readse_sj_android_api_objects_Order$Placement(parcel$$0);
        }
        placement$$0 = placement$$1;
    }

    public Order$Placement$$Parcelable(Order.Placement placement$$2) {
        placement$$0 = placement$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (placement$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writese_sj_android_api_objects_Order$Placement(placement$$0, parcel$$1, flags);
        }
    }

    private Order.Placement readse_sj_android_api_objects_Order$Placement(Parcel parcel$$2) {
        Order.Placement placement = new Order.Placement();
        // rebuyTypes comes before consumerId, mirroring the writer; since both are strings,
        // swapping the two reads would silently exchange their values rather than fail.
        placement.rebuyTypes = parcel$$2.readString();
        placement.consumerId = parcel$$2.readString();
        placement.price = ((Price) parcel$$2.readParcelable(Order$Placement$$Parcelable.class.getClassLoader()));
        placement.segmentKey = ((SegmentKey) parcel$$2.readParcelable(Order$Placement$$Parcelable.class.getClassLoader()));
        PlacementSpecification placementSpecification$$0;
        // The specification is optional: a -1 marker means it was null, so none of its five fields
        // are in the parcel.
        if (parcel$$2.readInt() == -1) {
            placementSpecification$$0 = null;
        } else {
            placementSpecification$$0 = readse_sj_android_api_objects_PlacementSpecification(parcel$$2);
        }
        placement.specification = placementSpecification$$0;
        return placement;
    }

    /**
     * Reads orientation, compartment, carriageId, characteristic, seatNumber; strings and
     * Parcelables are interleaved, so this order must match the writer exactly.
     */
    private PlacementSpecification readse_sj_android_api_objects_PlacementSpecification(Parcel parcel$$3) {
        PlacementSpecification placementSpecification = new PlacementSpecification();
        placementSpecification.orientation = ((BasicObject) parcel$$3.readParcelable(Order$Placement$$Parcelable.class.getClassLoader()));
        placementSpecification.compartment = ((BasicObject) parcel$$3.readParcelable(Order$Placement$$Parcelable.class.getClassLoader()));
        placementSpecification.carriageId = parcel$$3.readString();
        placementSpecification.characteristic = ((BasicObject) parcel$$3.readParcelable(Order$Placement$$Parcelable.class.getClassLoader()));
        placementSpecification.seatNumber = parcel$$3.readString();
        return placementSpecification;
    }

    private void writese_sj_android_api_objects_Order$Placement(Order.Placement placement, Parcel parcel$$4, int flags) {
        parcel$$4.writeString(placement.rebuyTypes);
        parcel$$4.writeString(placement.consumerId);
        parcel$$4.writeParcelable(placement.price, flags);
        parcel$$4.writeParcelable(placement.segmentKey, flags);
        // The marker lets the reader tell a null specification from one whose fields are all null.
        if (placement.specification == null) {
            parcel$$4.writeInt(-1);
        } else {
            parcel$$4.writeInt(1);
            writese_sj_android_api_objects_PlacementSpecification(placement.specification, parcel$$4, flags);
        }
    }

    private void writese_sj_android_api_objects_PlacementSpecification(PlacementSpecification placementSpecification, Parcel parcel$$5, int flags) {
        parcel$$5.writeParcelable(placementSpecification.orientation, flags);
        parcel$$5.writeParcelable(placementSpecification.compartment, flags);
        parcel$$5.writeString(placementSpecification.carriageId);
        parcel$$5.writeParcelable(placementSpecification.characteristic, flags);
        parcel$$5.writeString(placementSpecification.seatNumber);
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public Order.Placement getParcel() {
        return placement$$0;
    }

    public static final class Creator$$68
        implements Parcelable.Creator<Order$Placement$$Parcelable>
    {

        @Override
        public Order$Placement$$Parcelable createFromParcel(Parcel parcel) {
            return new Order$Placement$$Parcelable(parcel);
        }

        @Override
        public Order$Placement$$Parcelable[] newArray(int size) {
            return new Order$Placement$$Parcelable[size];
        }

    }

}
