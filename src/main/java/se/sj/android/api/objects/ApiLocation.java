package se.sj.android.api.objects;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import se.sj.android.util.CompareUtils;

/**
 * Organization, geo location or owner of a {@link DepartureArrival}.
 */
public class ApiLocation extends AbsObject
        implements Comparable<ApiLocation>, ILocation
{
    public ApiLocation()
    {

    }

    /**
     * Creates a location reference object from simple value objects
     *
     * @param basicObject Simple value object containing name and id.
     */
    public ApiLocation(BasicObject basicObject)
    {
        this.location = basicObject;
    }

    /** Whether or not the location is a "frequent location". */
    public boolean frequentLocation;

    /** List of names for the location, e.g. "Köpenhamn" has the synonym "Copenhagen". */
    public List<String> synonyms = Collections.emptyList();

    /** position in the list of location if this is a favorite location */
    public int frequentLocationIndex;

    /** Organization, geo location or owner of a {@link DepartureArrival}. */
    public BasicObject location;

    /** Location Id. Key in cache when caching location information. */
    public String locationId;

    /**
     * A negative frequentLocationIndex means not a favourite. Favourites sort first by index, e.g.
     * 0, 2, 5, then the rest by name; two favourites with equal index compare as equal.
     */
    @Override
    public int compareTo(final ApiLocation other)
    {
        // Two favorite locations? Compare by indices
        if(this.frequentLocationIndex >= 0)
        {
            return other.frequentLocationIndex >= 0
                   ? CompareUtils.compare(this.frequentLocationIndex, other.frequentLocationIndex)
                   : -1;
        }

        // Not two favorite locations? Favorite location before any other location
        if(other.frequentLocationIndex >= 0)
        {
            return 1;
        }

        // Not two favorite locations!? Compare by name
        return this.getName().compareTo(other.getName());
    }

    /**
     * Equality and hash depend only on location, so two instances with different ids or favourite
     * flags are equal when their BasicObject values are equal; location must not be null.
     */
    @Override
    public boolean equals(final Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        ApiLocation that = (ApiLocation) o;

        return location.equals(that.location);
    }

    @Override
    public int hashCode()
    {
        return location.hashCode();
    }

    @Override
    public String toString()
    {
        return "ApiLocation{" + "location=" + location + ", frequentLocation=" + frequentLocation + ", frequentLocationIndex=" + frequentLocationIndex + '}';
    }

    /***************************************
     * ILocation implementation
     ***************************************/

    /** Latitude and longitude. */
    String latitude, longitude;

    @Override
    public boolean isFrequentLocation()
    {
        return frequentLocation;
    }

    @Override
    public String getRouteId()
    {
        return locationId;
    }

    @Override
    public String getName()
    {
        return location.getName();
    }

    @Override
    public List<String> getSynonyms()
    {
        return synonyms;
    }

    @Override
    public boolean hasGeoLocation()
    {
        // Both coordinates must be non-empty for a geo location to count.
        return !TextUtils.isEmpty(latitude)
               && !TextUtils.isEmpty(longitude);
    }

    /** Cached latitude while Double.MAX_VALUE means that it is not parsed yet. */
    private transient double mLatitudeCoordinate = Double.MAX_VALUE;

    @Override
    public double getLatitude()
    {
        // Double.MAX_VALUE is the not-yet-parsed marker; the cache is transient, so it restarts
        // after serialization.
        if(mLatitudeCoordinate == Double.MAX_VALUE)
        {
            mLatitudeCoordinate = parseCoordinate(latitude);
        }

        return mLatitudeCoordinate;
    }

    /** Cached longitude while Double.MAX_VALUE means that it is not parsed yet. */
    private transient double mLongitudeCoordinate = Double.MAX_VALUE;

    @Override
    public double getLongitude()
    {
        if(mLongitudeCoordinate == Double.MAX_VALUE)
        {
            mLongitudeCoordinate = parseCoordinate(longitude);
        }

        return mLongitudeCoordinate;
    }

    /** Parse a coordinate string into a double. */
    private static double parseCoordinate(final String coordinate)
    {
        if(coordinate == null)
        {
            // Double.MIN_VALUE is the smallest positive double, not a negative value, so a null
            // coordinate reads as a position just above zero.
            return Double.MIN_VALUE;
        }

        final double degrees = Double.parseDouble(coordinate.substring(0, 2));
        final double minutes = Double.parseDouble(coordinate.substring(2, 4));
        final double seconds = Double.parseDouble(coordinate.substring(4, 6));

        return (minutes / 60) + degrees + (seconds / 3600); // DD = D + (MM/60) + (SS/3600)
    }

    private transient int mZoneStatus = UNKNOWN;
    private static final int UNKNOWN = 0;
    private static final int YES = 1;
    private static final int NO = 2;

    public boolean isZone()
    {
        // Computed once and cached: any name containing "zon", ignoring case, counts as a zone.
        if (mZoneStatus == UNKNOWN) {
            mZoneStatus = getName().toLowerCase().contains("zon") ? YES : NO;
        }
        return mZoneStatus == YES;
    }

}
