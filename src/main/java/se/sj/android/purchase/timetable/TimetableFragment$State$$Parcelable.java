/*
 * Flattens a TimetableFragment.State, together with its nested adapter state, search parameter,
 * travellers and consumer categories, into an Android Parcel and rebuilds it. Writing runs
 * writeToParcel → writeState → writeAdapterState / writeSearchDataParameter → writeTraveller →
 * writeConsumerCategory. Reading mirrors that chain from the Parcel constructor through readState
 * and the other read methods. Each reader must consume values in exactly the order its writer
 * produced them, because a Parcel has no field names. Date values are delegated to the converter
 * objects held in fields.
 */
package se.sj.android.purchase.timetable;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.api.parameters.ConsumerParameter;
import se.sj.android.api.parameters.TimetableFilterParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter$$PackageHelper;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;

/**
 * Serves as the Parceler wrapper for TimetableFragment.State: instances are built either from a
 * live State to be written, or from a Parcel to be read back and unwrapped with getParcel.
 */
public class TimetableFragment$State$$Parcelable
    implements Parcelable, ParcelWrapper<TimetableFragment.State>
{

    /**
     * Wrapped value; may be null, in which case only the -1 marker is written.
     */
    private TimetableFragment.State state;
    /**
     * Separate converter instances are kept for reading and writing; both constructors create all
     * four, so either direction works on any instance.
     */
    private LocalDateParcelConverter readLocalDateConverter;
    private DateTimeParcelConverter readDateTimeConverter;
    private LocalDateParcelConverter writeLocalDateConverter;
    private DateTimeParcelConverter writeDateTimeConverter;
    /**
     * Android locates this public static field by the name CREATOR when it unmarshals an instance
     * of this class from a Parcel.
     */
    public static final Creator$$154 CREATOR = new Creator$$154();

    public static final class Creator$$154 implements Parcelable.Creator<TimetableFragment$State$$Parcelable> {

        public TimetableFragment$State$$Parcelable createFromParcel(Parcel parcel)
        {
            // Delegates to the Parcel constructor, which decodes the whole State immediately.
            return new TimetableFragment$State$$Parcelable(parcel);
        }

        public TimetableFragment$State$$Parcelable[] newArray(int i)
        {
            // Returns an array of i null slots, as Parcelable.Creator expects.
            return new TimetableFragment$State$$Parcelable[i];
        }

    }


    public TimetableFragment$State$$Parcelable(Parcel parcel)
    {
        readLocalDateConverter = new LocalDateParcelConverter();
        readDateTimeConverter = new DateTimeParcelConverter();
        writeLocalDateConverter = new LocalDateParcelConverter();
        writeDateTimeConverter = new DateTimeParcelConverter();
        // The leading int is the null marker written by writeToParcel; only -1 means null, so the
        // 1 written for a present value leads into readState.
        state = parcel.readInt() != -1 ? readState(parcel) : null;
    }

    public TimetableFragment$State$$Parcelable(TimetableFragment.State state)
    {
        readLocalDateConverter = new LocalDateParcelConverter();
        readDateTimeConverter = new DateTimeParcelConverter();
        writeLocalDateConverter = new LocalDateParcelConverter();
        writeDateTimeConverter = new DateTimeParcelConverter();
        // Stores the given reference as is, without copying; a null state is allowed and is later
        // written as the -1 marker.
        this.state = state;
    }

    public int describeContents()
    {
        // Returns 0 because the object does not describe special contents such as file
        // descriptors.
        return 0;
    }

    public TimetableFragment.State getParcel()
    {
        // Returns the state passed in or decoded from the Parcel, possibly null.
        return state;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // -1 marks a null value
        if (state == null)
            parcel.writeInt(-1);
        else
        {
            // Any value other than -1 would do, since the reader only compares against -1.
            parcel.writeInt(1);
            writeState(state, parcel, i);
        }
    }

    /**
     * Reads fields in the exact order writeAdapterState writes them; moving a line here without
     * moving its writer shifts every later value.
     */
    private TimetableAdapterState readAdapterState(Parcel parcel)
    {
        TimetableAdapterState timetableadapterstate = new TimetableAdapterState();
        timetableadapterstate.spentPoints = parcel.readDouble();
        // Booleans travel as ints; only 1 becomes true, and any other value becomes false.
        timetableadapterstate.isOutbound = parcel.readInt() != 1 ? false : true;
        ArrayList arraylist;
        // A negative count means the list itself was null; zero yields an empty list, not null.
        int i = parcel.readInt();
        int j;
        if (i < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            // Each element has its own marker, so null entries survive. Example: a list of two
            // travellers whose second entry is null arrives as 2, 1, traveller fields, -1, and
            // rebuilds as [traveller, null].
            for (j = 0; j < i; j++)
                arraylist.add(parcel.readInt() != -1 ? readTraveller(parcel) : null);

        }
        timetableadapterstate.travellers = arraylist;
        timetableadapterstate.mPreviouslySelectedJourneyWasComfort = parcel.readInt() != 1 ? false : true;
        timetableadapterstate.mPreviouslySelectedJourneyWasDiscounted = parcel.readInt() != 1 ? false : true;
        // Nested date values are marker-prefixed because the converter is only called for a
        // non-null value.
        timetableadapterstate.earliestDateTime = parcel.readInt() != -1 ? readDateTime(parcel) : null;
        // Strings need no marker: Parcel.readString returns null for a string written as null.
        timetableadapterstate.pricingTokenKey = parcel.readString();
        timetableadapterstate.mPreviouslySelectedJourneyReference = parcel.readString();
        timetableadapterstate.lastValidDate = parcel.readInt() != -1 ? readLocalDate(parcel) : null;
        timetableadapterstate.mPreviouslySelectedJourneyWasCompartment = parcel.readInt() != 1 ? false : true;
        timetableadapterstate.expandedJourneyReference = parcel.readString();
        return timetableadapterstate;
    }

    /**
     * Mirrors writeConsumerCategory: the parcelable category, the loyalty flag, then the
     * allowed-discount list with its count prefix.
     */
    private ConsumerCategory readConsumerCategory(Parcel parcel)
    {
        ConsumerCategory consumercategory = new ConsumerCategory();
        // Parcelables are read with this class's class loader so the concrete type named in the
        // Parcel can be found; Parcel handles null itself, so no marker precedes it.
        consumercategory.consumerCategory = (BasicObject)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        consumercategory.loyaltyCardAllowed = parcel.readInt() != 1 ? false : true;
        ArrayList arraylist;
        int i = parcel.readInt();
        int j;
        if (i < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            for (j = 0; j < i; j++)
                arraylist.add(parcel.readString());

        }
        consumercategory.allowedDiscounts = arraylist;
        return consumercategory;
    }

    private DateTime readDateTime(Parcel parcel)
    {
        // The reader converter consumes exactly what writeDateTime's converter produced.
        return readDateTimeConverter.fromParcel(parcel);
    }

    private LocalDate readLocalDate(Parcel parcel)
    {
        return readLocalDateConverter.fromParcel(parcel);
    }

    private TimetableSearchDataParameter readSearchDataParameter(Parcel parcel)
    {
        // The instance comes from the package helper, and its fields are then filled in the order
        // writeSearchDataParameter writes them: departure, promotion code, date, consumers,
        // arrival.
        TimetableSearchDataParameter timetablesearchdataparameter = TimetableSearchDataParameter$$PackageHelper.accessTimetableSearchDataParameter$INIT();
        timetablesearchdataparameter.departureLocation = (BasicObject)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        timetablesearchdataparameter.promotionCode = parcel.readString();
        timetablesearchdataparameter.journeyDate = parcel.readInt() != -1 ? readLocalDate(parcel) : null;
        ArrayList arraylist;
        int i = parcel.readInt();
        int j;
        if (i < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            for (j = 0; j < i; j++)
                arraylist.add((ConsumerParameter)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader()));

        }
        timetablesearchdataparameter.consumers = arraylist;
        timetablesearchdataparameter.arrivalLocation = (BasicObject)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        return timetablesearchdataparameter;
    }

    /**
     * Mirrors writeState: the date, three flags, the price-quote limit, five parcelables, two
     * marker-prefixed nested objects, and finally the loyalty-points flag.
     */
    private TimetableFragment.State readState(Parcel parcel)
    {
        TimetableFragment.State state1 = new TimetableFragment.State();
        state1.outboundJourneyDate = parcel.readInt() != -1 ? readLocalDate(parcel) : null;
        state1.journeysFoundButSortedOut = parcel.readInt() != 1 ? false : true;
        state1.noJourneysFound = parcel.readInt() != 1 ? false : true;
        // maxPriceQuotes is a plain int with no marker, so it can hold any value including -1.
        state1.maxPriceQuotes = parcel.readInt();
        state1.hasBarcode = parcel.readInt() != 1 ? false : true;
        state1.errorInfo = (ErrorInfo)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        state1.discount = (UnifiedDiscount)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        state1.barcodeImage = (Bitmap)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        state1.analytics = (PurchaseAnalytics)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        state1.timetableFilter = (TimetableFilterParameter)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        // The adapter state and search parameter are nested by hand, not as Parcelables, and so
        // carry their own markers.
        state1.adapterState = parcel.readInt() != -1 ? readAdapterState(parcel) : null;
        state1.parameter = parcel.readInt() != -1 ? readSearchDataParameter(parcel) : null;
        state1.useLoyaltyPoints = parcel.readInt() != 1 ? false : true;
        return state1;
    }

    private Traveller readTraveller(Parcel parcel)
    {
        // Fields are read in writeTraveller order; private fields are reached only through the
        // Traveller package helper.
        Traveller traveller = Traveller$$PackageHelper.accessTraveller$INIT();
        traveller.loyaltyCardNumber = parcel.readString();
        traveller.consumerCategory = parcel.readInt() != -1 ? readConsumerCategory(parcel) : null;
        traveller.lastName = parcel.readString();
        traveller.discountInstance = parcel.readString();
        traveller.consumerId = parcel.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller, (Name)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader()));
        // The writer emits -1 or 1 before the long; here any non-negative marker counts as
        // present, and the long is read only in that case.
        traveller.storedTravellerId = parcel.readInt() >= 0 ? Long.valueOf(parcel.readLong()) : null;
        traveller.discount = (UsableDiscount)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        traveller.lastUsed = parcel.readInt() != -1 ? readDateTime(parcel) : null;
        traveller.firstName = parcel.readString();
        traveller.discountSecurity = parcel.readString();
        traveller.phoneNumber = parcel.readString();
        // The helper setter takes the decoded boolean, where 1 means true.
        Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller, parcel.readInt() == 1);
        traveller.photoUri = (Uri)parcel.readParcelable(TimetableFragment$State$$Parcelable.class.getClassLoader());
        traveller.discountCodeId = parcel.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller, parcel.readInt() == 1);
        // id is a plain int with no null marker.
        traveller.id = parcel.readInt();
        traveller.email = parcel.readString();
        ArrayList arraylist;
        int i = parcel.readInt();
        int j;
        if (i < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            for (j = 0; j < i; j++)
                arraylist.add(parcel.readString());

        }
        traveller.possibleLoyaltyCards = arraylist;
        return traveller;
    }

    /**
     * Writes nested adapter fields in the order readAdapterState expects; the flags argument i is
     * passed down to nested writes.
     */
    private void writeAdapterState(TimetableAdapterState timetableadapterstate, Parcel parcel, int i)
    {
        parcel.writeDouble(timetableadapterstate.spentPoints);
        byte byte0;
        Iterator iterator;
        byte byte1;
        if (timetableadapterstate.isOutbound)
            byte0 = 1;
        else
            byte0 = 0;
        parcel.writeInt(byte0);
        if (timetableadapterstate.travellers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The size is written before the elements, so the reader knows how many
            // marker-plus-traveller groups follow.
            parcel.writeInt(timetableadapterstate.travellers.size());
            for (iterator = timetableadapterstate.travellers.iterator(); iterator.hasNext();)
            {
                Traveller traveller = (Traveller)iterator.next();
                // A null traveller is written as just -1 and consumes no further slots.
                if (traveller == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeTraveller(traveller, parcel, i);
                }
            }

        }
        if (timetableadapterstate.mPreviouslySelectedJourneyWasComfort)
            byte1 = 1;
        else
            byte1 = 0;
        parcel.writeInt(byte1);
        byte byte2;
        if (timetableadapterstate.mPreviouslySelectedJourneyWasDiscounted)
            byte2 = 1;
        else
            byte2 = 0;
        parcel.writeInt(byte2);
        if (timetableadapterstate.earliestDateTime == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeDateTime(timetableadapterstate.earliestDateTime, parcel, i);
        }
        parcel.writeString(timetableadapterstate.pricingTokenKey);
        parcel.writeString(timetableadapterstate.mPreviouslySelectedJourneyReference);
        if (timetableadapterstate.lastValidDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(timetableadapterstate.lastValidDate, parcel, i);
        }
        // i is reused to hold the compartment flag once no later write needs the flags argument;
        // only a plain writeString follows.
        if (timetableadapterstate.mPreviouslySelectedJourneyWasCompartment)
            i = 1;
        else
            i = 0;
        parcel.writeInt(i);
        parcel.writeString(timetableadapterstate.expandedJourneyReference);
    }

    private void writeConsumerCategory(ConsumerCategory consumercategory, Parcel parcel, int i)
    {
        // writeParcelable records null on its own, so no marker is written here.
        parcel.writeParcelable(consumercategory.consumerCategory, i);
        byte byte0;
        Iterator iterator;
        if (consumercategory.loyaltyCardAllowed)
            byte0 = 1;
        else
            byte0 = 0;
        parcel.writeInt(byte0);
        if (consumercategory.allowedDiscounts == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(consumercategory.allowedDiscounts.size());
            // Each string is written in list order; null entries survive because readString
            // returns them as null.
            for (iterator = consumercategory.allowedDiscounts.iterator(); iterator.hasNext(); parcel.writeString((String)iterator.next()));
        }
    }

    private void writeDateTime(DateTime datetime, Parcel parcel, int i)
    {
        // The flags argument is ignored; the converter alone decides the byte layout.
        writeDateTimeConverter.toParcel(datetime, parcel);
    }

    private void writeLocalDate(LocalDate localdate, Parcel parcel, int i)
    {
        writeLocalDateConverter.toParcel(localdate, parcel);
    }

    /**
     * Field order here defines the order readSearchDataParameter must follow.
     */
    private void writeSearchDataParameter(TimetableSearchDataParameter timetablesearchdataparameter, Parcel parcel, int i)
    {
        parcel.writeParcelable(timetablesearchdataparameter.departureLocation, i);
        parcel.writeString(timetablesearchdataparameter.promotionCode);
        if (timetablesearchdataparameter.journeyDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(timetablesearchdataparameter.journeyDate, parcel, i);
        }
        if (timetablesearchdataparameter.consumers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(timetablesearchdataparameter.consumers.size());
            // Consumer elements are written with writeParcelable, which encodes each element's own
            // nullness.
            for (Iterator iterator = timetablesearchdataparameter.consumers.iterator(); iterator.hasNext(); parcel.writeParcelable((ConsumerParameter)iterator.next(), i));
        }
        parcel.writeParcelable(timetablesearchdataparameter.arrivalLocation, i);
    }

    private void writeState(TimetableFragment.State state1, Parcel parcel, int i)
    {
        // byte0 starts as 1 and serves the two found-journey flags before being cleared for
        // hasBarcode, so each of those three ints is 1 when its flag is set and 0 otherwise.
        byte byte0 = 1;
        if (state1.outboundJourneyDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(state1.outboundJourneyDate, parcel, i);
        }
        byte byte1;
        byte byte2;
        if (state1.journeysFoundButSortedOut)
            byte1 = byte0;
        else
            byte1 = 0;
        parcel.writeInt(byte1);
        if (state1.noJourneysFound)
            byte2 = byte0;
        else
            byte2 = 0;
        parcel.writeInt(byte2);
        parcel.writeInt(state1.maxPriceQuotes);
        if (!state1.hasBarcode)
            byte0 = 0;
        parcel.writeInt(byte0);
        // The five parcelables are written in the order readState casts them back; reordering them
        // would make the casts fail or mix up values.
        parcel.writeParcelable(state1.errorInfo, i);
        parcel.writeParcelable(state1.discount, i);
        parcel.writeParcelable(state1.barcodeImage, i);
        parcel.writeParcelable(state1.analytics, i);
        parcel.writeParcelable(state1.timetableFilter, i);
        if (state1.adapterState == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeAdapterState(state1.adapterState, parcel, i);
        }
        if (state1.parameter == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeSearchDataParameter(state1.parameter, parcel, i);
        }
        // As in writeAdapterState, i is reused for the last flag after every nested write has
        // received the original flags.
        if (state1.useLoyaltyPoints)
            i = 1;
        else
            i = 0;
        parcel.writeInt(i);
    }

    private void writeTraveller(Traveller traveller, Parcel parcel, int i)
    {
        // flag begins as 1 and is cleared only when the traveller is not the logged-in user.
        int flag = 1;
        parcel.writeString(traveller.loyaltyCardNumber);
        if (traveller.consumerCategory == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeConsumerCategory(traveller.consumerCategory, parcel, i);
        }
        parcel.writeString(traveller.lastName);
        parcel.writeString(traveller.discountInstance);
        parcel.writeString(traveller.consumerId);
        // The private original name is read through the package helper getter and written as a
        // parcelable.
        parcel.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), i);
        if (traveller.storedTravellerId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The marker precedes the long so that a null id writes no long at all and the reader
            // skips it.
            parcel.writeInt(1);
            parcel.writeLong(traveller.storedTravellerId.longValue());
        }
        parcel.writeParcelable(traveller.discount, i);
        if (traveller.lastUsed == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeDateTime(traveller.lastUsed, parcel, i);
        }
        parcel.writeString(traveller.firstName);
        parcel.writeString(traveller.discountSecurity);
        parcel.writeString(traveller.phoneNumber);
        int j;
        Iterator iterator;
        if (Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller))
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        parcel.writeParcelable(traveller.photoUri, i);
        parcel.writeString(traveller.discountCodeId);
        if (!Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller))
            flag = 0;
        parcel.writeInt(flag);
        parcel.writeInt(traveller.id);
        parcel.writeString(traveller.email);
        if (traveller.possibleLoyaltyCards == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(traveller.possibleLoyaltyCards.size());
            // The list of loyalty cards closes the traveller record; readTraveller reads this
            // count last.
            for (iterator = traveller.possibleLoyaltyCards.iterator(); iterator.hasNext(); parcel.writeString((String)iterator.next()));
        }
    }

}
