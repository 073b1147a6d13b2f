/*
 * Lets a Discount travel through an Android Parcel by wrapping it and writing its fields in a
 * fixed order. The Parcel constructor reads them back in that same order. writeToParcel first
 * writes a presence flag and then calls writeDiscount. The Parcel constructor checks that flag and
 * then calls readDiscount. Lists are written as a size, or -1 for null, followed by their
 * elements. The nested card and each Interval carry their own -1/1 presence flag. Interval
 * contents go through IntervalParcelConverter. Android rebuilds a wrapper through CREATOR, and
 * getParcel hands back the unwrapped Discount.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Interval;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.IntervalParcelConverter;

@SuppressWarnings("unused")
public class Discount$$Parcelable implements Parcelable, ParcelWrapper<Discount>
{
    /**
     * Android's Parcelable contract looks up a public static field named CREATOR to recreate this
     * wrapper when reading from a Parcel.
     */
    public static final Creator$$39 CREATOR = new Creator$$39();
    /**
     * The wrapped object, possibly null; writeToParcel encodes null as a lone -1 and getParcel
     * returns it unchanged.
     */
    private Discount discount;

    /**
     * The parcel must be positioned at the presence flag that writeToParcel wrote, or every later
     * field is read misaligned.
     */
    public Discount$$Parcelable(Parcel parcel)
    {
        // A leading -1 marks a null object
        discount = parcel.readInt() == -1 ? null : readDiscount(parcel);
    }

    /**
     * Holds the given reference as is; passing null is allowed and is written out as -1.
     */
    public Discount$$Parcelable(Discount object)
    {
        discount = object;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (discount == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            // Only -1 is treated as absent on the read side, so any other flag value means a
            // Discount follows.
            dest.writeInt(1);
            writeDiscount(discount, dest, flags);
        }
    }

    /**
     * Reads use this converter and writes use writeIntervalConverter; both are the same converter
     * type.
     */
    private IntervalParcelConverter readIntervalConverter = new IntervalParcelConverter();

    /**
     * Reads in exactly the order writeDiscount writes: ticketNumber, discountCode,
     * routeRestrictions, consumerCategoryRestrictions, discountCard, validityPeriods, type,
     * cartToken. Reordering or adding a field in only one of the two methods corrupts every
     * following value.
     */
    private Discount readDiscount(Parcel parcel)
    {
        Discount result = new Discount();
        result.ticketNumber = parcel.readString();
        result.discountCode = parcel.readParcelable(Discount$$Parcelable.class.getClassLoader());
        // A negative size restores a null list and zero restores an empty list. For example, 2
        // means exactly two parcelables follow.
        int routeRestrictions_size = parcel.readInt();
        List<RouteRestriction> routeRestrictions_list;
        if (routeRestrictions_size < 0)
        {
            routeRestrictions_list = null;
        }
        else
        {
            routeRestrictions_list = new ArrayList<RouteRestriction>();
            for (int routeRestrictions_i = 0; routeRestrictions_i < routeRestrictions_size; routeRestrictions_i++)
            {
                // The cast is unchecked against the stream, so a different Parcelable type at this
                // position throws ClassCastException.
                routeRestrictions_list.add((RouteRestriction) parcel.readParcelable(Discount$$Parcelable.class.getClassLoader()));
            }
        }
        result.routeRestrictions = routeRestrictions_list;
        int consumerCategoryRestrictions_size = parcel.readInt();
        List<BasicObject> consumerCategoryRestrictions_list;
        if (consumerCategoryRestrictions_size < 0)
        {
            consumerCategoryRestrictions_list = null;
        }
        else
        {
            consumerCategoryRestrictions_list = new ArrayList<BasicObject>();
            for (int consumerCategoryRestrictions_i = 0; consumerCategoryRestrictions_i < consumerCategoryRestrictions_size; consumerCategoryRestrictions_i++)
            {
                consumerCategoryRestrictions_list.add((BasicObject) parcel.readParcelable(Discount$$Parcelable.class.getClassLoader()));
            }
        }
        result.consumerCategoryRestrictions = consumerCategoryRestrictions_list;
        // DiscountCard is a plain class, so it uses its own flag plus readDiscountCard instead of
        // readParcelable.
        result.discountCard = parcel.readInt() == -1 ? null : readDiscountCard(parcel);
        int validityPeriods_size = parcel.readInt();
        List<Interval> validityPeriods_list;
        if (validityPeriods_size < 0)
        {
            validityPeriods_list = null;
        }
        else
        {
            validityPeriods_list = new ArrayList<Interval>();
            for (int validityPeriods_i = 0; validityPeriods_i < validityPeriods_size; validityPeriods_i++)
            {
                // Each element has its own flag, so null entries survive. For example, [a, null]
                // is written as 2, 1, <a>, -1.
                validityPeriods_list.add(parcel.readInt() == -1 ? null : readInterval(parcel));
            }
        }
        result.validityPeriods = validityPeriods_list;
        result.type = parcel.readString();
        result.cartToken = parcel.readString();
        return result;
    }

    private Discount.DiscountCard readDiscountCard(Parcel parcel)
    {
        Discount.DiscountCard result = new Discount.DiscountCard();
        result.number = parcel.readString();
        return result;
    }

    /**
     * The byte layout of an Interval is defined entirely by IntervalParcelConverter; reads and
     * writes must use matching converters.
     */
    private Interval readInterval(Parcel parcel)
    {
        return readIntervalConverter.fromParcel(parcel);
    }

    private IntervalParcelConverter writeIntervalConverter = new IntervalParcelConverter();

    private void writeDiscount(Discount object, Parcel parcel, int flags)
    {
        parcel.writeString(object.ticketNumber);
        parcel.writeParcelable(object.discountCode, flags);
        if (object.routeRestrictions == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            // The size counts every element, and the reader loops exactly that many times.
            parcel.writeInt(object.routeRestrictions.size());
            for (RouteRestriction routeRestrictions_i : object.routeRestrictions)
            {
                parcel.writeParcelable(routeRestrictions_i, flags);
            }
        }
        if (object.consumerCategoryRestrictions == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(object.consumerCategoryRestrictions.size());
            for (BasicObject consumerCategoryRestrictions_i : object.consumerCategoryRestrictions)
            {
                parcel.writeParcelable(consumerCategoryRestrictions_i, flags);
            }
        }
        if (object.discountCard == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);
            writeDiscountCard(object.discountCard, parcel, flags);
        }
        if (object.validityPeriods == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            // The size includes null intervals, because each element still writes its own flag.
            parcel.writeInt(object.validityPeriods.size());
            for (Interval validityPeriods_i : object.validityPeriods)
            {
                if (validityPeriods_i == null)
                {
                    parcel.writeInt(-1);
                }
                else
                {
                    parcel.writeInt(1);
                    writeInterval(validityPeriods_i, parcel, flags);
                }
            }
        }
        parcel.writeString(object.type);
        parcel.writeString(object.cartToken);
    }

    private void writeDiscountCard(Discount.DiscountCard object, Parcel parcel, int flags)
    {
        parcel.writeString(object.number);
    }

    private void writeInterval(Interval object, Parcel parcel, int flags)
    {
        writeIntervalConverter.toParcel(object, parcel);
    }

    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the Discount read from or given to this wrapper; this is null when a -1 flag was
     * read.
     */
    @Override
    public Discount getParcel()
    {
        return discount;
    }

    /**
     * createFromParcel goes through the Parcel constructor. newArray only allocates an empty array
     * of the requested length for typed-array reads.
     */
    public static final class Creator$$39 implements Parcelable.Creator<Discount$$Parcelable>
    {
        public Discount$$Parcelable createFromParcel(Parcel source)
        {
            return new Discount$$Parcelable(source);
        }

        public Discount$$Parcelable[] newArray(int size)
        {
            return new Discount$$Parcelable[size];
        }
    }
}
