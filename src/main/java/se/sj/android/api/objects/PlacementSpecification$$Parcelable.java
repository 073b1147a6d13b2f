/*
 * Carries a PlacementSpecification across an Android Parcel as a 1 or -1 presence flag followed by
 * five values: orientation, compartment, carriageId, characteristic and seatNumber. The three
 * BasicObject fields travel as parcelables and the other two as strings.
 * readPlacementSpecification must read in the same order that writePlacementSpecification writes,
 * because a Parcel stores values by position alone. CREATOR is the entry Android uses to call the
 * Parcel constructor.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PlacementSpecification$$Parcelable implements Parcelable, ParcelWrapper<PlacementSpecification>
{
    /**
     * A null value is written as the -1 flag only, and the Parcel constructor restores it as null.
     */
    private PlacementSpecification placementSpecification;

    public PlacementSpecification$$Parcelable(Parcel source)
    {
        // A leading -1 marks a null object
        this.placementSpecification = source.readInt() == -1 ? null : readPlacementSpecification(source);
    }

    public PlacementSpecification$$Parcelable(PlacementSpecification object)
    {

        this.placementSpecification = object;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (placementSpecification == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writePlacementSpecification(this.placementSpecification, dest, flags);
        }
    }

    @Override
    public PlacementSpecification getParcel()
    {
        return placementSpecification;
    }

    /**
     * Android looks up this public static field by name when unmarshalling.
     */
    public static final Creator$$79 CREATOR = new Creator$$79();

    private PlacementSpecification readPlacementSpecification(Parcel in)
    {
        PlacementSpecification destination = new PlacementSpecification();

        // The Parcel runs parcelable, parcelable, string, parcelable, string. Swapping the
        // carriageId and characteristic reads would misread the stream from that point on.
        destination.orientation = in.readParcelable(PlacementSpecification$$Parcelable.class.getClassLoader());
        destination.compartment = in.readParcelable(PlacementSpecification$$Parcelable.class.getClassLoader());
        destination.carriageId = in.readString();
        destination.characteristic = in.readParcelable(PlacementSpecification$$Parcelable.class.getClassLoader());
        destination.seatNumber = in.readString();

        return destination;
    }

    private void writePlacementSpecification(PlacementSpecification object, Parcel dest, int flags)
    {
        dest.writeParcelable(object.orientation, flags);
        dest.writeParcelable(object.compartment, flags);
        dest.writeString(object.carriageId);
        dest.writeParcelable(object.characteristic, flags);
        dest.writeString(object.seatNumber);
    }

    public static final class Creator$$79 implements android.os.Parcelable.Creator<PlacementSpecification$$Parcelable>
    {

        @Override
        public PlacementSpecification$$Parcelable createFromParcel(Parcel source)
        {
            return new PlacementSpecification$$Parcelable(source);
        }

        @Override
        public PlacementSpecification$$Parcelable[] newArray(int size)
        {
            return new PlacementSpecification$$Parcelable[size];
        }
    }
}
