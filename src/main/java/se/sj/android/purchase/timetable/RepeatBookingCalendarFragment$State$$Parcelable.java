/*
 * Converts a RepeatBookingCalendarFragment.State to and from an Android Parcel so the fragment's
 * calendar selection can be saved and restored. Writing walks the state, then its adapter state,
 * then the list of validity periods, then the two journey dates, and puts an int marker before
 * each value that can be null. Reading must consume the same values in exactly the same order.
 * Joda Interval and LocalDate values are handed to converter objects, with separate instances for
 * reading and for writing. CREATOR rebuilds a wrapper from a parcel, and getParcel hands back the
 * unwrapped state.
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

/**
 * Parcel store and retrieve data from a {@link RepeatBookingCalendarFragment.State}.
 */
@SuppressWarnings({"all", "checkstyle:*"})
public class RepeatBookingCalendarFragment$State$$Parcelable implements Parcelable, ParcelWrapper<RepeatBookingCalendarFragment.State> {

    // Android looks up this static field by name to recreate the wrapper when the parcel is
    // unmarshalled.
    public static final Creator$$151 CREATOR = new Creator$$151();
    // The wrapped state may be null; a null state is written as the -1 marker and read back as
    // null.
    private RepeatBookingCalendarFragment.State state;
    private IntervalParcelConverter intervalReadConverter;
    private LocalDateParcelConverter localDateReadConverter;
    private IntervalParcelConverter intervalWriteConverter;
    private LocalDateParcelConverter localDateWriteConverter;

    public RepeatBookingCalendarFragment$State$$Parcelable(Parcel parcel) {
        intervalReadConverter = new IntervalParcelConverter();
        localDateReadConverter = new LocalDateParcelConverter();
        intervalWriteConverter = new IntervalParcelConverter();
        localDateWriteConverter = new LocalDateParcelConverter();
        // The leading int is the presence marker written by writeToParcel: -1 means the whole
        // state was null, and any other value means a state follows.
        state = parcel.readInt() == -1 ? null : readRepeatBookingCalendarFragmentState(parcel);
    }

    public RepeatBookingCalendarFragment$State$$Parcelable(RepeatBookingCalendarFragment.State state) {
        intervalReadConverter = new IntervalParcelConverter();
        localDateReadConverter = new LocalDateParcelConverter();
        intervalWriteConverter = new IntervalParcelConverter();
        localDateWriteConverter = new LocalDateParcelConverter();
        this.state = state;
    }

    // Example layout for a state with two validity periods, the second one null, no return date
    // and one outbound date: 1, 1, 2, 1, interval data, -1, -1, 1, date data.
    public void writeToParcel(Parcel parcel, int flags) {
        if (state == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRepeatBookingCalendarFragmentState(state, parcel, flags);
        }
    }

    private RepeatBookingCalendarFragment.State readRepeatBookingCalendarFragmentState(Parcel parcel) {
        RepeatBookingCalendarFragment.State fragmentState = new RepeatBookingCalendarFragment.State();
        // A new State builds its own adapter state, but that default is overwritten here, so an
        // adapter state written out as null comes back as null.
        fragmentState.adapterState = parcel.readInt() == -1 ? null : readRepeatBookingCalendarAdapterState(parcel);
        return fragmentState;
    }

    private RepeatBookingCalendarAdapterState readRepeatBookingCalendarAdapterState(Parcel parcel) {
        RepeatBookingCalendarAdapterState adapterState = new RepeatBookingCalendarAdapterState();
        // The size doubles as the list marker: a negative value, written as -1 for a null list,
        // restores null, while zero restores an empty list.
        int size = parcel.readInt();
        ArrayList<Interval> validityPeriods;
        if (size < 0) {
            validityPeriods = null;
        } else {
            validityPeriods = new ArrayList<>();

            for (int i = 0; i < size; ++i) {
                // Each element carries its own marker, so null entries keep their position in the
                // list.
                Interval interval = parcel.readInt() == -1 ? null : readInterval(parcel);
                validityPeriods.add(interval);
            }
        }

        adapterState.mValidityPeriods = validityPeriods;
        // The return date is read before the outbound date, matching the write order; changing the
        // order on one side only would swap the two dates.
        adapterState.mReturnJourneyDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        adapterState.mOutboundJourneyDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        return adapterState;
    }

    private Interval readInterval(Parcel parcel) {
        return intervalReadConverter.fromParcel(parcel);
    }

    private LocalDate readLocalDate(Parcel parcel) {
        return localDateReadConverter.fromParcel(parcel);
    }

    private void writeRepeatBookingCalendarFragmentState(RepeatBookingCalendarFragment.State state, Parcel parcel, int flags) {
        if (state.adapterState == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRepeatBookingCalendarAdapterState(state.adapterState, parcel, flags);
        }
    }

    private void writeRepeatBookingCalendarAdapterState(RepeatBookingCalendarAdapterState repeatBookingCalendarAdapterState, Parcel parcel, int flags) {
        if (repeatBookingCalendarAdapterState.mValidityPeriods == null) {
            parcel.writeInt(-1);
        } else {
            // The element count is written in place of a 1 marker, which is why the reader treats
            // any negative size as a null list.
            parcel.writeInt(repeatBookingCalendarAdapterState.mValidityPeriods.size());

            for (Interval interval : repeatBookingCalendarAdapterState.mValidityPeriods) {
                if (interval == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeInterval(interval, parcel, flags);
                }
            }
        }

        if (repeatBookingCalendarAdapterState.mReturnJourneyDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(repeatBookingCalendarAdapterState.mReturnJourneyDate, parcel, flags);
        }

        if (repeatBookingCalendarAdapterState.mOutboundJourneyDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(repeatBookingCalendarAdapterState.mOutboundJourneyDate, parcel, flags);
        }
    }

    private void writeInterval(Interval interval, Parcel parcel, int flags) {
        intervalWriteConverter.toParcel(interval, parcel);
    }

    private void writeLocalDate(LocalDate date, Parcel parcel, int flags) {
        localDateWriteConverter.toParcel(date, parcel);
    }

    // No file descriptors are written, so no content flags are reported.
    public int describeContents() {
        return 0;
    }

    public RepeatBookingCalendarFragment.State getParcel() {
        return state;
    }

    // This Parcelable.Creator builds wrappers from parcels; newArray only allocates an array of
    // nulls.
    public static final class Creator$$151 implements Parcelable.Creator<RepeatBookingCalendarFragment$State$$Parcelable> {

        public Creator$$151() {
        }

        public RepeatBookingCalendarFragment$State$$Parcelable createFromParcel(Parcel source) {
            return new RepeatBookingCalendarFragment$State$$Parcelable(source);
        }

        public RepeatBookingCalendarFragment$State$$Parcelable[] newArray(int size) {
            return new RepeatBookingCalendarFragment$State$$Parcelable[size];
        }
    }
}
