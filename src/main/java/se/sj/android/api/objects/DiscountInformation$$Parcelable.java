/*
 * Wraps a DiscountInformation so it can pass through an Android Parcel. writeToParcel writes a
 * presence flag, -1 for null and 1 otherwise, then the fields in a fixed order: discountCode as a
 * parcelable, consumerCategories as a size-prefixed list, and discountCategory as a string. The
 * Parcel constructor checks the flag and calls readDiscountInformation, which consumes the fields
 * in the same order. CREATOR lets Android rebuild the wrapper, and getParcel returns the unwrapped
 * object.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class DiscountInformation$$Parcelable implements Parcelable, ParcelWrapper<DiscountInformation>
{
    public static final Creator$$43 CREATOR = new Creator$$43();
    private DiscountInformation discountInformation;

    public DiscountInformation$$Parcelable(Parcel parcel)
    {
        // A -1 flag yields null and nothing further is read for this object.
        discountInformation = parcel.readInt() == -1 ? null : readDiscountInformation(parcel);
    }

    public DiscountInformation$$Parcelable(DiscountInformation object)
    {
        discountInformation = object;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (discountInformation == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeDiscountInformation(discountInformation, dest, flags);
        }
    }

    /**
     * The read order must stay identical to writeDiscountInformation, or the list size would be
     * read from the middle of another value.
     */
    private DiscountInformation readDiscountInformation(Parcel parcel)
    {
        DiscountInformation result = new DiscountInformation();
        result.discountCode = parcel.readParcelable(DiscountInformation$$Parcelable.class.getClassLoader());
        // Negative means the list was null and zero means empty. For example, 3 is followed by
        // three BasicObject parcelables.
        int consumerCategories_size = parcel.readInt();
        List<BasicObject> consumerCategories_list;
        if (consumerCategories_size < 0)
        {
            consumerCategories_list = null;
        }
        else
        {
            consumerCategories_list = new ArrayList<BasicObject>();
            for (int consumerCategories_i = 0; consumerCategories_i < consumerCategories_size; consumerCategories_i++)
            {
                // The cast is unchecked, so a different Parcelable at this position throws
                // ClassCastException.
                consumerCategories_list.add((BasicObject) parcel.readParcelable(DiscountInformation$$Parcelable.class.getClassLoader()));
            }
        }
        result.consumerCategories = consumerCategories_list;
        result.discountCategory = parcel.readString();
        return result;
    }

    private void writeDiscountInformation(DiscountInformation object, Parcel parcel, int flags)
    {
        parcel.writeParcelable(object.discountCode, flags);
        if (object.consumerCategories == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            // The reader depends on this size to know how many elements follow, so it is written
            // before any element.
            parcel.writeInt(object.consumerCategories.size());
            for (BasicObject consumerCategories_i : object.consumerCategories)
            {
                parcel.writeParcelable(consumerCategories_i, flags);
            }
        }
        // The category string is the last value; anything added after it must also be read after
        // the list in readDiscountInformation.
        parcel.writeString(object.discountCategory);
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public DiscountInformation getParcel()
    {
        return discountInformation;
    }

    /**
     * createFromParcel goes through the Parcel constructor, and newArray only allocates an empty
     * array.
     */
    public static final class Creator$$43 implements Parcelable.Creator<DiscountInformation$$Parcelable>
    {
        public DiscountInformation$$Parcelable createFromParcel(Parcel source)
        {
            return new DiscountInformation$$Parcelable(source);
        }

        public DiscountInformation$$Parcelable[] newArray(int size)
        {
            return new DiscountInformation$$Parcelable[size];
        }
    }
}
