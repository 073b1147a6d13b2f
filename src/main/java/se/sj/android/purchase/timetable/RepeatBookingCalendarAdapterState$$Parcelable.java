/*
 * Writes a RepeatBookingCalendarAdapterState into an Android Parcel and rebuilds it, so the
 * outbound date, the return date and the validity periods can be carried across a Parcel.
 * writeToParcel and the Parcel constructor must agree on one layout. It is a null marker for the
 * whole state, then the validity-period list, then the return date, then the outbound date. Joda
 * Interval and LocalDate values go through the project's parcel converters. CREATOR lets Android
 * build the wrapper back, and getParcel hands out the wrapped state.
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

public class RepeatBookingCalendarAdapterState$$Parcelable implements Parcelable, ParcelWrapper<RepeatBookingCalendarAdapterState> {

    /**
     * The wrapped state may be null, which is recorded as a single -1 marker.
     */
    private RepeatBookingCalendarAdapterState adapterState;
    /**
     * Reading and writing each keep their own converter instances, and each pair is used only on
     * its own side.
     */
    private IntervalParcelConverter readIntervalConverter = new IntervalParcelConverter();
    private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
    private IntervalParcelConverter writeIntervalConverter = new IntervalParcelConverter();
    private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();

    public RepeatBookingCalendarAdapterState$$Parcelable(RepeatBookingCalendarAdapterState repeatBookingCalendarAdapterState) {
        this.adapterState = repeatBookingCalendarAdapterState;
    }

    public RepeatBookingCalendarAdapterState$$Parcelable(Parcel in) {
        // A leading -1 means the state was null. Any other value (writeToParcel writes 1) means
        // its fields follow.
        this.adapterState = (in.readInt() == -1) ? null : readRepeatBookingCalendarAdapterState(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (adapterState == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeRepeatBookingCalendarAdapterState(adapterState, dest, flags);
        }
    }

    /**
     * Fields are read in exactly the order writeRepeatBookingCalendarAdapterState writes them, and
     * changing one side without the other misaligns every later read. Fields are set directly on a
     * new instance rather than through setData, so rebuildItems is not run here.
     */
    private RepeatBookingCalendarAdapterState readRepeatBookingCalendarAdapterState(Parcel in) {
        RepeatBookingCalendarAdapterState instance = new RepeatBookingCalendarAdapterState();
        {
            // A negative count restores a null list. Otherwise each entry has its own -1/1 marker,
            // so a list [a, null] with count 2 comes back as an ArrayList with the null kept in
            // place.
            int mValidityPeriodsCount = in.readInt();
            ArrayList<Interval> mValidityPeriods;
            if(mValidityPeriodsCount < 0) {
                mValidityPeriods= null;
            } else {
                mValidityPeriods = new ArrayList<>();
                for(int i = 0; i < mValidityPeriodsCount; i++) {
                    Interval mValidityPeriodsItem = (in.readInt() == -1) ? null : readInterval(in);
                    mValidityPeriods.add(mValidityPeriodsItem);
                }
            }
            instance.mValidityPeriods = mValidityPeriods;
        }
        // The return date is read before the outbound date to mirror the write order.
        LocalDate mReturnJourneyDate = in.readInt() == -1 ? null : readLocalDate(in);
        instance.mReturnJourneyDate = mReturnJourneyDate;
        LocalDate mOutboundJourneyDate =  (in.readInt() == -1) ? null : readLocalDate(in);
        instance.mOutboundJourneyDate = mOutboundJourneyDate;
        return instance;
    }

    private Interval readInterval(Parcel in) {
        return readIntervalConverter.fromParcel(in);
    }

    private LocalDate readLocalDate(Parcel in) {
        return readLocalDateConverter.fromParcel(in);
    }

    private void writeRepeatBookingCalendarAdapterState(RepeatBookingCalendarAdapterState instance, Parcel dest, int flags) {
        {
            // Layout written: the size (or -1 for null), then for each item a marker followed by
            // the converter's Interval data.
            java.util.List<Interval> mValidityPeriods = instance.mValidityPeriods;
            if (mValidityPeriods == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(mValidityPeriods.size());
                for (Interval item : mValidityPeriods) {
                    Interval validityPeriod = item;
                    if (validityPeriod == null) {
                        dest.writeInt(-1);
                    } else {
                        dest.writeInt(1);
                        writeInterval(validityPeriod, dest, flags);
                    }
                }
            }
        }
        if (instance.mReturnJourneyDate == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeLocalDate(instance.mReturnJourneyDate, dest, flags);
        }
        if (instance.mOutboundJourneyDate == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeLocalDate(instance.mOutboundJourneyDate, dest, flags);
        }
    }

    private void writeInterval(Interval interval, Parcel dest, int flags) {
        writeIntervalConverter.toParcel(interval, dest);
    }

    private void writeLocalDate(LocalDate localDate, Parcel dest, int flags) {
        writeLocalDateConverter.toParcel(localDate, dest);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public RepeatBookingCalendarAdapterState getParcel() {
        return adapterState;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild wrappers from a Parcel.
     */
    public static final Creator$$150 CREATOR = new Creator$$150();

    public static final class Creator$$150 implements Parcelable.Creator<RepeatBookingCalendarAdapterState$$Parcelable> {

        @Override
        public RepeatBookingCalendarAdapterState$$Parcelable createFromParcel(Parcel in) {
            return new RepeatBookingCalendarAdapterState$$Parcelable(in);
        }

        @Override
        public RepeatBookingCalendarAdapterState$$Parcelable[] newArray(int size) {
            return new RepeatBookingCalendarAdapterState$$Parcelable[size];
        }
    }
}
