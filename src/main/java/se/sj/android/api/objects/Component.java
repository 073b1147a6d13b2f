package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product part of an order option, e.g. a meal or a flexibility; values of one option are
 * grouped by its name.
 */
public class Component extends AbsObject implements Parcelable
{
    public String id;
    public String name;

    public Component()
    {
    }

    protected Component(Parcel in)
    {
        id = in.readString();
        name = in.readString();
    }

    public String getName()
    {
        return name;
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
        dest.writeString(name);
    }

    public static final Creator<Component> CREATOR = new Creator<Component>()
    {
        @Override
        public Component createFromParcel(Parcel in)
        {
            return new Component(in);
        }

        @Override
        public Component[] newArray(int size)
        {
            return new Component[size];
        }
    };
}
