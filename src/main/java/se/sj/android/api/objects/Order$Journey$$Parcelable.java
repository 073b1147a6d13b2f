/*
 * Lets an Order.Journey travel inside an Android Parcel by wrapping it. Writing starts at
 * writeToParcel and descends journey, detail, itineraries, segments, writing each field in a fixed
 * order. The Parcel constructor rebuilds the same tree through readJourney, readDetail,
 * readItinerary and readSegment, so each read method must consume values in exactly the order its
 * matching write method produced them. Nullable objects are preceded by an int marker, -1 for null
 * and 1 for present, and lists by their size or -1. Joda time values are handed to converter
 * objects held in fields, one set used for reading and another for writing.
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

public class Order$Journey$$Parcelable implements Parcelable, ParcelWrapper<Order.Journey> {
    /**
     * The wrapped journey; it may be null, which is written as a single -1 and read back as null.
     */
    private Order.Journey journey;

    public Order$Journey$$Parcelable(Order.Journey journey) {
        // Stores the given reference as is, so changes made to that journey before writeToParcel
        // is called are what gets written.
        this.journey = journey;
    }

    @Override
    public Order.Journey getParcel() {
        // Returns the held instance, either the one passed in or the one rebuilt from a Parcel; it
        // can be null.
        return journey;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances when unparcelling.
     */
    public static final Creator$$59 CREATOR = new Creator$$59();

    public static final class Creator$$59 implements Parcelable.Creator<Order$Journey$$Parcelable> {
        @Override
        public Order$Journey$$Parcelable createFromParcel(Parcel parcel) {
            // All decoding happens in the Parcel constructor; this only forwards to it.
            return new Order$Journey$$Parcelable(parcel);
        }

        @Override
        public Order$Journey$$Parcelable[] newArray(int size) {
            // The returned array holds only nulls; Android fills it.
            return new Order$Journey$$Parcelable[size];
        }
    }

    public Order$Journey$$Parcelable(Parcel parcel) {
        // Only -1 means null; any other marker, such as the 1 written by writeToParcel, means a
        // journey follows.
        journey = parcel.readInt() == -1 ? null : readJourney(parcel);
    }

    private Order.Journey readJourney(Parcel parcel) {
        // Consumes the detail marker and detail first, then four strings, matching the order in
        // writeJourney.
        Order.Journey journey = new Order.Journey();
        journey.detail = parcel.readInt() == -1 ? null : readDetail(parcel);
        journey.detailType = parcel.readString();
        journey.id = parcel.readString();
        journey.type = parcel.readString();
        journey.paymentStatus = parcel.readString();
        return journey;
    }

    private Order.Journey.Detail readDetail(Parcel parcel) {
        Order.Journey.Detail detail = new Order.Journey.Detail();
        // The int read here is the list size, not an index: a negative value such as -1 gives a
        // null list, 0 gives an empty list, and 2 reads two elements.
        int detail$$itineraries$$index = parcel.readInt();
        ArrayList<Order.Itinerary> detail$$itineraries;
        if (detail$$itineraries$$index < 0) {
            detail$$itineraries = null;
        } else {
            detail$$itineraries = new ArrayList<>();
            for (int detail$$itineraries$$index$0 = 0; detail$$itineraries$$index$0 < detail$$itineraries$$index; detail$$itineraries$$index$0++) {
                // Each element has its own marker, so a list written as [itinerary, null] comes
                // back with the null in the same position.
                Order.Itinerary detail$$itineraries$$value = parcel.readInt() == -1 ? null : readItinerary(parcel);
                detail$$itineraries.add(detail$$itineraries$$value);
            }
        }
        detail.itineraries = detail$$itineraries;
        // From here the order is duration, departureTime, departureLocation, arrivalTime,
        // departureDate, arrivalLocation, arrivalDate, as in writeDetail; swapping any two breaks
        // every later read.
        detail.duration = parcel.readInt() == -1 ? null : readDuration(parcel);
        detail.departureTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        // Locations have no -1/1 marker because Parcel's own parcelable encoding already records
        // null; this class's loader is used to find the stored class.
        detail.departureLocation = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        detail.arrivalTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        detail.departureDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        detail.arrivalLocation = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        detail.arrivalDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        return detail;
    }

    private Order.Itinerary readItinerary(Parcel parcel) {
        Order.Itinerary itinerary = new Order.Itinerary();
        // Reads serviceProducer and three strings before the segment list, mirroring
        // writeItinerary.
        itinerary.serviceProducer = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        itinerary.serviceDescription = parcel.readString();
        itinerary.id = parcel.readString();
        itinerary.serviceName = parcel.readString();
        // Same size-or-negative encoding as the itinerary list, with one marker per segment.
        int itinerary$$segments$$index = parcel.readInt();
        ArrayList<Order.Segment> itinerary$$segments;
        if (itinerary$$segments$$index < 0) {
            itinerary$$segments = null;
        } else {
            itinerary$$segments = new ArrayList<>();
            for (int itinerary$$segments$$index$0 = 0; itinerary$$segments$$index$0 < itinerary$$segments$$index; itinerary$$segments$$index$0++) {
                Order.Segment itinerary$$segments$$value = parcel.readInt() == -1 ? null : readSegment(parcel);
                itinerary$$segments.add(itinerary$$segments$$value);
            }
        }
        itinerary.segments = itinerary$$segments;
        // The trailing fields follow the same order as in Detail, so both methods must stay in
        // step with their writers if one changes.
        itinerary.duration = parcel.readInt() == -1 ? null : readDuration(parcel);
        itinerary.departureTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        itinerary.departureLocation = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        itinerary.arrivalTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        itinerary.departureDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        itinerary.arrivalLocation = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        itinerary.arrivalDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        return itinerary;
    }

    private Order.Segment readSegment(Parcel parcel) {
        Order.Segment segment = new Order.Segment();
        // Three parcelables and three strings come before the time fields, in the order
        // writeSegment emits them.
        segment.travelMethod = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        segment.productCode = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        segment.transportId = parcel.readString();
        segment.serviceBrandName = parcel.readString();
        segment.producer = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        segment.id = parcel.readString();
        // Every time field's marker is consumed here before the converter reads the value itself.
        segment.duration = parcel.readInt() == -1 ? null : readDuration(parcel);
        segment.departureTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        segment.departureLocation = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        segment.arrivalTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        segment.departureDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        segment.arrivalLocation = (BasicObject) parcel.readParcelable(Order$Journey$$Parcelable.class.getClassLoader());
        segment.arrivalDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        return segment;
    }

    /**
     * Field initializers run before the constructor body, so this converter exists by the time the
     * Parcel constructor calls readJourney.
     */
    private DurationParcelConverter durationParcelConverter = new DurationParcelConverter();

    private Duration readDuration(Parcel parcel) {
        // The caller has already consumed the presence marker, so the converter reads only the
        // encoded value.
        return durationParcelConverter.fromParcel(parcel);
    }

    private LocalTimeParcelConverter localTimeParcelConverter = new LocalTimeParcelConverter();

    private LocalTime readLocalTime(Parcel parcel) {
        return localTimeParcelConverter.fromParcel(parcel);
    }

    private LocalDateParcelConverter localDateParcelConverter = new LocalDateParcelConverter();

    private LocalDate readLocalDate(Parcel parcel) {
        return localDateParcelConverter.fromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The top-level marker pairs with the check in the Parcel constructor.
        if (journey == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeJourney(journey, parcel, flags);
        }
    }

    private void writeJourney(Order.Journey journey, Parcel parcel, int flags) {
        // Detail goes first with its marker, then the four strings in the order readJourney reads
        // them.
        if (journey.detail == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDetail(journey.detail, parcel, flags);
        }
        parcel.writeString(journey.detailType);
        parcel.writeString(journey.id);
        parcel.writeString(journey.type);
        parcel.writeString(journey.paymentStatus);
    }

    private void writeDetail(Order.Journey.Detail detail, Parcel parcel, int flags) {
        // A null list is written as -1; otherwise the size, then per element a marker and, if
        // present, the element. For example, [a, null] writes 2, 1, a's fields, -1.
        if (detail.itineraries == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(detail.itineraries.size());
            for (se.sj.android.api.objects.Order.Itinerary itineraries$$itineraryElement$$0 : detail.itineraries) {
                if (itineraries$$itineraryElement$$0 == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeItinerary(itineraries$$itineraryElement$$0, parcel, flags);
                }
            }
        }
        // Each nullable time value gets a 1 marker before the converter writes it, which
        // readDetail checks before calling the matching reader.
        if (detail.duration == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDuration(detail.duration, parcel, flags);
        }
        if (detail.departureTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(detail.departureTime, parcel, flags);
        }
        // Written directly; Parcel's parcelable encoding handles a null location itself.
        parcel.writeParcelable(detail.departureLocation, flags);
        if (detail.arrivalTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(detail.arrivalTime, parcel, flags);
        }
        if (detail.departureDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(detail.departureDate, parcel, flags);
        }
        parcel.writeParcelable(detail.arrivalLocation, flags);
        if (detail.arrivalDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(detail.arrivalDate, parcel, flags);
        }
    }

    private void writeItinerary(Order.Itinerary itinerary, Parcel parcel, int flags) {
        // The order of these fields defines the layout that readItinerary depends on.
        parcel.writeParcelable(itinerary.serviceProducer, flags);
        parcel.writeString(itinerary.serviceDescription);
        parcel.writeString(itinerary.id);
        parcel.writeString(itinerary.serviceName);
        // Segments use the same size-then-marked-elements encoding as itineraries.
        if (itinerary.segments == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(itinerary.segments.size());
            for (se.sj.android.api.objects.Order.Segment segments$$segmentElement$$0 : itinerary.segments) {
                if (segments$$segmentElement$$0 == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSegment(segments$$segmentElement$$0, parcel, flags);
                }
            }
        }
        if (itinerary.duration == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDuration(itinerary.duration, parcel, flags);
        }
        if (itinerary.departureTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(itinerary.departureTime, parcel, flags);
        }
        // Locations sit between the time fields in the same positions as in writeDetail.
        parcel.writeParcelable(itinerary.departureLocation, flags);
        if (itinerary.arrivalTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(itinerary.arrivalTime, parcel, flags);
        }
        if (itinerary.departureDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(itinerary.departureDate, parcel, flags);
        }
        parcel.writeParcelable(itinerary.arrivalLocation, flags);
        if (itinerary.arrivalDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(itinerary.arrivalDate, parcel, flags);
        }
    }

    private void writeSegment(Order.Segment segment, Parcel parcel, int flags) {
        // travelMethod, productCode, transportId, serviceBrandName, producer and id, in this exact
        // order, must match readSegment.
        parcel.writeParcelable(segment.travelMethod, flags);
        parcel.writeParcelable(segment.productCode, flags);
        parcel.writeString(segment.transportId);
        parcel.writeString(segment.serviceBrandName);
        parcel.writeParcelable(segment.producer, flags);
        parcel.writeString(segment.id);
        // The duration, times, dates and locations that follow repeat the layout used for details
        // and itineraries.
        if (segment.duration == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDuration(segment.duration, parcel, flags);
        }
        if (segment.departureTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(segment.departureTime, parcel, flags);
        }
        parcel.writeParcelable(segment.departureLocation, flags);
        if (segment.arrivalTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(segment.arrivalTime, parcel, flags);
        }
        if (segment.departureDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(segment.departureDate, parcel, flags);
        }
        parcel.writeParcelable(segment.arrivalLocation, flags);
        if (segment.arrivalDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(segment.arrivalDate, parcel, flags);
        }
    }

    /**
     * Writing uses its own converter instances, separate from the read-side fields.
     */
    private DurationParcelConverter durationWriteConverter = new DurationParcelConverter();

    private void writeDuration(Duration duration, Parcel parcel, int flags) {
        // The flags argument is not passed on; the converter writes the value without it.
        durationWriteConverter.toParcel(duration, parcel);
    }

    private LocalTimeParcelConverter localTimeWriteConverter = new LocalTimeParcelConverter();

    private void writeLocalTime(LocalTime localTime, Parcel parcel, int flags) {
        // Called only after a 1 marker has been written for a non-null time.
        localTimeWriteConverter.toParcel(localTime, parcel);
    }

    private LocalDateParcelConverter localDateWriteConverter = new LocalDateParcelConverter();

    private void writeLocalDate(LocalDate localDate, Parcel parcel, int flags) {
        // Called only after a 1 marker has been written for a non-null date.
        localDateWriteConverter.toParcel(localDate, parcel);
    }

    @Override
    public int describeContents() {
        // Zero tells Android that no special objects such as file descriptors are written.
        return 0;
    }
}
