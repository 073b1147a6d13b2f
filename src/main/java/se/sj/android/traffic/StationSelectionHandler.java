/*
 * Holds a suggested start and end station for location selection and lets the pair survive Android
 * parceling. Station objects are not written directly: each one is wrapped with Parcels.wrap on
 * write and unwrapped on read. Display name and distance text come from Station.name() and
 * PresentationUtils.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import se.sj.android.api.objects.Station;
import se.sj.android.purchase.AbsLocationSelectionHandler;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;

public class StationSelectionHandler
extends AbsLocationSelectionHandler<Station>
implements Parcelable
{
    public StationSelectionHandler(Station suggestedStartLocation, Station suggestedEndLocation)
    {
        startLocation = suggestedStartLocation;
        endLocation = suggestedEndLocation;
    }


    /**
     * Android uses CREATOR to rebuild handlers from a Parcel, for example when saved state is
     * restored.
     */
    public static final Creator<StationSelectionHandler> CREATOR = new Creator<StationSelectionHandler>()
    {
        @Override
        public StationSelectionHandler createFromParcel(Parcel source)
        {
            return new StationSelectionHandler(source);
        }


        @Override
        public StationSelectionHandler[] newArray(int size)
        {
            return new StationSelectionHandler[size];
        }
    };


    public StationSelectionHandler(Parcel source)
    {
        // Reads must follow writeToParcel's order, start then end, because parcel fields carry no
        // names. This class's loader is used to resolve the wrapper type.
        startLocation = Parcels.unwrap(source.readParcelable(getClass().getClassLoader()));
        endLocation = Parcels.unwrap(source.readParcelable(getClass().getClassLoader()));
    }


    @Override
    protected String getName(Station station)
    {
        return station.name();
    }


    @Override
    protected String formatDistanceTo(Context context, Station station)
    {
        return PresentationUtils.formatDistanceTo(context, station);
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(Parcels.wrap(startLocation), flags);
        dest.writeParcelable(Parcels.wrap(endLocation), flags);
    }
}
