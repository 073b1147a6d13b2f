/*
 * Converts a Timetable and its nested journeys, itineraries and segments to and from an Android
 * Parcel. writeToParcel walks the object tree depth first through writeTimetable,
 * writeTimetableJourney, writeTimetableJourneyItinerary and writeTimetableJourneySegment, and the
 * Parcel constructor replays the same order through the matching read methods. The parcel carries
 * no field tags, so every value must be read at exactly the position it was written. A nullable
 * object is preceded by an int marker, -1 for null and 1 for present, and a list by its size, or
 * by -1 for a null list. Joda-Time values go through separate converter instances for reading and
 * writing, while BasicObject values use the platform's own Parcelable handling.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.converters.LocalTimeParcelConverter;

/**
 * Serves both as the Parcelable handed to Android and as the ParcelWrapper that hands back the
 * unwrapped Timetable through getParcel.
 */
public class Timetable$$Parcelable implements Parcelable, ParcelWrapper<Timetable>
{
    // Creator used by the parcelable system.
    public static final Creator$$101 CREATOR = new Creator$$101();

    /**
     * The wrapped value is null when the object was built with null, or when the parcel's leading
     * marker was -1.
     */
    private Timetable timetable;

    /**
     * Reads the leading marker written by writeToParcel. Any value other than -1 counts as present
     * and leads into readTimetable, so only -1 yields a null timetable.
     */
    public Timetable$$Parcelable(Parcel in)
    {
        if (in.readInt() != -1) {
            Timetable parcel = readTimetable(in);
            timetable = parcel;
        } else {
            timetable = null;
        }
    }

    /**
     * Keeps the given reference as it is, so changes made to the Timetable before writeToParcel
     * runs still reach the parcel.
     */
    public Timetable$$Parcelable(Timetable object) {
        this.timetable = object;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags)
    {
        // A null Timetable is written as a single -1 and nothing else, which matches the
        // constructor's null branch.
        if (timetable == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(1);
            writeTimetable(timetable, destination, flags);
        }
    }

    /**
     * Reads in the order writeTimetable uses: the journeys list, nextTimetableToken,
     * maxNrOfPriceQuotes, the searchDate marker and value, then previousTimetableToken.
     */
    private Timetable readTimetable(Parcel in)
    {
        Timetable obj = new Timetable();
        ArrayList<TimetableJourney> _journeys;

        // journeys
        int __journeysSize = in.readInt();
        // A negative size means the writer saw a null list. An empty list arrives as 0 and becomes
        // an empty ArrayList, so null and empty stay distinct after the round trip.
        if (__journeysSize < 0) {
            _journeys = null;
        }
        else {
            _journeys = new ArrayList<>();
            for (int _i = 0; _i < __journeysSize; _i++) {
                TimetableJourney parcel;
                // Each element carries its own marker, so null entries keep their positions. For
                // example, journeys [j, null] is written as 2, 1, j's fields, -1, and is read back
                // as two elements with the second null.
                if (in.readInt() != -1) {
                    parcel = readTimetableJourney(in);
                }
                else {
                    parcel = null;
                }
                _journeys.add(parcel);
            }
        }

        obj.journeys = _journeys;
        obj.nextTimetableToken = in.readString();
        // This is a primitive int with no marker; writeTimetable always writes it, so it is always
        // read.
        obj.maxNrOfPriceQuotes = in.readInt();
        LocalDate parcel11;
        if (in.readInt() != -1) {
            parcel11 = readLocalDate(in);
        }
        else {
            parcel11 = null;
        }
        obj.searchDate = parcel11;
        obj.previousTimetableToken = in.readString();
        return obj;
    }

    /**
     * Mirrors writeTimetableJourney: the itineraries list comes first, then the reference and
     * token strings and the compartment flag, then times, locations and dates interleaved in the
     * writer's order.
     */
    private TimetableJourney readTimetableJourney(Parcel in)
    {
        TimetableJourney obj = new TimetableJourney();
        ArrayList<TimetableJourney.Itinerary> _journeyItineraries;

        // journeyItineraries
        int __journeyItinerariesSize = in.readInt();
        if (__journeyItinerariesSize < 0) {
            _journeyItineraries = null;
        }
        else {
            _journeyItineraries = new ArrayList<>();
            for (int _i = 0; _i < __journeyItinerariesSize; _i++) {
                TimetableJourney.Itinerary parcel;
                if (in.readInt() != -1) {
                    parcel = readTimetableJourneyItinerary(in);
                }
                else {
                    parcel = null;
                }
                _journeyItineraries.add(parcel);
            }
        }

        obj.itineraries = _journeyItineraries;
        obj.journeyReference = in.readString();
        // The writer stores the boolean as 1 or 0, and only exactly 1 reads back as true.
        obj.hasCompartments = (in.readInt() == 1); // boolean
        obj.journeyToken = in.readString();
        Duration parcel5;
        if (in.readInt() != -1) {
            parcel5 = readDuration(in);
        }
        else {
            parcel5 = null;
        }
        obj.duration = parcel5;
        LocalTime parcel6;
        if (in.readInt() != -1) {
            parcel6 = readLocalTime(in);
        }
        else {
            parcel6 = null;
        }
        obj.departureTime = parcel6;
        // readParcelable resolves the BasicObject class through this class's loader. A null
        // written by writeParcelable comes back as null without any marker of its own.
        obj.departureLocation = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        LocalTime parcel8;
        if (in.readInt() != -1) {
            parcel8 = readLocalTime(in);
        }
        else {
            parcel8 = null;
        }
        obj.arrivalTime = parcel8;
        LocalDate parcel9;
        if (in.readInt() != -1) {
            parcel9 = readLocalDate(in);
        }
        else {
            parcel9 = null;
        }
        obj.departureDate = parcel9;
        obj.arrivalLocation = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        LocalDate parcel11;
        if (in.readInt() != -1) {
            parcel11 = readLocalDate(in);
        }
        else {
            parcel11 = null;
        }
        obj.arrivalDate = parcel11;
        return obj;
    }

    /**
     * Unlike a journey, an itinerary has its reference string before the segment list, matching
     * writeTimetableJourneyItinerary. Swapping the two reads would shift every later value.
     */
    private TimetableJourney.Itinerary readTimetableJourneyItinerary(Parcel in)
    {
        TimetableJourney.Itinerary obj = new TimetableJourney.Itinerary();
        ArrayList<TimetableJourney.Segment> _itinerarySegments;

        // itinerarySegments
        obj.itineraryReference = in.readString();
        int __itinerarySegmentsSize = in.readInt();
        if (__itinerarySegmentsSize < 0) {
            _itinerarySegments = null;
        }
        else {
            _itinerarySegments = new ArrayList<>();
            for (int _i = 0; _i < __itinerarySegmentsSize; _i++) {
                TimetableJourney.Segment parcel;
                if (in.readInt() != -1) {
                    parcel = readTimetableJourneySegment(in);
                }
                else {
                    parcel = null;
                }
                _itinerarySegments.add(parcel);
            }
        }

        obj.segments = _itinerarySegments;
        Duration parcel3;
        if (in.readInt() != -1) {
            parcel3 = readDuration(in);
        }
        else {
            parcel3 = null;
        }
        obj.duration = parcel3;
        LocalTime parcel4;
        if (in.readInt() != -1) {
            parcel4 = readLocalTime(in);
        }
        else {
            parcel4 = null;
        }
        obj.departureTime = parcel4;
        obj.departureLocation = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        LocalTime parcel6;
        if (in.readInt() != -1) {
            parcel6 = readLocalTime(in);
        }
        else {
            parcel6 = null;
        }
        obj.arrivalTime = parcel6;
        LocalDate parcel7;
        if (in.readInt() != -1) {
            parcel7 = readLocalDate(in);
        }
        else {
            parcel7 = null;
        }
        obj.departureDate = parcel7;
        obj.arrivalLocation = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        LocalDate parcel9;
        if (in.readInt() != -1) {
            parcel9 = readLocalDate(in);
        }
        else {
            parcel9 = null;
        }
        obj.arrivalDate = parcel9;
        return obj;
    }

    /**
     * A segment begins with BasicObjects and strings interleaved before its list, and the order
     * must follow writeTimetableJourneySegment exactly.
     */
    private TimetableJourney.Segment readTimetableJourneySegment(Parcel in)
    {
        TimetableJourney.Segment obj = new TimetableJourney.Segment();

        obj.travelMethod = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        obj.productCode = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        obj.segmentReference = in.readString();
        obj.transportId = in.readString();
        obj.serviceBrandName = in.readString();
        obj.segmentProducer = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        ArrayList<BasicObject> _transportInformations;

        // transportInformations
        int __transportInformationsSize = in.readInt();
        if (__transportInformationsSize < 0) {
            _transportInformations = null;
        }
        else {
            _transportInformations = new ArrayList<>();
            // These elements have no per-item marker, because writeParcelable and readParcelable
            // already encode and restore a null entry.
            for (int _i = 0; _i < __transportInformationsSize; _i++) {
                BasicObject parcel;
                parcel = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
                _transportInformations.add(parcel);
            }
        }

        obj.transportInformations = _transportInformations;
        Duration parcel9;
        if (in.readInt() != -1) {
            parcel9 = readDuration(in);
        }
        else {
            parcel9 = null;
        }
        obj.duration = parcel9;
        LocalTime parcel10;
        if (in.readInt() != -1) {
            parcel10 = readLocalTime(in);
        }
        else {
            parcel10 = null;
        }
        obj.departureTime = parcel10;
        obj.departureLocation = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        LocalTime parcel12;
        if (in.readInt() != -1) {
            parcel12 = readLocalTime(in);
        }
        else {
            parcel12 = null;
        }
        obj.arrivalTime = parcel12;
        LocalDate parcel13;
        if (in.readInt() != -1) {
            parcel13 = readLocalDate(in);
        }
        else {
            parcel13 = null;
        }
        obj.departureDate = parcel13;
        obj.arrivalLocation = (BasicObject)in.readParcelable(Timetable$$Parcelable.class.getClassLoader());
        LocalDate parcel15;
        if (in.readInt() != -1) {
            parcel15 = readLocalDate(in);
        }
        else {
            parcel15 = null;
        }
        obj.arrivalDate = parcel15;
        return obj;
    }

    /**
     * This reader-side converter is used only by readDuration; the writer keeps its own instance
     * in _durationDateTimeConverterWriter.
     */
    private DurationParcelConverter _durationDateTimeConverterReader = new DurationParcelConverter();
    /**
     * Called only after a non -1 marker, so the converter sees only data written for a non-null
     * Duration.
     */
    private Duration readDuration(Parcel in) {
        return _durationDateTimeConverterReader.fromParcel(in);
    }

    /**
     * This reader-side converter serves both departureTime and arrivalTime at every nesting level.
     */
    private LocalTimeParcelConverter _localTimeDateTimeConverterReader = new LocalTimeParcelConverter();
    private LocalTime readLocalTime(Parcel in) {
        return _localTimeDateTimeConverterReader.fromParcel(in);
    }

    /**
     * This reader-side converter serves searchDate and every departureDate and arrivalDate.
     */
    private LocalDateParcelConverter _localDateDateTimeConverterReader = new LocalDateParcelConverter();
    private LocalDate readLocalDate(Parcel in) {
        return _localDateDateTimeConverterReader.fromParcel(in);
    }

    /**
     * The order of writes here defines the layout that readTimetable expects, so a new field must
     * be added at the same position on both sides.
     */
    private void writeTimetable(Timetable obj, Parcel out, int parcel_flags)
    {
        List<TimetableJourney> _journeys;

        // journeys
        _journeys = obj.journeys;
        if (_journeys == null) {
            out.writeInt(-1);
        }
        else {
            // The size is written ahead of the elements, and readTimetable uses it as its loop
            // count. An element that writes more or fewer values than its reader consumes would
            // put every later read out of step.
            out.writeInt(_journeys.size());
            for (TimetableJourney _x : _journeys) {
                if (_x == null) {
                    out.writeInt(-1);
                }
                else {
                    out.writeInt(1);
                    writeTimetableJourney(_x, out, parcel_flags);
                }
            }
        }

        // writeString encodes null itself and readString returns it as null, so the token strings
        // need no marker.
        out.writeString(obj.nextTimetableToken);
        out.writeInt(obj.maxNrOfPriceQuotes);
        // The marker makes sure the converter is called only with a non-null LocalDate.
        if (obj.searchDate == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalDate(obj.searchDate, out, parcel_flags);
        }
        out.writeString(obj.previousTimetableToken);
    }

    private void writeTimetableJourney(TimetableJourney obj, Parcel out, int parcel_flags)
    {
        List<TimetableJourney.Itinerary> _journeyItineraries;

        // journeyItineraries
        _journeyItineraries = obj.itineraries;
        if (_journeyItineraries == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(_journeyItineraries.size());
            for (TimetableJourney.Itinerary _x : _journeyItineraries) {
                if (_x == null) {
                    out.writeInt(-1);
                }
                else {
                    out.writeInt(1);
                    writeTimetableJourneyItinerary(_x, out, parcel_flags);
                }
            }
        }

        out.writeString(obj.journeyReference);
        // The boolean becomes 1 or 0 because the readers take it back with readInt.
        out.writeInt(obj.hasCompartments ? 1 : 0);
        out.writeString(obj.journeyToken);
        // Each nullable Joda-Time value gets a marker, so the converters never receive null.
        if (obj.duration == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeDuration(obj.duration, out, parcel_flags);
        }
        if (obj.departureTime == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalTime(obj.departureTime, out, parcel_flags);
        }
        // The location needs no marker, since writeParcelable handles a null BasicObject itself.
        out.writeParcelable(obj.departureLocation, parcel_flags);
        if (obj.arrivalTime == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalTime(obj.arrivalTime, out, parcel_flags);
        }
        if (obj.departureDate == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalDate(obj.departureDate, out, parcel_flags);
        }
        out.writeParcelable(obj.arrivalLocation, parcel_flags);
        if (obj.arrivalDate == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalDate(obj.arrivalDate, out, parcel_flags);
        }
    }

    /**
     * Writes itineraryReference before the segment list, the reverse of how writeTimetableJourney
     * orders its list and reference, and readTimetableJourneyItinerary follows this order.
     */
    private void writeTimetableJourneyItinerary(TimetableJourney.Itinerary obj, Parcel out, int parcel_flags)
    {
        List<TimetableJourney.Segment> _itinerarySegments;

        // itinerarySegments
        out.writeString(obj.itineraryReference);
        _itinerarySegments = obj.segments;
        if (_itinerarySegments == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(_itinerarySegments.size());
            for (TimetableJourney.Segment _x : _itinerarySegments) {
                if (_x == null) {
                    // A null segment becomes a lone -1 with no fields after it, which
                    // readTimetableJourneyItinerary turns back into a null list entry.
                    out.writeInt(-1);
                }
                else {
                    out.writeInt(1);
                    writeTimetableJourneySegment(_x, out, parcel_flags);
                }
            }
        }

        if (obj.duration == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeDuration(obj.duration, out, parcel_flags);
        }
        if (obj.departureTime == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);

            writeLocalTime(obj.departureTime, out, parcel_flags);
        }
        out.writeParcelable(obj.departureLocation, parcel_flags);
        if (obj.arrivalTime == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);

            writeLocalTime(obj.arrivalTime, out, parcel_flags);
        }
        if (obj.departureDate == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalDate(obj.departureDate, out, parcel_flags);
        }
        out.writeParcelable(obj.arrivalLocation, parcel_flags);
        if (obj.arrivalDate == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalDate(obj.arrivalDate, out, parcel_flags);
        }
    }

    /**
     * Writes the segment's BasicObjects and strings first, then the transport list, then the same
     * duration, time, location and date sequence that journeys and itineraries use.
     */
    private void writeTimetableJourneySegment(TimetableJourney.Segment obj,
                                      Parcel out, int parcel_flags)
    {
        List<BasicObject> _transportInformations;

        out.writeParcelable(obj.travelMethod, parcel_flags);
        out.writeParcelable(obj.productCode, parcel_flags);
        out.writeString(obj.segmentReference);
        out.writeString(obj.transportId);
        out.writeString(obj.serviceBrandName);
        out.writeParcelable(obj.segmentProducer, parcel_flags);

        // transportInformations
        _transportInformations = obj.transportInformations;
        if (_transportInformations == null) {
            out.writeInt(-1);
        }
        else {
            // Elements are written without per-item markers; a null entry is encoded by
            // writeParcelable itself, which is what the reader's plain readParcelable loop
            // expects.
            out.writeInt(_transportInformations.size());
            for (BasicObject _x : _transportInformations) {
                out.writeParcelable(_x, parcel_flags);
            }
        }

        if (obj.duration == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeDuration(obj.duration, out, parcel_flags);
        }
        if (obj.departureTime == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);

            writeLocalTime(obj.departureTime, out, parcel_flags);
        }
        out.writeParcelable(obj.departureLocation, parcel_flags);
        if (obj.arrivalTime == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);

            writeLocalTime(obj.arrivalTime, out, parcel_flags);
        }
        if (obj.departureDate == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalDate(obj.departureDate, out, parcel_flags);
        }
        out.writeParcelable(obj.arrivalLocation, parcel_flags);
        if (obj.arrivalDate == null) {
            out.writeInt(-1);
        }
        else {
            out.writeInt(1);
            writeLocalDate(obj.arrivalDate, out, parcel_flags);
        }
    }

    /**
     * This writer-side converter is reached only from writeDuration, which runs after a 1 marker,
     * so its input is never null here.
     */
    private DurationParcelConverter _durationDateTimeConverterWriter = new DurationParcelConverter();

    private void writeDuration(Duration input, Parcel out, int _flags)
    {
        _durationDateTimeConverterWriter.toParcel(input, out);
    }

    private LocalTimeParcelConverter _localTimeDateTimeConverterWriter = new LocalTimeParcelConverter();

    /**
     * Writes through the shared LocalTime converter; its output has to be exactly what
     * readLocalTime's converter consumes.
     */
    private void writeLocalTime(LocalTime input, Parcel out, int _flags)
    {
        _localTimeDateTimeConverterWriter.toParcel(input, out);
    }

    private LocalDateParcelConverter _localDateDateTimeConverterWriter = new LocalDateParcelConverter();

    /**
     * Writes through the shared LocalDate converter; the callers have already written the 1 marker
     * and checked for null.
     */
    private void writeLocalDate(LocalDate input, Parcel out, int _flags)
    {
        _localDateDateTimeConverterWriter.toParcel(input, out);
    }
    
    /**
     * Returns 0 because the parcel contents carry no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Timetable getParcel() {
        return timetable;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so reading always starts with the null
     * marker. newArray only sizes arrays of wrappers, with every entry left null.
     */
    public static final class Creator$$101 implements Parcelable.Creator<Timetable$$Parcelable>
    {
        @Override
        public Timetable$$Parcelable createFromParcel(Parcel in)
        {
            return new Timetable$$Parcelable(in);
        }

        @Override
        public Timetable$$Parcelable[] newArray(int size)
        {
            return new Timetable$$Parcelable[size];
        }
    }

}
