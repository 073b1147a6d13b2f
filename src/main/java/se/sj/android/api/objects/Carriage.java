/*
 * Immutable description of one carriage in a seat map, whose JSON key template_id maps onto
 * templateId through Gson, and which passes between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the five fields in the same order, and
 * isComfortClass answers from the class type list.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
  * Object for deserializing carriages in seat maps
  */

public class Carriage implements Parcelable
{
    public static final String CLASS_TYPE_STANDARD = "STANDARD";
    public static final String CLASS_TYPE_COMFORT = "COMFORT";

    public static final Parcelable.Creator<Carriage> CREATOR = new Parcelable.Creator<Carriage>()
    {
        @Override
        public Carriage createFromParcel(final Parcel source)
        {
            return new Carriage(source);
        }

        @Override
        public Carriage[] newArray(final int size)
        {
            return new Carriage[size];
        }
    };

    public final String id;

    @SerializedName("template_id")
    public final String templateId;

    public final int sequenceNumber;

    public final String direction;

    public final List<String> classTypes;

    public Carriage(final String id, final String templateId, final int sequenceNumber, final String direction, final List<String> classTypes)
    {
        this.id = id;
        this.templateId = templateId;
        this.sequenceNumber = sequenceNumber;
        this.direction = direction;
        this.classTypes = classTypes;
    }

    /**
     * Compares by exact string, so only an uppercase COMFORT entry matches; classTypes must not be
     * null or this throws.
     */
    public boolean isComfortClass()
    {
        return classTypes.contains(CLASS_TYPE_COMFORT);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(id);
        dest.writeString(templateId);
        dest.writeInt(sequenceNumber);
        dest.writeString(direction);
        // writeStringList records a null list, and createStringArrayList returns null for it, so a
        // null classTypes survives the round trip.
        dest.writeStringList(classTypes);
    }

    @Override
    public String toString()
    {
        return "Carriage{" +
               "direction='" + direction + '\'' +
               ", sequenceNumber='" + sequenceNumber + '\'' +
               ", templateId='" + templateId + '\'' +
               ", id='" + id + '\'' +
               '}';
    }

    /**
     * Reads in the same order that writeToParcel writes: id, templateId, sequenceNumber,
     * direction, classTypes.
     */
    protected Carriage(final Parcel in)
    {
        id = in.readString();
        templateId = in.readString();
        sequenceNumber = in.readInt();
        direction = in.readString();
        classTypes = in.createStringArrayList();
    }
}
