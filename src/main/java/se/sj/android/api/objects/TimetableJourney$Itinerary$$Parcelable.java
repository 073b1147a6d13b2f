/*
 * Converts a TimetableJourney.Itinerary to and from an Android Parcel under the Parceler
 * ParcelWrapper contract. writeToParcel walks the itinerary field by field through writeItinerary
 * and writeSegment. The Parcel constructor, reached through CREATOR, replays the same sequence
 * through readItinerary and readSegment, so both sides depend on values being read in exactly the
 * order they were written. Each nullable object is preceded by an int marker, -1 for null and 1
 * for present, and each list by its size or -1. Joda time values go through the converter fields,
 * and nested Parcelable fields use the platform's writeParcelable and readParcelable.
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

/**
 * Holds one itinerary, either supplied directly or rebuilt from a parcel, and hands it back
 * through getParcel.
 */
public class TimetableJourney$Itinerary$$Parcelable implements Parcelable, ParcelWrapper<TimetableJourney.Itinerary> {

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling, so it has
     * to keep that name and stay static.
     */
    public static final Creator$$103 CREATOR = new Creator$$103();

    /**
     * Reading and writing use separate converter instances, and each read or write helper below
     * delegates to exactly one of them.
     */
    private DurationParcelConverter readDurationConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter readLocalTimeConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
    private DurationParcelConverter writeDurationConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter writeLocalTimeConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();

    /**
     * May be null: writeToParcel records that as the -1 marker, and the parcel constructor
     * restores it as null.
     */
    private TimetableJourney.Itinerary itinerary;

    /**
     * Reads the outer presence marker first: -1 yields a null itinerary, and any other value means
     * the itinerary fields follow.
     */
    public TimetableJourney$Itinerary$$Parcelable(Parcel parcel) {
        this.itinerary = parcel.readInt() == -1 ? null : readItinerary(parcel);
    }

    /**
     * Stores the given reference without copying it, so later changes to that object are what gets
     * written.
     */
    public TimetableJourney$Itinerary$$Parcelable(TimetableJourney.Itinerary itinerary1) {
        this.itinerary = itinerary1;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // This leading marker is the int the parcel constructor checks before it calls
        // readItinerary.
        if (itinerary == null) {
            destination.writeInt(-1);
        }
        else {
            destination.writeInt(1);
            writeItinerary(itinerary, destination, flags);
        }
    }

    /**
     * Rebuilds the itinerary by reading fields in the order writeItinerary wrote them. Adding,
     * removing or reordering a field on only one side shifts every later read onto the wrong data.
     */
    private TimetableJourney.Itinerary readItinerary(Parcel parcel) {
        TimetableJourney.Itinerary itinerary = new TimetableJourney.Itinerary();
        itinerary.itineraryReference = parcel.readString();
        {
            // A size of -1, or any negative size, restores a null list, while 0 gives an empty,
            // non-null list, so the writer's difference between null and empty survives the round
            // trip.
            int size = parcel.readInt();
            ArrayList<TimetableJourney.Segment> segments = null;
            if (size < 0) {
                segments = null;
            }
            else {
                segments = new ArrayList<TimetableJourney.Segment>();
                for (int i = 0; i < size; i++) {
                    // Each element carries its own presence marker. For example, segments [A,
                    // null] arrive as size 2, then 1 followed by A's fields, then -1, and are
                    // rebuilt as [A, null].
                    TimetableJourney.Segment value = (parcel.readInt() == -1
                            ? null
                            : readSegment(parcel));
                    segments.add(value);
                }
            }
            itinerary.segments = segments;
        }
        // A converter is called only when the marker is not -1, so it never has to decode a null
        // value.
        itinerary.duration = parcel.readInt() == -1 ? null : readDuration(parcel);
        itinerary.departureTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        // Locations are nested Parcelables, and readParcelable resolves their classes through this
        // class's class loader.
        itinerary.departureLocation = parcel.readParcelable(TimetableJourney$Itinerary$$Parcelable.class.getClassLoader());
        itinerary.arrivalTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        itinerary.departureDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        itinerary.arrivalLocation = parcel.readParcelable(TimetableJourney$Itinerary$$Parcelable.class.getClassLoader());
        itinerary.arrivalDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        return itinerary;
    }

    /**
     * Reads the segment layout that writeSegment produces, starting after the presence marker,
     * which readItinerary has already consumed.
     */
    private TimetableJourney.Segment readSegment(Parcel parcel) {
        TimetableJourney.Segment segment = new TimetableJourney.Segment();
        segment.travelMethod = parcel.readParcelable(TimetableJourney$Itinerary$$Parcelable.class.getClassLoader());
        segment.productCode = parcel.readParcelable(TimetableJourney$Itinerary$$Parcelable.class.getClassLoader());
        segment.segmentReference = parcel.readString();
        segment.transportId = parcel.readString();
        segment.serviceBrandName = parcel.readString();
        segment.segmentProducer = parcel.readParcelable(TimetableJourney$Itinerary$$Parcelable.class.getClassLoader());
        {
            // Unlike segments, transport-information elements have no marker of their own; each
            // element is one complete readParcelable entry.
            int size = parcel.readInt();
            ArrayList<BasicObject> transportInformations = null;
            if (size < 0) {
                transportInformations = null;
            }
            else {
                transportInformations = new ArrayList<BasicObject>();
                for (int i = 0; i < size; i++) {
                    BasicObject value = parcel.readParcelable(TimetableJourney$Itinerary$$Parcelable.class.getClassLoader());
                    transportInformations.add(value);
                }
            }
            segment.transportInformations = transportInformations;
        }
        segment.duration = parcel.readInt() == -1 ? null : readDuration(parcel);
        segment.departureTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        segment.departureLocation = parcel.readParcelable(TimetableJourney$Itinerary$$Parcelable.class.getClassLoader());
        segment.arrivalTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        segment.departureDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        segment.arrivalLocation = parcel.readParcelable(TimetableJourney$Itinerary$$Parcelable.class.getClassLoader());
        segment.arrivalDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        return segment;
    }

    /**
     * Each of these helpers routes one Joda type through its read converter, and the write helpers
     * further down mirror them.
     */
    private Duration readDuration(Parcel parcel) {
        return readDurationConverter.fromParcel(parcel);
    }

    private LocalTime readLocalTime(Parcel parcel) {
        return readLocalTimeConverter.fromParcel(parcel);
    }

    private LocalDate readLocalDate(Parcel parcel) {
        return readLocalDateConverter.fromParcel(parcel);
    }

    /**
     * Writes only the itinerary body, because writeToParcel has already written the outer presence
     * marker.
     */
    private void writeItinerary(TimetableJourney.Itinerary itinerary, Parcel parcel, int flags) {
        parcel.writeString(itinerary.itineraryReference);
        if (itinerary.segments == null) {
            parcel.writeInt(-1);
        }
        else {
            // The count goes first so that readItinerary knows how many marker-plus-segment
            // entries to consume.
            parcel.writeInt(itinerary.segments.size());
            for (TimetableJourney.Segment value : itinerary.segments) {
                // A null segment is written as a lone -1 with no body, which readItinerary turns
                // back into a null list entry.
                if (value == null) {
                    parcel.writeInt(-1);
                }
                else {
                    parcel.writeInt(1);
                    writeSegment(value, parcel, flags);
                }
            }
        }
        // Each Joda value is guarded by a marker, so the converter is only ever given a non-null
        // value.
        if (itinerary.duration == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeDuration(itinerary.duration, parcel, flags);
        }
        if (itinerary.departureTime == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeLocalTime(itinerary.departureTime, parcel, flags);
        }
        // Placing departureLocation between departureTime and arrivalTime matches the order in
        // which readItinerary reads them.
        parcel.writeParcelable(itinerary.departureLocation, flags);
        if (itinerary.arrivalTime == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeLocalTime(itinerary.arrivalTime, parcel, flags);
        }
        if (itinerary.departureDate == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeLocalDate(itinerary.departureDate, parcel, flags);
        }
        parcel.writeParcelable(itinerary.arrivalLocation, flags);
        if (itinerary.arrivalDate == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeLocalDate(itinerary.arrivalDate, parcel, flags);
        }
    }

    /**
     * Writes the same layout as the standalone Segment wrapper, so a segment inside the itinerary
     * list is laid out identically after its presence marker.
     */
    private void writeSegment(TimetableJourney.Segment segment, Parcel parcel, int flags) {
        parcel.writeParcelable(segment.travelMethod, flags);
        parcel.writeParcelable(segment.productCode, flags);
        parcel.writeString(segment.segmentReference);
        parcel.writeString(segment.transportId);
        parcel.writeString(segment.serviceBrandName);
        parcel.writeParcelable(segment.segmentProducer, flags);
        if (segment.transportInformations == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(segment.transportInformations.size());
            // No per-element marker is written here, which matches readSegment reading each
            // element straight through readParcelable.
            for (BasicObject value : segment.transportInformations) {
                parcel.writeParcelable(value, flags);
            }
        }
        if (segment.duration == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeDuration(segment.duration, parcel, flags);
        }
        if (segment.departureTime == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeLocalTime(segment.departureTime, parcel, flags);
        }
        parcel.writeParcelable(segment.departureLocation, flags);
        if (segment.arrivalTime == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeLocalTime(segment.arrivalTime, parcel, flags);
        }
        if (segment.departureDate == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeLocalDate(segment.departureDate, parcel, flags);
        }
        parcel.writeParcelable(segment.arrivalLocation, flags);
        if (segment.arrivalDate == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeLocalDate(segment.arrivalDate, parcel, flags);
        }
    }

    /**
     * Delegates Duration encoding to the write converter, and readDuration decodes it with its
     * counterpart.
     */
    private void writeDuration(Duration duration, Parcel parcel, int flags) {
        writeDurationConverter.toParcel(duration, parcel);
    }

    private void writeLocalTime(LocalTime localTime, Parcel parcel, int flags) {
        writeLocalTimeConverter.toParcel(localTime, parcel);
    }

    private void writeLocalDate(LocalDate localDate, Parcel parcel, int flags) {
        writeLocalDateConverter.toParcel(localDate, parcel);
    }

    /**
     * Returning 0 declares that the flattened itinerary contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped itinerary, which is null if it was null when it was constructed or
     * written.
     */
    @Override
    public TimetableJourney.Itinerary getParcel() {
        return itinerary;
    }

    /**
     * The platform calls createFromParcel to run the parcel constructor, and calls newArray to
     * allocate typed arrays when reading arrays of this wrapper.
     */
    public static final class Creator$$103 implements Parcelable.Creator<TimetableJourney$Itinerary$$Parcelable> {
        @Override
        public TimetableJourney$Itinerary$$Parcelable createFromParcel(Parcel source) {
            return new TimetableJourney$Itinerary$$Parcelable(source);
        }

        @Override
        public TimetableJourney$Itinerary$$Parcelable[] newArray(int size) {
            return new TimetableJourney$Itinerary$$Parcelable[size];
        }
    }

}
