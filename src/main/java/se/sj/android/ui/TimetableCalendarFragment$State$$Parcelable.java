/*
 * Writes a TimetableCalendarFragment.State and its adapter state to a Parcel and reads them back.
 * Every nullable value is preceded by an int marker, -1 for null and 1 for present. The
 * validity-period list is preceded by its size instead, or -1 for a null list. Reading must
 * consume the values in exactly the order writing produced them: last valid date, validity
 * periods, earliest date, outbound date, selected date. Dates and intervals are encoded by their
 * converters, and the adapter state's private fields are reached through the package helper
 * accessors.
 */
package se.sj.android.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.IntervalParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.purchase.timetable.TimetableCalendarAdapterState;
import se.sj.android.purchase.timetable.TimetableCalendarAdapterState$$PackageHelper;

public class TimetableCalendarFragment$State$$Parcelable implements Parcelable, ParcelWrapper<TimetableCalendarFragment.State> {

	/**
	 * Android looks up this CREATOR field to rebuild the wrapper; createFromParcel calls the
	 * Parcel constructor below.
	 */
	public static final Creator$$170 CREATOR = new Creator$$170();

	/**
	 * Converter instances ending in 0 are used for reading and those ending in 1 for writing.
	 */
	private LocalDateParcelConverter localDateParcelConverter$$0 = new LocalDateParcelConverter();
	private IntervalParcelConverter intervalParcelConverter$$0 = new IntervalParcelConverter();
	private LocalDateParcelConverter localDateParcelConverter$$1 = new LocalDateParcelConverter();
	private IntervalParcelConverter intervalParcelConverter$$1 = new IntervalParcelConverter();
	private TimetableCalendarFragment.State state$$0;

	public TimetableCalendarFragment$State$$Parcelable(Parcel parcel$$0) {
		// Mirrors writeToParcel: the -1 marker means the wrapped state was null.
		state$$0 = parcel$$0.readInt() == -1 ? null : readState(parcel$$0);
	}

	public TimetableCalendarFragment$State$$Parcelable(TimetableCalendarFragment.State state$$1) {
		state$$0 = state$$1;
	}

	@Override
	public void writeToParcel(Parcel parcel$$1, int flags) {
		if (state$$0 == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeState(state$$0, parcel$$1, flags);
		}
	}

	private TimetableCalendarFragment.State readState(Parcel parcel$$2) {
		// The adapter state this new State starts with is replaced by the value read, which may be
		// null.
		TimetableCalendarFragment.State state$$2 = new TimetableCalendarFragment.State();
		state$$2.adapterState = parcel$$2.readInt() == -1 ? null : readTimetableCalendarAdapterState(parcel$$2);
		return state$$2;
	}

	private TimetableCalendarAdapterState readTimetableCalendarAdapterState(Parcel parcel$$3) {
		TimetableCalendarAdapterState adapterState$$0 = new TimetableCalendarAdapterState();

		LocalDate lastValidDate$$2 = parcel$$3.readInt() == -1 ? null : readLocalDate(parcel$$3);
		TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FS$mLastValidDate(adapterState$$0, lastValidDate$$2);

		// A negative size marks a null list
		int size$$0 = parcel$$3.readInt();
		ArrayList<Interval> validityPeriods$$2;
		if (size$$0 < 0) {
			validityPeriods$$2 = null;
		} else {
			validityPeriods$$2 = new ArrayList<>();
			for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
				// Each element has its own marker. For two intervals where the second is null, the
				// stream holds 2, then 1 followed by the first interval, then -1.
				validityPeriods$$2.add(parcel$$3.readInt() == -1 ? null : readInterval(parcel$$3));
			}
		}
		TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FS$mValidityPeriods(adapterState$$0, validityPeriods$$2);

		LocalDate earliestDate$$2 = parcel$$3.readInt() == -1 ? null : readLocalDate(parcel$$3);
		TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FS$mEarliestDate(adapterState$$0, earliestDate$$2);

		LocalDate outboundJourneyDate$$2 = parcel$$3.readInt() == -1 ? null : readLocalDate(parcel$$3);
		TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FS$mOutboundJourneyDate(adapterState$$0, outboundJourneyDate$$2);

		LocalDate selectedJourneyDate$$2 = parcel$$3.readInt() == -1 ? null : readLocalDate(parcel$$3);
		TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FS$mSelectedJourneyDate(adapterState$$0, selectedJourneyDate$$2);

		return adapterState$$0;
	}

	private LocalDate readLocalDate(Parcel parcel$$4) {
		return localDateParcelConverter$$0.fromParcel(parcel$$4);
	}

	private Interval readInterval(Parcel parcel$$5) {
		return intervalParcelConverter$$0.fromParcel(parcel$$5);
	}

	/**
	 * Must write exactly what readState expects: the marker, then the adapter state's fields.
	 */
	private void writeState(TimetableCalendarFragment.State state$$3, Parcel parcel$$7, int flags$$1) {
		if (state$$3.adapterState == null) {
			parcel$$7.writeInt(-1);
		} else {
			parcel$$7.writeInt(1);
			writeTimetableCalendarAdapterState(state$$3.adapterState, parcel$$7, flags$$1);
		}
	}

	private void writeTimetableCalendarAdapterState(TimetableCalendarAdapterState adapterState$$1, Parcel parcel$$8, int flags$$2) {
		LocalDate lastValidDate$$3;
		List<Interval> validityPeriods$$3;
		LocalDate earliestDate$$3;
		LocalDate outboundJourneyDate$$3;
		LocalDate selectedJourneyDate$$3;

		if ((lastValidDate$$3 = TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FG$mLastValidDate(adapterState$$1)) == null) {
			parcel$$8.writeInt(-1);
		} else {
			parcel$$8.writeInt(1);
			writeLocalDate(lastValidDate$$3, parcel$$8, flags$$2);
		}
		// The list's size doubles as the presence marker, so an empty list writes 0 and reads back
		// as an empty, non-null list.
		if ((validityPeriods$$3 = (List<Interval>) TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FG$mValidityPeriods(adapterState$$1)) == null) {
			parcel$$8.writeInt(-1);
		} else {
			parcel$$8.writeInt(validityPeriods$$3.size());
			for (Interval interval$$0 : validityPeriods$$3) {
				if (interval$$0 == null) {
					parcel$$8.writeInt(-1);
				} else {
					parcel$$8.writeInt(1);
					writeInterval(interval$$0, parcel$$8, flags$$2);
				}
			}
		}
		if ((earliestDate$$3 = TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FG$mEarliestDate(adapterState$$1)) == null) {
			parcel$$8.writeInt(-1);
		} else {
			parcel$$8.writeInt(1);
			writeLocalDate(earliestDate$$3, parcel$$8, flags$$2);
		}
		if ((outboundJourneyDate$$3 = TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FG$mOutboundJourneyDate(adapterState$$1)) == null) {
			parcel$$8.writeInt(-1);
		} else {
			parcel$$8.writeInt(1);
			writeLocalDate(outboundJourneyDate$$3, parcel$$8, flags$$2);
		}
		if ((selectedJourneyDate$$3 = TimetableCalendarAdapterState$$PackageHelper.accessTimetableCalendarAdapterState$FG$mSelectedJourneyDate(adapterState$$1)) == null) {
			parcel$$8.writeInt(-1);
		} else {
			parcel$$8.writeInt(1);
			writeLocalDate(selectedJourneyDate$$3, parcel$$8, flags$$2);
		}
	}

	private void writeLocalDate(LocalDate localDate$$0, Parcel parcel$$9, int flags$$3) {
		localDateParcelConverter$$1.toParcel(localDate$$0, parcel$$9);
	}

	private void writeInterval(Interval interval$$1, Parcel parcel$$10, int flags$$4) {
		intervalParcelConverter$$1.toParcel(interval$$1, parcel$$10);
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public TimetableCalendarFragment.State getParcel() {
		// Gives the wrapped state back to whoever unwraps this parcelable.
		return state$$0;
	}

	public static final class Creator$$170 implements Parcelable.Creator<TimetableCalendarFragment$State$$Parcelable> {

		@Override
		public TimetableCalendarFragment$State$$Parcelable createFromParcel(Parcel parcel$$11) {
			return new TimetableCalendarFragment$State$$Parcelable(parcel$$11);
		}

		@Override
		public TimetableCalendarFragment$State$$Parcelable[] newArray(int size) {
			return new TimetableCalendarFragment$State$$Parcelable[size];
		}
	}
}
