package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The chosen alternative of an order option's component.
 */
public class Variant extends AbsObject implements Parcelable
{
    /** Option ids of the variants that allow rebooking. */
    private static final String OPTION_ID_REBOOKABLE = "67:1";
    private static final String OPTION_ID_FULL_FLEX = "67:2";

    public String id;
    public String optionId;
    public String name;

    public Variant()
    {
    }

    protected Variant(Parcel in)
    {
        id = in.readString();
        optionId = in.readString();
        name = in.readString();
    }

    public String getName()
    {
        return name;
    }

    public boolean canRebook()
    {
        return OPTION_ID_REBOOKABLE.equals(optionId) || OPTION_ID_FULL_FLEX.equals(optionId);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(optionId);
        dest.writeString(name);
    }

    public static final Creator<Variant> CREATOR = new Creator<Variant>()
    {
        @Override
        public Variant createFromParcel(Parcel in)
        {
            return new Variant(in);
        }

        @Override
        public Variant[] newArray(int size)
        {
            return new Variant[size];
        }
    };
}
