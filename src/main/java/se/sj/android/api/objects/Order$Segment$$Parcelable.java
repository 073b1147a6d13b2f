/*
 * Writes an Order.Segment to an Android Parcel and rebuilds it, with Joda-Time values handled by
 * dedicated converters. writeToParcel emits a presence marker and then thirteen fields in a fixed
 * order that interleaves five Parcelables, three strings and five Joda-Time values, each Joda-Time
 * value preceded by its own -1/1 marker. The Parcel constructor, reached through CREATOR, reads
 * the same sequence back through one private reader, so the reader and writer must list fields
 * identically. Reading and writing each use their own set of converter instances.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.converters.LocalTimeParcelConverter;

public class Order$Segment$$Parcelable
    implements Parcelable, ParcelWrapper<Order.Segment>
{

    /**
     * The wrapped segment; null writes only the -1 marker.
     */
    private Order.Segment segment$$0;
    public static final Creator$$64 CREATOR = new Creator$$64();
    /**
     * These read-side converters are used only by the read helpers below; the write-side fields
     * further down serve writeToParcel.
     */
    private DurationParcelConverter readDurationParcelConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter readLocalTimeParcelConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter readLocalDateParcelConverter = new LocalDateParcelConverter();
    private DurationParcelConverter writeDurationParcelConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter writeLocalTimeParcelConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter writeLocalDateParcelConverter = new LocalDateParcelConverter();

    public Order$Segment$$Parcelable(Parcel parcel$$0) {
        Order.Segment segment$$1;
        // -1 means null; any other value means the segment's fields follow.
        if (parcel$$0.readInt() == -1) {
            segment$$1 = null;
        } else {
            segment$$1 = readse_sj_android_api_objects_Order$Segment(parcel$$0);
        }
        segment$$0 = segment$$1;
    }

    public Order$Segment$$Parcelable(Order.Segment segment$$2) {
        segment$$0 = segment$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (segment$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writese_sj_android_api_objects_Order$Segment(segment$$0, parcel$$1, flags);
        }
    }

    /**
     * Field order is travelMethod, productCode, transportId, serviceBrandName, producer, id,
     * duration, departureTime, departureLocation, arrivalTime, departureDate, arrivalLocation,
     * arrivalDate, matching the writer. Several neighbouring fields share a type, so a swapped
     * line would still read without error but put data in the wrong field.
     */
    private Order.Segment readse_sj_android_api_objects_Order$Segment(Parcel parcel$$2) {
        LocalTime localTime$$0;
        Duration duration$$0;
        Order.Segment segment = new Order.Segment();
        segment.travelMethod = ((BasicObject) parcel$$2.readParcelable(Order$Segment$$Parcelable.class.getClassLoader()));
        segment.productCode = ((BasicObject) parcel$$2.readParcelable(Order$Segment$$Parcelable.class.getClassLoader()));
        segment.transportId = parcel$$2.readString();
        segment.serviceBrandName = parcel$$2.readString();
        segment.producer = ((BasicObject) parcel$$2.readParcelable(Order$Segment$$Parcelable.class.getClassLoader()));
        segment.id = parcel$$2.readString();
        // Each Joda-Time value is optional: its converter is called only after a marker other than
        // -1, so a null duration costs one int and no converter call.
        if (parcel$$2.readInt() == -1) {
            duration$$0 = null;
        } else {
            duration$$0 = readDuration(parcel$$2);
        }
        segment.duration = duration$$0;
        if (parcel$$2.readInt() == -1) {
            localTime$$0 = null;
        } else {
            localTime$$0 = readLocalTime(parcel$$2);
        }
        segment.departureTime = localTime$$0;
        segment.departureLocation = ((BasicObject) parcel$$2.readParcelable(Order$Segment$$Parcelable.class.getClassLoader()));
        // localTime$$0 is reused for the arrival time; its first value is already stored in
        // departureTime, so nothing is lost.
        if (parcel$$2.readInt() == -1) {
            localTime$$0 = null;
        } else {
            localTime$$0 = readLocalTime(parcel$$2);
        }
        segment.arrivalTime = localTime$$0;
        LocalDate localDate;
        if (parcel$$2.readInt() == -1) {
            localDate = null;
        } else {
            localDate = readLocalDate(parcel$$2);
        }
        segment.departureDate = localDate;
        segment.arrivalLocation = ((BasicObject) parcel$$2.readParcelable(Order$Segment$$Parcelable.class.getClassLoader()));
        // localDate is reused the same way, after departureDate already holds the first value.
        if (parcel$$2.readInt() == -1) {
            localDate = null;
        } else {
            localDate = readLocalDate(parcel$$2);
        }
        segment.arrivalDate = localDate;
        return segment;
    }

    /**
     * Each read helper delegates to its read-side converter, which consumes exactly what the
     * matching write converter produced.
     */
    private Duration readDuration(Parcel parcel$$3) {
        return readDurationParcelConverter.fromParcel(parcel$$3);
    }

    private LocalTime readLocalTime(Parcel parcel$$4) {
        return readLocalTimeParcelConverter.fromParcel(parcel$$4);
    }

    private LocalDate readLocalDate(Parcel parcel$$5) {
        return readLocalDateParcelConverter.fromParcel(parcel$$5);
    }

    private void writese_sj_android_api_objects_Order$Segment(Order.Segment segment, Parcel parcel$$6, int flags) {
        parcel$$6.writeParcelable(segment.travelMethod, flags);
        parcel$$6.writeParcelable(segment.productCode, flags);
        parcel$$6.writeString(segment.transportId);
        parcel$$6.writeString(segment.serviceBrandName);
        parcel$$6.writeParcelable(segment.producer, flags);
        parcel$$6.writeString(segment.id);
        // A null Joda-Time field writes -1 and skips its converter. For example, with only
        // departureTime set among them, the writer emits -1 for duration, then 1 and the converted
        // time, then the departure location, then -1 for arrivalTime and for departureDate, then
        // the arrival location, then -1 for arrivalDate.
        if (segment.duration == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(1);
            writeDuration(segment.duration, parcel$$6, flags);
        }
        if (segment.departureTime == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(1);
            writeLocalTime(segment.departureTime, parcel$$6, flags);
        }
        parcel$$6.writeParcelable(segment.departureLocation, flags);
        if (segment.arrivalTime == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(1);
            writeLocalTime(segment.arrivalTime, parcel$$6, flags);
        }
        if (segment.departureDate == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(1);
            writeLocalDate(segment.departureDate, parcel$$6, flags);
        }
        parcel$$6.writeParcelable(segment.arrivalLocation, flags);
        if (segment.arrivalDate == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(1);
            writeLocalDate(segment.arrivalDate, parcel$$6, flags);
        }
    }

    private void writeDuration(Duration duration, Parcel parcel$$7, int flags) {
        writeDurationParcelConverter.toParcel(duration, parcel$$7);
    }

    private void writeLocalTime(LocalTime localTime, Parcel parcel$$8, int flags) {
        writeLocalTimeParcelConverter.toParcel(localTime, parcel$$8);
    }

    private void writeLocalDate(LocalDate localDate, Parcel parcel$$9, int flags) {
        writeLocalDateParcelConverter.toParcel(localDate, parcel$$9);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors among the written contents.
        return 0;
    }

    @Override
    public Order.Segment getParcel() {
        return segment$$0;
    }

    /**
     * Android finds this through the public CREATOR field; createFromParcel delegates to the
     * Parcel constructor, and newArray allocates wrapper arrays of the given size.
     */
    public static final class Creator$$64
        implements Parcelable.Creator<Order$Segment$$Parcelable>
    {

        @Override
        public Order$Segment$$Parcelable createFromParcel(Parcel parcel) {
            return new Order$Segment$$Parcelable(parcel);
        }

        @Override
        public Order$Segment$$Parcelable[] newArray(int size) {
            return new Order$Segment$$Parcelable[size];
        }

    }

}
