/*
 * Moves an ApiLocation through an Android Parcel as an org.parceler ParcelWrapper. writeToParcel
 * writes a -1/1 null marker and then, through writeApiLocation, each field in a fixed order; the
 * Parcel constructor checks the marker and readApiLocation reads the fields back in the same
 * order. Latitude and longitude are package-private in ApiLocation, so both directions reach them
 * through ApiLocation$$PackageHelper.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ApiLocation$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<se.sj.android.api.objects.ApiLocation>
{
    public static final Creator$$26 CREATOR = new Creator$$26();
    private ApiLocation apiLocation;

    public ApiLocation$$Parcelable(final Parcel parcel)
    {
        ApiLocation _apiLocation;
        if(parcel.readInt() == -1)
        {
            _apiLocation = null;
        }
        else
        {
            _apiLocation = readApiLocation(parcel);
        }
        apiLocation = _apiLocation;
    }

    public ApiLocation$$Parcelable(ApiLocation apiLocation)
    {
        this.apiLocation = apiLocation;
    }

    @Override
    public void writeToParcel(final android.os.Parcel parcel, final int flags)
    {
        if(apiLocation == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);
            writeApiLocation(apiLocation, parcel, flags);
        }
    }

    private ApiLocation readApiLocation(final Parcel parcel)
    {
        ApiLocation _apiLocation = new ApiLocation();
        // The boolean travels as an int, 1 for true and 0 for false, so only exactly 1 reads back
        // as true.
        int _frequentLocation = parcel.readInt();
        _apiLocation.frequentLocation = _frequentLocation == 1;
        _apiLocation.locationId = parcel.readString();
        List<String> _synonyms;
        // A negative size stands for a null list, so a null synonyms list stays null instead of
        // taking ApiLocation's empty-list default, while a size of 0 gives an empty ArrayList; for
        // example the list [Copenhagen] arrives as 1 followed by one string.
        int _synonyms$size=parcel.readInt();
        if(_synonyms$size < 0)
        {
            _synonyms = null;
        }
        else
        {
            _synonyms = new ArrayList<String>();
            int _synonyms$ii=0;
            while(_synonyms$ii<_synonyms$size)
            {
                _synonyms.add(parcel.readString());
                _synonyms$ii++;
            }
        }
        _apiLocation.synonyms = _synonyms;
        ApiLocation$$PackageHelper.accessApiLocation$FS$latitude(_apiLocation, parcel.readString());
        _apiLocation.frequentLocationIndex = parcel.readInt();
        // The nested location is read with this class's class loader, pairing with the
        // writeParcelable call on the write side.
        _apiLocation.location = parcel.readParcelable(ApiLocation$$Parcelable.class.getClassLoader());
        ApiLocation$$PackageHelper.accessApiLocation$FS$longitude(_apiLocation, parcel.readString());
        return _apiLocation;
    }

    /**
     * Field order here must mirror readApiLocation: frequentLocation, locationId, synonyms,
     * latitude, frequentLocationIndex, location, longitude; any mismatch shifts every later read.
     */
    private void writeApiLocation(final se.sj.android.api.objects.ApiLocation apiLocation, final android.os.Parcel parcel, int flags)
    {
        int _apiLocation$boolean=apiLocation.frequentLocation?1:0;
        parcel.writeInt(_apiLocation$boolean);
        parcel.writeString(apiLocation.locationId);
        if(apiLocation.synonyms == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(apiLocation.synonyms.size());
            for(String _apiLocation$synonyms$v : apiLocation.synonyms)
            {
                parcel.writeString(_apiLocation$synonyms$v);
            }
        }
        parcel.writeString(ApiLocation$$PackageHelper.accessApiLocation$FG$latitude(apiLocation));
        parcel.writeInt(apiLocation.frequentLocationIndex);
        parcel.writeParcelable(apiLocation.location, flags);
        parcel.writeString(ApiLocation$$PackageHelper.accessApiLocation$FG$longitude(apiLocation));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public ApiLocation getParcel()
    {
        return apiLocation;
    }

    /**
     * Lets the platform rebuild the wrapper from a Parcel or allocate typed arrays of it.
     */
    public static final class Creator$$26
            implements Parcelable.Creator<ApiLocation$$Parcelable>
    {
        @Override
        public ApiLocation$$Parcelable createFromParcel(final android.os.Parcel parcel)
        {
            return new ApiLocation$$Parcelable(parcel);
        }

        @Override
        public ApiLocation$$Parcelable[] newArray(final int size)
        {
            return new ApiLocation$$Parcelable[size];
        }
    }
}
