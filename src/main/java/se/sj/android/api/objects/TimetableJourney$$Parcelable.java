/*
 * Lets a TimetableJourney cross Android Parcel boundaries. It flattens the journey, its
 * itineraries and each itinerary's segments into a parcel and rebuilds them in the same order.
 * writeToParcel walks journey, then itinerary, then segment through the write helpers, and the
 * Parcel constructor, reached through CREATOR, reads the same fields back through the matching
 * read helpers. The parcel carries no field names, so read order must match write order field for
 * field. Adding, removing or reordering a field on only one side misaligns every later read.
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

public class TimetableJourney$$Parcelable implements Parcelable, ParcelWrapper<TimetableJourney>

{

	/**
	 * Android looks up a static field named CREATOR to rebuild this wrapper from a parcel; it
	 * simply calls the Parcel constructor.
	 */
	public static final Creator$$102 CREATOR = new Creator$$102();
	/**
	 * Holds either the journey passed in for writing or the one rebuilt from a parcel; it may be
	 * null, which is encoded as a -1 marker.
	 */
	private TimetableJourney timetableJourney;
	/**
	 * The three From converters below serve the read helpers and the three To converters serve the
	 * write helpers; each pair is of the same type.
	 */
	private DurationParcelConverter durationFromParcelConverter = new DurationParcelConverter();
	private LocalTimeParcelConverter localTimeFromParcelConverter = new LocalTimeParcelConverter();
	private LocalDateParcelConverter localDateFromParcelConverter = new LocalDateParcelConverter();
	private DurationParcelConverter durationToParcelConverter = new DurationParcelConverter();
	private LocalTimeParcelConverter localTimeToParcelConverter = new LocalTimeParcelConverter();
	private LocalDateParcelConverter localDateToParcelConverter = new LocalDateParcelConverter();

	public TimetableJourney$$Parcelable(TimetableJourney timetableJourney) {
		this.timetableJourney = timetableJourney;
	}

	/**
	 * Reads the presence marker written by writeToParcel: -1 means a null journey with nothing
	 * after it, and any other value means the journey's fields follow.
	 */
	public TimetableJourney$$Parcelable(Parcel in) {
		TimetableJourney timetableJourney;
		if (in.readInt() == -1) {
			timetableJourney = null;
		}
		else {
			timetableJourney = readTimetableJourney(in);
		}
		this.timetableJourney = timetableJourney;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void writeToParcel(Parcel out, int flags) {
		// The 1/-1 presence marker lets a null journey round-trip without the reader touching any
		// field data.
		if (timetableJourney == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeTimetableJourney(timetableJourney, out, flags);
		}
	}

	/**
	 * Rebuilds the journey on a fresh instance. Fields are read in this order: itineraries,
	 * reference, compartment flag, token, duration, departure time, departure location, arrival
	 * time, departure date, arrival location and arrival date, matching writeTimetableJourney.
	 */
	private TimetableJourney readTimetableJourney(Parcel in) {
		TimetableJourney timetableJourney = new TimetableJourney();
		ArrayList<TimetableJourney.Itinerary> itineraries;
		// The list is prefixed by its size, and a negative size restores a null list while 0 gives
		// an empty one; for example, size 2 is followed by two marker-plus-itinerary blocks.
		int itineraries$Size = in.readInt();
		if (itineraries$Size < 0) {
			itineraries = null;
		}
		else {
			itineraries = new ArrayList<>();
			for (int itineraries$i = 0;
					itineraries$i < itineraries$Size;
					itineraries$i++) {
				TimetableJourney.Itinerary itineraries$item;
				// Each element carries its own -1/1 marker, so null entries inside the list
				// survive the round trip at their original index.
				if (in.readInt() == -1) {
					itineraries$item = null;
				}
				else {
					itineraries$item = readItinerary(in);
				}
				itineraries.add(itineraries$item);
			}
		}
		timetableJourney.itineraries = itineraries;
		timetableJourney.journeyReference = in.readString();
		// The boolean travels as an int; only 1 reads as true, so any other value yields false.
		timetableJourney.hasCompartments = in.readInt() == 1;
		timetableJourney.journeyToken = in.readString();
		// Joda values are guarded by a presence marker, so the converter is only asked to read
		// when a value was actually written.
		Duration duration;
		if (in.readInt() == -1) {
			duration = null;
		}
		else {
			duration = readDuration(in);
		}
		timetableJourney.duration = duration;
		LocalTime departureTime;
		if (in.readInt() == -1) {
			departureTime = null;
		}
		else {
			departureTime = readLocalTime(in);
		}
		timetableJourney.departureTime = departureTime;
		// BasicObject fields use readParcelable without a separate marker because Parcel encodes
		// null parcelables itself; this wrapper's class loader is used to load the stored class.
		timetableJourney.departureLocation = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		LocalTime arrivalTime;
		if (in.readInt() == -1) {
			arrivalTime = null;
		}
		else {
			arrivalTime = readLocalTime(in);
		}
		timetableJourney.arrivalTime = arrivalTime;
		LocalDate departureDate;
		if (in.readInt() == -1) {
			departureDate = null;
		}
		else {
			departureDate = readLocalDate(in);
		}
		timetableJourney.departureDate = departureDate;
		timetableJourney.arrivalLocation = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		LocalDate arrivalDate;
		if (in.readInt() == -1) {
			arrivalDate = null;
		}
		else {
			arrivalDate = readLocalDate(in);
		}
		timetableJourney.arrivalDate = arrivalDate;
		return timetableJourney;
	}

	/**
	 * Reads an itinerary in the order writeItinerary wrote it: reference, segments, duration,
	 * departure time and location, arrival time, departure date, arrival location, arrival date.
	 */
	private TimetableJourney.Itinerary readItinerary(Parcel in) {
		TimetableJourney.Itinerary itinerary = new TimetableJourney.Itinerary();
		itinerary.itineraryReference = in.readString();
		ArrayList<TimetableJourney.Segment> segments;
		// Same size-prefix convention as the itinerary list: negative gives null, otherwise that
		// many marker-plus-segment entries follow.
		int segments$Size = in.readInt();
		if (segments$Size < 0) {
			segments = null;
		}
		else {
			segments = new ArrayList<>();
			for (int segments$i = 0;
					segments$i < segments$Size;
					segments$i++) {
				TimetableJourney.Segment segments$item;
				if (in.readInt() == -1) {
					segments$item = null;
				}
				else {
					segments$item = readSegment(in);
				}
				segments.add(segments$item);
			}
		}
		itinerary.segments = segments;
		Duration duration;
		if (in.readInt() == -1) {
			duration = null;
		}
		else {
			duration = readDuration(in);
		}
		itinerary.duration = duration;
		LocalTime departureTime;
		if (in.readInt() == -1) {
			departureTime = null;
		}
		else {
			departureTime = readLocalTime(in);
		}
		itinerary.departureTime = departureTime;
		itinerary.departureLocation = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		LocalTime arrivalTime;
		if (in.readInt() == -1) {
			arrivalTime = null;
		}
		else {
			arrivalTime = readLocalTime(in);
		}
		itinerary.arrivalTime = arrivalTime;
		LocalDate departureDate;
		if (in.readInt() == -1) {
			departureDate = null;
		}
		else {
			departureDate = readLocalDate(in);
		}
		itinerary.departureDate = departureDate;
		itinerary.arrivalLocation = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		LocalDate arrivalDate;
		if (in.readInt() == -1) {
			arrivalDate = null;
		}
		else {
			arrivalDate = readLocalDate(in);
		}
		itinerary.arrivalDate = arrivalDate;
		return itinerary;
	}

	/**
	 * Reads a segment in writeSegment's order: the travel method, product code, reference strings
	 * and producer first, then transport information and the timing and location fields shared
	 * with itineraries.
	 */
	private TimetableJourney.Segment readSegment(Parcel in) {
		TimetableJourney.Segment segment = new TimetableJourney.Segment();
		segment.travelMethod = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		segment.productCode = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		segment.segmentReference = in.readString();
		segment.transportId = in.readString();
		segment.serviceBrandName = in.readString();
		segment.segmentProducer = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		ArrayList<BasicObject> transportInformations;
		// A negative size restores a null list of transport information.
		int transportInformations$Size = in.readInt();
		if (transportInformations$Size < 0) {
			transportInformations = null;
		}
		else {
			transportInformations = new ArrayList<>();
			for (int transportInformations$i = 0;
					transportInformations$i < transportInformations$Size;
					transportInformations$i++) {
				BasicObject transportInformations$item;
				// Elements have no -1/1 marker here, because readParcelable restores null entries
				// itself.
				transportInformations$item = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
				transportInformations.add(transportInformations$item);
			}
		}
		segment.transportInformations = transportInformations;
		Duration duration;
		if (in.readInt() == -1) {
			duration = null;
		}
		else {
			duration = readDuration(in);
		}
		segment.duration = duration;
		LocalTime departureTime;
		if (in.readInt() == -1) {
			departureTime = null;
		}
		else {
			departureTime = readLocalTime(in);
		}
		segment.departureTime = departureTime;
		segment.departureLocation = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		LocalTime arrivalTime;
		if (in.readInt() == -1) {
			arrivalTime = null;
		}
		else {
			arrivalTime = readLocalTime(in);
		}
		segment.arrivalTime = arrivalTime;
		LocalDate departureDate;
		if (in.readInt() == -1) {
			departureDate = null;
		}
		else {
			departureDate = readLocalDate(in);
		}
		segment.departureDate = departureDate;
		segment.arrivalLocation = ((BasicObject) in.readParcelable(TimetableJourney$$Parcelable.class.getClassLoader()));
		LocalDate arrivalDate;
		if (in.readInt() == -1) {
			arrivalDate = null;
		}
		else {
			arrivalDate = readLocalDate(in);
		}
		segment.arrivalDate = arrivalDate;
		return segment;
	}

	/**
	 * Each read helper hands the parcel to its converter at the current position; callers invoke
	 * it only after seeing a non-null marker.
	 */
	@SuppressWarnings("unchecked")
	private Duration readDuration(Parcel in) {
		return durationFromParcelConverter.fromParcel(in);
	}

	@SuppressWarnings("unchecked")
	private LocalTime readLocalTime(Parcel in) {
		return localTimeFromParcelConverter.fromParcel(in);
	}

	@SuppressWarnings("unchecked")
	private LocalDate readLocalDate(Parcel in) {
		return localDateFromParcelConverter.fromParcel(in);
	}

	/**
	 * Writes the journey fields in the fixed order that readTimetableJourney consumes; nested
	 * itineraries and segments are written depth-first inside the itinerary block.
	 */
	private void writeTimetableJourney(TimetableJourney timetableJourney, Parcel out, int flags) {
		if (timetableJourney.itineraries == null) {
			out.writeInt(-1);
		}
		else {
			// The size written here becomes the reader's loop bound, so the list must not change
			// while it is being written.
			out.writeInt(timetableJourney.itineraries.size());
			for (TimetableJourney.Itinerary itineraries_ : timetableJourney.itineraries) {
				if (itineraries_ == null) {
					out.writeInt(-1);
				}
				else {
					out.writeInt(1);
					writeItinerary(itineraries_, out, flags);
				}
			}
		}
		out.writeString(timetableJourney.journeyReference);
		// The boolean is stored as 1 or 0, matching the reader's check for 1.
		out.writeInt((timetableJourney.hasCompartments)?1 : 0);
		out.writeString(timetableJourney.journeyToken);
		if (timetableJourney.duration == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeDuration(timetableJourney.duration, out, flags);
		}
		if (timetableJourney.departureTime == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalTime(timetableJourney.departureTime, out, flags);
		}
		// writeParcelable accepts null and records it, so no presence marker is written for
		// BasicObject fields.
		out.writeParcelable(timetableJourney.departureLocation, flags);
		if (timetableJourney.arrivalTime == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalTime(timetableJourney.arrivalTime, out, flags);
		}
		if (timetableJourney.departureDate == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalDate(timetableJourney.departureDate, out, flags);
		}
		out.writeParcelable(timetableJourney.arrivalLocation, flags);
		if (timetableJourney.arrivalDate == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalDate(timetableJourney.arrivalDate, out, flags);
		}
	}

	/**
	 * Writes the itinerary reference, then the segment list with size prefix and per-entry
	 * markers, then the timing, date and location fields in reader order.
	 */
	private void writeItinerary(TimetableJourney.Itinerary itinerary, Parcel out, int flags) {
		out.writeString(itinerary.itineraryReference);
		if (itinerary.segments == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(itinerary.segments.size());
			for (TimetableJourney.Segment segments_ : itinerary.segments) {
				if (segments_ == null) {
					out.writeInt(-1);
				}
				else {
					out.writeInt(1);
					writeSegment(segments_, out, flags);
				}
			}
		}
		if (itinerary.duration == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeDuration(itinerary.duration, out, flags);
		}
		if (itinerary.departureTime == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalTime(itinerary.departureTime, out, flags);
		}
		out.writeParcelable(itinerary.departureLocation, flags);
		if (itinerary.arrivalTime == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalTime(itinerary.arrivalTime, out, flags);
		}
		if (itinerary.departureDate == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalDate(itinerary.departureDate, out, flags);
		}
		out.writeParcelable(itinerary.arrivalLocation, flags);
		if (itinerary.arrivalDate == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalDate(itinerary.arrivalDate, out, flags);
		}
	}

	/**
	 * The write order here must stay in step with readSegment, including the position of the
	 * transport information list between producer and duration.
	 */
	private void writeSegment(TimetableJourney.Segment segment, Parcel out, int flags) {
		out.writeParcelable(segment.travelMethod, flags);
		out.writeParcelable(segment.productCode, flags);
		out.writeString(segment.segmentReference);
		out.writeString(segment.transportId);
		out.writeString(segment.serviceBrandName);
		out.writeParcelable(segment.segmentProducer, flags);
		if (segment.transportInformations == null) {
			out.writeInt(-1);
		}
		else {
			// Entries are written straight through writeParcelable, which matches the reader's
			// marker-free loop for this list.
			out.writeInt(segment.transportInformations.size());
			for (BasicObject transportInformations_ : segment.transportInformations) {
				out.writeParcelable(transportInformations_, flags);
			}
		}
		if (segment.duration == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeDuration(segment.duration, out, flags);
		}
		if (segment.departureTime == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalTime(segment.departureTime, out, flags);
		}
		out.writeParcelable(segment.departureLocation, flags);
		if (segment.arrivalTime == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalTime(segment.arrivalTime, out, flags);
		}
		if (segment.departureDate == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalDate(segment.departureDate, out, flags);
		}
		out.writeParcelable(segment.arrivalLocation, flags);
		if (segment.arrivalDate == null) {
			out.writeInt(-1);
		}
		else {
			out.writeInt(1);
			writeLocalDate(segment.arrivalDate, out, flags);
		}
	}

	@SuppressWarnings("unchecked")
	private void writeDuration(Duration duration, Parcel out, int flags) {
		// The flags argument is not passed to the converters; they receive only the value and the
		// parcel.
		durationToParcelConverter.toParcel(duration, out);
	}

	@SuppressWarnings("unchecked")
	private void writeLocalTime(LocalTime localTime, Parcel out, int flags) {
		localTimeToParcelConverter.toParcel(localTime, out);
	}

	@SuppressWarnings("unchecked")
	private void writeLocalDate(LocalDate localDate, Parcel out, int flags) {
		localDateToParcelConverter.toParcel(localDate, out);
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are placed in the parcel.
		return 0;
	}

	@Override
	public TimetableJourney getParcel() {
		return timetableJourney;
	}

	/**
	 * Creates wrappers for the Android framework; createFromParcel delegates all decoding to the
	 * Parcel constructor.
	 */
	public static final class Creator$$102 implements android.os.Parcelable.Creator<TimetableJourney$$Parcelable> {


		@Override
		public TimetableJourney$$Parcelable createFromParcel(Parcel source) {
			return new TimetableJourney$$Parcelable(source);
		}

		@Override
		public TimetableJourney$$Parcelable[] newArray(int size) {
			// Returns an array of the requested length whose slots are all null, as
			// Parcelable.Creator expects.
			return new TimetableJourney$$Parcelable[size];
		}

	}

}
