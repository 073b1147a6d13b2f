/*
 * Wraps a Discount.DiscountCard so it can pass through an Android Parcel. writeToParcel writes -1
 * for a null card, otherwise 1 followed by the card number string. The Parcel constructor reads
 * that layout back. This is the same layout Discount$$Parcelable uses for its nested discountCard
 * field.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Discount$DiscountCard$$Parcelable implements Parcelable, ParcelWrapper<Discount.DiscountCard>
{
    public static final Creator$$40 CREATOR = new Creator$$40();
    private Discount.DiscountCard discountCard;

    public Discount$DiscountCard$$Parcelable(Parcel parcel)
    {
        // The parcel must start at the flag; a -1 restores null and any other value is followed by
        // the number string.
        discountCard = parcel.readInt() == -1 ? null : readDiscountCard(parcel);
    }

    public Discount$DiscountCard$$Parcelable(Discount.DiscountCard object)
    {
        discountCard = object;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (discountCard == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeDiscountCard(discountCard, dest, flags);
        }
    }

    /**
     * A new card is built for every read, so the result shares nothing with the writer's object.
     */
    private Discount.DiscountCard readDiscountCard(Parcel parcel)
    {
        Discount.DiscountCard result = new Discount.DiscountCard();
        result.number = parcel.readString();
        return result;
    }

    private void writeDiscountCard(Discount.DiscountCard object, Parcel parcel, int flags)
    {
        // A null number is passed straight to writeString; that read step returns it as the card's
        // number.
        parcel.writeString(object.number);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Discount.DiscountCard getParcel()
    {
        return discountCard;
    }

    /**
     * Android finds this through the CREATOR field; createFromParcel just calls the Parcel
     * constructor.
     */
    public static final class Creator$$40 implements Parcelable.Creator<Discount$DiscountCard$$Parcelable>
    {
        public Discount$DiscountCard$$Parcelable createFromParcel(Parcel source)
        {
            return new Discount$DiscountCard$$Parcelable(source);
        }

        public Discount$DiscountCard$$Parcelable[] newArray(int size)
        {
            return new Discount$DiscountCard$$Parcelable[size];
        }
    }
}
