/*
 * Wraps a DiscountBooking so it can pass through an Android Parcel. The only content is its
 * shoppingCartToken string, preceded by a presence flag that is -1 for null and 1 otherwise. The
 * Parcel constructor reads the flag and then the token in that order. getParcel returns the
 * unwrapped object.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DiscountBooking$$Parcelable implements Parcelable, ParcelWrapper<DiscountBooking>
{
    public static final Creator$$42 CREATOR = new Creator$$42();
    private DiscountBooking discountBooking;

    public DiscountBooking$$Parcelable(Parcel parcel)
    {
        // Reading must start at the flag written by writeToParcel; a -1 yields a null booking with
        // no token read.
        discountBooking = parcel.readInt() == -1 ? null : readDiscountBooking(parcel);
    }

    public DiscountBooking$$Parcelable(DiscountBooking object)
    {
        discountBooking = object;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (discountBooking == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeDiscountBooking(discountBooking, dest, flags);
        }
    }

    /**
     * Reads exactly the one string that writeDiscountBooking writes; any field added to one method
     * must be added to the other in the same position.
     */
    private DiscountBooking readDiscountBooking(Parcel parcel)
    {
        DiscountBooking result = new DiscountBooking();
        result.shoppingCartToken = parcel.readString();
        return result;
    }

    private void writeDiscountBooking(DiscountBooking object, Parcel parcel, int flags)
    {
        parcel.writeString(object.shoppingCartToken);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public DiscountBooking getParcel()
    {
        return discountBooking;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of the
     * requested length.
     */
    public static final class Creator$$42 implements Parcelable.Creator<DiscountBooking$$Parcelable>
    {
        public DiscountBooking$$Parcelable createFromParcel(Parcel source)
        {
            return new DiscountBooking$$Parcelable(source);
        }

        public DiscountBooking$$Parcelable[] newArray(int size)
        {
            return new DiscountBooking$$Parcelable[size];
        }
    }
}
