/*
 * Converts a standalone TimetableJourney.Segment to and from an Android Parcel under the Parceler
 * ParcelWrapper contract. writeToParcel writes a -1 or 1 presence marker, then writes every field
 * in a fixed order through writeSegment. The Parcel constructor, reached through CREATOR, reads
 * that marker and replays the same order through readSegment. Null objects and null lists are
 * encoded as -1, Joda time values pass through the converter fields, and nested objects use
 * readParcelable and writeParcelable. The resulting layout is the same as the one the Itinerary
 * wrapper uses for each element of its segment list.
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

public class TimetableJourney$Segment$$Parcelable implements Parcelable, ParcelWrapper<TimetableJourney.Segment> {

    /**
     * The platform finds this static field by its name CREATOR when it unmarshals the wrapper.
     */
    public static final Creator$$104 CREATOR = new Creator$$104();

    /**
     * Read and write helpers each use their own converter instance for the matching Joda type.
     */
    private DurationParcelConverter readDurationConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter readLocalTimeConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
    private DurationParcelConverter writeDurationConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter writeLocalTimeConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();

    /**
     * May be null, in which case only the -1 marker is written and reading yields null again.
     */
    private TimetableJourney.Segment segment;

    /**
     * A leading -1 yields a null segment, and any other value means the segment fields follow.
     */
    public TimetableJourney$Segment$$Parcelable(Parcel parcel) {
        this.segment = parcel.readInt() == -1 ? null : readSegment(parcel);
    }

    public TimetableJourney$Segment$$Parcelable(TimetableJourney.Segment segment1) {
        this.segment = segment1;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // The marker is what the parcel constructor tests before it calls readSegment.
        if (segment == null) {
            destination.writeInt(-1);
        }
        else {
            destination.writeInt(1);
            writeSegment(segment, destination, flags);
        }
    }

    /**
     * Reads fields in exactly the order writeSegment writes them, so any change to one method
     * needs the same change in the other.
     */
    private TimetableJourney.Segment readSegment(Parcel parcel) {
        TimetableJourney.Segment segment = new TimetableJourney.Segment();
        segment.travelMethod = parcel.readParcelable(TimetableJourney$Segment$$Parcelable.class.getClassLoader());
        segment.productCode = parcel.readParcelable(TimetableJourney$Segment$$Parcelable.class.getClassLoader());
        segment.segmentReference = parcel.readString();
        segment.transportId = parcel.readString();
        segment.serviceBrandName = parcel.readString();
        segment.segmentProducer = parcel.readParcelable(TimetableJourney$Segment$$Parcelable.class.getClassLoader());
        {
            // A negative size restores a null list, while 0 gives an empty list. For example, two
            // entries arrive as 2 followed by two readParcelable entries.
            int size = parcel.readInt();
            ArrayList<BasicObject> transportInformations = null;
            if (size < 0) {
                transportInformations = null;
            }
            else {
                transportInformations = new ArrayList<BasicObject>();
                // No per-element marker is read here, because writeSegment writes each element
                // directly with writeParcelable.
                for (int i = 0; i < size; i++) {
                    BasicObject value = parcel.readParcelable(TimetableJourney$Segment$$Parcelable.class.getClassLoader());
                    transportInformations.add(value);
                }
            }
            segment.transportInformations = transportInformations;
        }
        // The converter runs only when the marker is not -1, so a null duration or time never
        // reaches it.
        segment.duration = parcel.readInt() == -1 ? null : readDuration(parcel);
        segment.departureTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        // Each location is placed between the two times and has to stay there on both sides.
        segment.departureLocation = parcel.readParcelable(TimetableJourney$Segment$$Parcelable.class.getClassLoader());
        segment.arrivalTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        segment.departureDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        segment.arrivalLocation = parcel.readParcelable(TimetableJourney$Segment$$Parcelable.class.getClassLoader());
        segment.arrivalDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        return segment;
    }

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
     * Writes only the segment body, because writeToParcel has already written the presence marker.
     */
    private void writeSegment(TimetableJourney.Segment segment, Parcel parcel, int flags) {
        parcel.writeParcelable(segment.travelMethod, flags);
        parcel.writeParcelable(segment.productCode, flags);
        parcel.writeString(segment.segmentReference);
        parcel.writeString(segment.transportId);
        parcel.writeString(segment.serviceBrandName);
        parcel.writeParcelable(segment.segmentProducer, flags);
        // -1 stands for a null list, which keeps it distinct from an empty list written as size 0.
        if (segment.transportInformations == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(segment.transportInformations.size());
            for (BasicObject value : segment.transportInformations) {
                parcel.writeParcelable(value, flags);
            }
        }
        // Each Joda value gets a 1 marker before its converter output, or a lone -1 when it is
        // null.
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
     * Each write helper hands its value and the parcel to the matching converter, which the read
     * helpers then reverse.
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
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped segment, which may be null.
     */
    @Override
    public TimetableJourney.Segment getParcel() {
        return segment;
    }

    /**
     * createFromParcel delegates to the parcel constructor, and newArray sizes typed arrays for
     * the platform.
     */
    public static final class Creator$$104 implements Parcelable.Creator<TimetableJourney$Segment$$Parcelable> {
        @Override
        public TimetableJourney$Segment$$Parcelable createFromParcel(Parcel source) {
            return new TimetableJourney$Segment$$Parcelable(source);
        }

        @Override
        public TimetableJourney$Segment$$Parcelable[] newArray(int size) {
            return new TimetableJourney$Segment$$Parcelable[size];
        }
    }

}
