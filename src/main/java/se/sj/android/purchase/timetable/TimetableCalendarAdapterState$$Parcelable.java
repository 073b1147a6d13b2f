/*
 * Packs a TimetableCalendarAdapterState into an Android Parcel and rebuilds it, wrapping the state
 * so it can travel as a Parcelable. writeToParcel writes a presence marker (-1 for null, 1
 * otherwise) and then the five fields in a fixed order: last valid date, validity periods,
 * earliest date, outbound date, selected date. readTimetableCalendarAdapterState reads them back
 * in the same order, so the write and read sequences must always change together. Dates and
 * intervals go through converter objects, and no other part of the state is written to the parcel.
 */
package se.sj.android.purchase.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.IntervalParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;

public class TimetableCalendarAdapterState$$Parcelable implements Parcelable, ParcelWrapper<TimetableCalendarAdapterState> {
    /**
     * Android rebuilds a Parcelable through its public static CREATOR field; this one passes the
     * parcel to the reading constructor.
     */
    public static final Creator$$153 CREATOR = new Creator$$153();


    private TimetableCalendarAdapterState adapterState;


    public TimetableCalendarAdapterState$$Parcelable(Parcel in) {


            // The leading marker mirrors writeToParcel: -1 means the wrapped state was null, and
            // any other value means the fields follow.
            adapterState = in.readInt() == -1 ? null :
                    readTimetableCalendarAdapterState(in);

    }


    public TimetableCalendarAdapterState$$Parcelable(TimetableCalendarAdapterState input) {

         adapterState = input;

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (adapterState == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTimetableCalendarAdapterState(adapterState, parcel, flags);
        }

    }

    private TimetableCalendarAdapterState readTimetableCalendarAdapterState(Parcel in){

        TimetableCalendarAdapterState ret = new TimetableCalendarAdapterState();
        ret.mLastValidDate = in.readInt() == -1 ? null :
                readLocalDate(in);
        // The count doubles as the null marker: -1 gives a null list and 0 an empty one. For
        // example, [a, null] arrives as 2, then 1 and a's data, then -1, and is rebuilt as a
        // two-element list with a null second entry.
        int mValidityPeriods_size = in.readInt();
        ret.mValidityPeriods = mValidityPeriods_size < 0 ? null : new ArrayList<org.joda.time.Interval>();
        for (int i = 0; i < mValidityPeriods_size; ++i) {
            ret.mValidityPeriods.add(
                    in.readInt() == -1 ? null : readInterval(in)
            );
        }
        ret.mEarliestDate = in.readInt() == -1 ? null :
                readLocalDate(in);

        ret.mOutboundJourneyDate = in.readInt() == -1 ? null :
                readLocalDate(in);

        ret.mSelectedJourneyDate = in.readInt() == -1 ? null :
                readLocalDate(in);

        return ret;
    }

    /**
     * Field initialisers run before any constructor body, so this converter already exists when
     * the Parcel constructor calls readLocalDate.
     */
    private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
    private LocalDate readLocalDate(Parcel parcel) {
        return readLocalDateConverter.fromParcel(parcel);
    }
    private IntervalParcelConverter readIntervalConverter = new IntervalParcelConverter();
    private Interval readInterval(Parcel parcel) {
        return readIntervalConverter.fromParcel(parcel);
    }

    /**
     * The Parcel parameter is named charSequence. The flags value n is passed on, but the write
     * helpers below do not use it.
     */
    private void writeTimetableCalendarAdapterState(TimetableCalendarAdapterState value, Parcel charSequence, int n) {
        if (value.mLastValidDate == null) {
            charSequence.writeInt(-1);
        } else {
            charSequence.writeInt(1);
            writeLocalDate(value.mLastValidDate, charSequence, n);
        }
        if (value.mValidityPeriods == null) {
            charSequence.writeInt(-1);
        } else {
            // Writing the size in place of the 1 marker lets the reader use a single int both for
            // null detection and for the loop count.
            charSequence.writeInt(value.mValidityPeriods.size());
            for (org.joda.time.Interval interval : value.mValidityPeriods) {
                if (interval == null) {
                    charSequence.writeInt(-1);
                    continue;
                }
                charSequence.writeInt(1);
                writeInterval(interval, charSequence, n);
            }
        }
        if (value.mEarliestDate == null) {
            charSequence.writeInt(-1);
        } else {
            charSequence.writeInt(1);
            writeLocalDate(value.mEarliestDate, charSequence, n);
        }
        if (value.mOutboundJourneyDate == null) {
            charSequence.writeInt(-1);
        } else {
            charSequence.writeInt(1);
            writeLocalDate(value.mOutboundJourneyDate, charSequence, n);
        }
        if (value.mSelectedJourneyDate == null) {
            charSequence.writeInt(-1);
        } else {
            charSequence.writeInt(1);
            writeLocalDate(value.mSelectedJourneyDate, charSequence, n);
        }
    }

    private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();
    private void writeLocalDate( LocalDate input, Parcel parcel, int flags) {
        writeLocalDateConverter.toParcel(input, parcel);
    }
    private IntervalParcelConverter writeIntervalConverter = new IntervalParcelConverter();
    private void writeInterval( Interval input, Parcel parcel, int flags) {
        writeIntervalConverter.toParcel(input, parcel);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the contents include no file descriptors.
        return 0;
    }

    @Override
    public TimetableCalendarAdapterState getParcel() {
        return adapterState;
    }


    public static final class Creator$$153 implements Parcelable.Creator<TimetableCalendarAdapterState$$Parcelable> {
        @Override
        public TimetableCalendarAdapterState$$Parcelable createFromParcel(Parcel in) {
            return new TimetableCalendarAdapterState$$Parcelable(in);
        }

        @Override
        public TimetableCalendarAdapterState$$Parcelable[] newArray(int size) {
            return new TimetableCalendarAdapterState$$Parcelable[size];
        }
    }
}
