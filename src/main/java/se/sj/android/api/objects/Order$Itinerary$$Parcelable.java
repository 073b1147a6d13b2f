/*
 * Wraps an Order.Itinerary so it can travel through an Android Parcel, and unwraps it again
 * through getParcel. Writing goes from writeToParcel through writeItinerary and writeSegment into
 * the per-type write helpers, and reading follows the mirror path from the Parcel constructor
 * through readItinerary and readSegment. Both paths must visit the fields in exactly the same
 * order, because a Parcel carries no field names. Nullable values are preceded by an int flag, 1
 * for present and -1 for absent, while strings and nested Parcelables are written directly.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.converters.LocalTimeParcelConverter;

public class Order$Itinerary$$Parcelable implements Parcelable, ParcelWrapper<Order.Itinerary>{
    /**
     * Joda-Time values are encoded by these converters; each one is called only after the presence
     * flag has been handled here, so it never receives null.
     */
    private DurationParcelConverter durationReadConverter = new DurationParcelConverter();

    private LocalTimeParcelConverter localTimeReadConverter = new LocalTimeParcelConverter();

    private LocalDateParcelConverter localDateReadConverter = new LocalDateParcelConverter();

    private DurationParcelConverter durationWriteConverter = new DurationParcelConverter();

    private LocalTimeParcelConverter localTimeWriteConverter = new LocalTimeParcelConverter();

    private LocalDateParcelConverter localDateWriteConverter = new LocalDateParcelConverter();

    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$63 CREATOR = new Creator$$63();

    /**
     * The wrapped value; it may be null, and that case is encoded as a single -1 with nothing
     * after it.
     */
    private Order.Itinerary itinerary;

    /**
     * Reads in the same order that writeToParcel writes: the presence flag first, then the
     * itinerary body only when the flag is not -1.
     */
    public Order$Itinerary$$Parcelable(Parcel in) {
        // -1 marks a null value in the parcel
        itinerary = in.readInt() == -1 ? null : readItinerary(in);

    }

    /**
     * Stores the given itinerary as is; it is not serialized until writeToParcel runs.
     */
    public Order$Itinerary$$Parcelable(Order.Itinerary itinerary) {
        this.itinerary = itinerary;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.itinerary == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeItinerary(this.itinerary, dest, flags);
        }
    }

    /**
     * Reads the fields in the exact order writeItinerary wrote them; any reordering on one side
     * would shift every later read.
     */
    private Order.Itinerary readItinerary(Parcel in) {
        Order.Itinerary obj = new Order.Itinerary();

        // Nested Parcelables are loaded with this class's class loader, so their classes must be
        // visible to it.
        obj.serviceProducer = in.readParcelable(Order$Itinerary$$Parcelable.class.getClassLoader());
        obj.serviceDescription = in.readString();
        obj.id = in.readString();
        obj.serviceName = in.readString();
        // A negative size means the list itself was null, and the loop below does not run; a size
        // of 0 yields an empty list, which stays distinct from null.
        int segmentsSize = in.readInt();
        ArrayList<Order.Segment> segmentsList = segmentsSize < 0 ? null : new ArrayList<Order.Segment>();
        for (int i = 0; i < segmentsSize; i++) {
            // Each element has its own presence flag. For example, a list written as 2, 1, segment
            // fields, -1 reads back as two entries, and the second one is null.
            Order.Segment segmentsItem = in.readInt() == -1 ? null : readSegment(in);
            segmentsList.add(segmentsItem);
        }

        obj.segments = segmentsList;
        obj.duration = in.readInt() == -1 ? null : readDuration(in);
        obj.departureTime = in.readInt() == -1 ? null : readLocalTime(in);
        // departureLocation sits between departureTime and arrivalTime, which matches the order
        // used in writeItinerary.
        obj.departureLocation = in.readParcelable(Order$Itinerary$$Parcelable.class.getClassLoader());
        obj.arrivalTime = in.readInt() == -1 ? null : readLocalTime(in);
        obj.departureDate = in.readInt() == -1 ? null : readLocalDate(in);
        obj.arrivalLocation = in.readParcelable(Order$Itinerary$$Parcelable.class.getClassLoader());
        obj.arrivalDate = in.readInt() == -1 ? null : readLocalDate(in);

        return obj;
    }

    /**
     * Mirrors writeSegment field for field, with the same flag scheme for the Joda-Time values.
     */
    private Order.Segment readSegment(Parcel in) {
        Order.Segment obj = new Order.Segment();

        obj.travelMethod = in.readParcelable(Order$Itinerary$$Parcelable.class.getClassLoader());
        obj.productCode = in.readParcelable(Order$Itinerary$$Parcelable.class.getClassLoader());
        obj.transportId = in.readString();
        obj.serviceBrandName = in.readString();
        obj.producer = in.readParcelable(Order$Itinerary$$Parcelable.class.getClassLoader());
        obj.id = in.readString();
        obj.duration = in.readInt() == -1 ? null : readDuration(in);
        obj.departureTime = in.readInt() == -1 ? null : readLocalTime(in);
        obj.departureLocation = in.readParcelable(Order$Itinerary$$Parcelable.class.getClassLoader());
        obj.arrivalTime = in.readInt() == -1 ? null : readLocalTime(in);
        obj.departureDate = in.readInt() == -1 ? null : readLocalDate(in);
        obj.arrivalLocation = in.readParcelable(Order$Itinerary$$Parcelable.class.getClassLoader());
        obj.arrivalDate = in.readInt() == -1 ? null : readLocalDate(in);

        return obj;
    }

    private org.joda.time.Duration readDuration(Parcel in) {
        org.joda.time.Duration obj = durationReadConverter.fromParcel(in);

        return obj;
    }

    private org.joda.time.LocalTime readLocalTime(Parcel in) {
        org.joda.time.LocalTime obj = localTimeReadConverter.fromParcel(in);

        return obj;
    }

    private org.joda.time.LocalDate readLocalDate(Parcel in) {
        org.joda.time.LocalDate obj = localDateReadConverter.fromParcel(in);

        return obj;
    }

    /**
     * The value layout written here is the contract that readItinerary depends on.
     */
    private void writeItinerary(Order.Itinerary obj, Parcel out, int flags) {
        out.writeParcelable(obj.serviceProducer, flags);
        out.writeString(obj.serviceDescription);
        out.writeString(obj.id);
        out.writeString(obj.serviceName);
        // The size is written before the elements so the reader knows how many items to expect,
        // and -1 stands in for a null list.
        if (obj.segments == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(obj.segments.size());
            for (Order.Segment segmentsItem: obj.segments) {
                if (segmentsItem == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    writeSegment(segmentsItem, out, flags);
                }
            }

        }
        // Each Joda-Time field gets a presence flag, because its converter is only called for a
        // non-null value.
        if (obj.duration == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeDuration(obj.duration, out, flags);
        }
        if (obj.departureTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(obj.departureTime, out, flags);
        }
        out.writeParcelable(obj.departureLocation, flags);
        if (obj.arrivalTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(obj.arrivalTime, out, flags);
        }
        if (obj.departureDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(obj.departureDate, out, flags);
        }
        out.writeParcelable(obj.arrivalLocation, flags);
        if (obj.arrivalDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(obj.arrivalDate, out, flags);
        }
    }

    /**
     * Written after the enclosing segment's 1 flag; the field order must stay in step with
     * readSegment.
     */
    private void writeSegment(Order.Segment obj, Parcel out, int flags) {
        out.writeParcelable(obj.travelMethod, flags);
        out.writeParcelable(obj.productCode, flags);
        out.writeString(obj.transportId);
        out.writeString(obj.serviceBrandName);
        out.writeParcelable(obj.producer, flags);
        out.writeString(obj.id);
        if (obj.duration == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeDuration(obj.duration, out, flags);
        }
        if (obj.departureTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(obj.departureTime, out, flags);
        }
        out.writeParcelable(obj.departureLocation, flags);
        if (obj.arrivalTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(obj.arrivalTime, out, flags);
        }
        if (obj.departureDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(obj.departureDate, out, flags);
        }
        out.writeParcelable(obj.arrivalLocation, flags);
        if (obj.arrivalDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(obj.arrivalDate, out, flags);
        }
    }

    /**
     * The flags argument is passed in for a uniform signature but is not forwarded to the
     * converter.
     */
    private void writeDuration(org.joda.time.Duration obj, Parcel out, int flags) {
        durationWriteConverter.toParcel(obj, out);
    }

    private void writeLocalTime(org.joda.time.LocalTime obj, Parcel out, int flags) {
        localTimeWriteConverter.toParcel(obj, out);
    }

    private void writeLocalDate(org.joda.time.LocalDate obj, Parcel out, int flags) {
        localDateWriteConverter.toParcel(obj, out);
    }

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild wrappers; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final class Creator$$63 implements Parcelable.Creator<Order$Itinerary$$Parcelable> {
        @Override
        public Order$Itinerary$$Parcelable createFromParcel(Parcel in) {
            return new Order$Itinerary$$Parcelable(in);
        }

        @Override
        public Order$Itinerary$$Parcelable[] newArray(int size) {
            return new Order$Itinerary$$Parcelable[size];
        }
    }

    @Override
    public Order.Itinerary getParcel() {
        return itinerary;
    }


}
