/*
 * Holds five on/off filters for timetable searches, turns them into a string map for a request,
 * and can be passed as a Parcelable. High-speed trains and buses start enabled, and the other
 * three start disabled. Equality and hash code use all five flags, and the parcel form stores each
 * flag as one byte in a fixed order.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public class TimetableFilterParameter extends AbsParameter implements Parcelable
{
    public boolean onlySJ;
    public boolean onlyDirectJourneys;
    public boolean highSpeedTrains;
    public boolean buses;
    public boolean expressBuses;

    public TimetableFilterParameter()
    {
        highSpeedTrains = true;
        buses = true;
    }

    public Map<String, String> toMap()
    {
        // Values come from String.valueOf as "true" or "false"; with the defaults, highspeedtrains
        // and buses map to "true" and the other three to "false".
        Map<String, String> map = new ArrayMap<>(5);
        map.put("onlysj", String.valueOf(onlySJ));
        map.put("onlydirectjourneys", String.valueOf(onlyDirectJourneys));
        map.put("highspeedtrains", String.valueOf(highSpeedTrains));
        map.put("buses", String.valueOf(buses));
        map.put("expressbuses", String.valueOf(expressBuses));
        return map;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Unlike the instanceof check in AbsPlacementParameter, the getClass comparison means a
        // subclass instance does not equal a plain instance here.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        TimetableFilterParameter that = (TimetableFilterParameter) o;
        return onlySJ == that.onlySJ
                && onlyDirectJourneys == that.onlyDirectJourneys
                && highSpeedTrains == that.highSpeedTrains
                && buses == that.buses
                && expressBuses == that.expressBuses;
    }

    @Override
    public int hashCode()
    {
        // With the defaults, the running result goes 0, 0, 1, 32 and then 992.
        int result = (onlySJ ? 1 : 0);
        result = 31 * result + (onlyDirectJourneys ? 1 : 0);
        result = 31 * result + (highSpeedTrains ? 1 : 0);
        result = 31 * result + (buses ? 1 : 0);
        result = 31 * result + (expressBuses ? 1 : 0);
        return result;
    }

    public static final Parcelable.Creator<TimetableFilterParameter> CREATOR = new Parcelable.Creator<TimetableFilterParameter>()
    {
        @Override
        public TimetableFilterParameter createFromParcel(Parcel source)
        {
            return new TimetableFilterParameter(source);
        }

        @Override
        public TimetableFilterParameter[] newArray(int size)
        {
            return new TimetableFilterParameter[size];
        }
    };

    protected TimetableFilterParameter(Parcel in)
    {
        // Any nonzero byte reads as true, and the read order must match writeToParcel.
        onlySJ = in.readByte() != 0;
        onlyDirectJourneys = in.readByte() != 0;
        highSpeedTrains = in.readByte() != 0;
        buses = in.readByte() != 0;
        expressBuses = in.readByte() != 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each flag becomes one byte, 1 or 0, in the same order the Parcel constructor reads them.
        dest.writeByte(onlySJ ? (byte) 1 : 0);
        dest.writeByte(onlyDirectJourneys ? (byte) 1 : 0);
        dest.writeByte(highSpeedTrains ? (byte) 1 : 0);
        dest.writeByte(buses ? (byte) 1 : 0);
        dest.writeByte(expressBuses ? (byte) 1 : 0);
    }
}
