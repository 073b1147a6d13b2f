/*
 * Converts an OptionsFragmentParameter and its traveller list to and from an Android Parcel.
 * writeToParcel goes through writeOptionsFragmentParameter, writeTraveller, writeConsumerCategory
 * and writeDateTime. The Parcel constructor goes through the matching read methods in the same
 * field order. The data carries no field names or framing, so a field added, removed or moved on
 * one side must change on the other as well. A nullable object or list is preceded by an int: -1
 * for null, otherwise 1 or the element count. Some Traveller fields are read and set only through
 * Traveller$$PackageHelper.
 */
package se.sj.android.purchase.options;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;

public class OptionsFragmentParameter$$Parcelable implements Parcelable, ParcelWrapper<OptionsFragmentParameter> {

    /**
     * The wrapped value. It may be null, which is written as a single -1 and read back as null.
     */
    private OptionsFragmentParameter optionsFragmentParameter;

    /**
     * CREATOR calls this. readConverter is already set here because instance initializers run
     * before any constructor body, and readDateTime can be reached during this call.
     */
    public OptionsFragmentParameter$$Parcelable(Parcel parcel) {
        optionsFragmentParameter = parcel.readInt() == -1
                ? null : readOptionsFragmentParameter(parcel);
    }

    public OptionsFragmentParameter$$Parcelable(OptionsFragmentParameter
            optionsFragmentParameter) {
        this.optionsFragmentParameter = optionsFragmentParameter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The -1/1 marker lets the Parcel constructor restore a null wrapper without reading any
        // fields.
        if (optionsFragmentParameter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOptionsFragmentParameter(optionsFragmentParameter, parcel, flags);
        }
    }

    /**
     * Reads the traveller list first, then segmentKey, journeyDetails and purchaseAnalytics, in
     * the same order as writeOptionsFragmentParameter.
     */
    private OptionsFragmentParameter readOptionsFragmentParameter(Parcel parcel) {
        OptionsFragmentParameter parameter = new OptionsFragmentParameter();
        ArrayList<Traveller> travellerArrayList;
        int size = parcel.readInt();
        // A negative count means the list itself was null. A count of 0 gives an empty list.
        if (size < 0) {
            travellerArrayList = null;
        } else {
            travellerArrayList = new ArrayList<Traveller>();
            for (int i = 0; i < size; i++) {
                Traveller traveller;
                // Each element has its own marker, so null entries keep their position: [A, null]
                // arrives as 2, 1, A's fields, -1.
                if (parcel.readInt() == -1) {
                    traveller = null;
                } else {
                    traveller = readTraveller(parcel);
                }
                travellerArrayList.add(traveller);
            }
        }
        parameter.travellers = travellerArrayList;
        // Nested Parcelables are resolved with this wrapper's class loader.
        parameter.segmentKey =
                parcel.
                        readParcelable(
                                OptionsFragmentParameter$$Parcelable.class.getClassLoader());
        parameter.journeyDetails =
                parcel.readParcelable(
                        OptionsFragmentParameter$$Parcelable.class.getClassLoader());
        parameter.purchaseAnalytics =
                parcel.readParcelable(
                        OptionsFragmentParameter$$Parcelable.class.getClassLoader());
        return parameter;
    }

    /**
     * Fields are read in exactly the order writeTraveller writes them. mOriginalName,
     * mCanChangeName and mIsLoggedInUser are set through the helper rather than directly.
     */
    private Traveller readTraveller(Parcel parcel) {
        Traveller traveller;
        (traveller = Traveller$$PackageHelper.accessTraveller$INIT()).loyaltyCardNumber =
                parcel.
                        readString();
        traveller.consumerCategory =
                parcel.readInt() == -1
                        ? null :
                        readConsumerCategory(parcel);
        traveller.lastName = parcel.readString();
        traveller.discountInstance = parcel.readString();
        traveller.consumerId = parcel.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller,
                parcel.
                        readParcelable(
                                OptionsFragmentParameter$$Parcelable.class
                                        .getClassLoader()));
        // Any negative marker gives null. Otherwise the long that follows is boxed into the id.
        traveller.storedTravellerId =
                parcel.readInt() < 0 ? null : parcel.readLong();
        traveller.discount =
                parcel.readParcelable(
                        OptionsFragmentParameter$$Parcelable.class.getClassLoader());
        traveller.lastUsed =
                parcel.readInt() == -1
                        ? null :
                        readDateTime(parcel);
        traveller.firstName = parcel.readString();
        traveller.discountSecurity = parcel.readString();
        traveller.phoneNumber = parcel.readString();
        // Booleans travel as ints, and only 1 reads back as true.
        Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller,
                parcel.readInt() ==
                        1);
        traveller.photoUri =
                parcel.readParcelable(
                        OptionsFragmentParameter$$Parcelable.class.getClassLoader());
        traveller.discountCodeId = parcel.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller,
                parcel.readInt() ==
                        1);
        // id is a primitive int, so it is written without a null marker.
        traveller.id = parcel.readInt();
        traveller.email = parcel.readString();
        ArrayList<String> stringArrayList;
        // possibleLoyaltyCards uses the same count-or-minus-one scheme as the traveller list, with
        // the strings following the count.
        int size = parcel.readInt();
        if (size < 0) {
            stringArrayList = null;
        } else {
            stringArrayList = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                stringArrayList.add(parcel.readString());
            }
        }
        traveller.possibleLoyaltyCards = stringArrayList;
        return traveller;
    }

    /**
     * Mirrors writeConsumerCategory: the nested consumerCategory Parcelable, then the loyalty flag
     * as an int, then the allowedDiscounts list.
     */
    private ConsumerCategory readConsumerCategory(Parcel parcel) {
        ConsumerCategory consumerCategory = new ConsumerCategory();
        consumerCategory.consumerCategory =
                parcel.readParcelable(
                        OptionsFragmentParameter$$Parcelable.class.getClassLoader());
        consumerCategory.loyaltyCardAllowed = parcel.readInt() == 1;
        ArrayList<String> stringArrayList;
        int size = parcel.readInt();
        if (size < 0) {
            stringArrayList = null;
        } else {
            stringArrayList = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                stringArrayList.add(parcel.readString());
            }
        }
        consumerCategory.allowedDiscounts = stringArrayList;
        return consumerCategory;
    }

    /**
     * DateTime is not written with writeParcelable, so its layout belongs to
     * DateTimeParcelConverter. writeDateTime must use the same converter type for the data to line
     * up.
     */
    private DateTime readDateTime(Parcel parcel) {
        return readConverter.fromParcel(parcel);
    }

    /**
     * Writes travellers, then the three Parcelable fields. The count written before the loop must
     * equal the number of elements the loop writes, or the reader will misread everything after
     * the list.
     */
    private void writeOptionsFragmentParameter(OptionsFragmentParameter optionsFragmentParameter,
            Parcel parcel, int flags) {
        if (optionsFragmentParameter.travellers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(optionsFragmentParameter.travellers.size());
            Iterator<Traveller> iterator = optionsFragmentParameter.travellers.iterator();
            while (iterator.hasNext()) {
                Traveller traveller = iterator.next();
                if (traveller == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeTraveller(traveller, parcel, flags);
                }
            }
        }
        parcel.writeParcelable(optionsFragmentParameter.segmentKey, flags);
        parcel.writeParcelable(optionsFragmentParameter.journeyDetails, flags);
        parcel.writeParcelable(optionsFragmentParameter.purchaseAnalytics, flags);
    }

    /**
     * The write order here is what readTraveller depends on.
     */
    private void writeTraveller(Traveller traveller, Parcel parcel, int flags) {
        parcel.writeString(traveller.loyaltyCardNumber);
        if (traveller.consumerCategory == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeConsumerCategory(traveller.consumerCategory, parcel, flags);
        }
        parcel.writeString(traveller.lastName);
        parcel.writeString(traveller.discountInstance);
        parcel.writeString(traveller.consumerId);
        parcel.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller),
                flags);
        // storedTravellerId is a boxed Long, so a marker comes before the long value.
        if (traveller.storedTravellerId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(traveller.storedTravellerId);
        }
        parcel.writeParcelable(traveller.discount, flags);
        if (traveller.lastUsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(traveller.lastUsed, parcel, flags);
        }
        parcel.writeString(traveller.firstName);
        parcel.writeString(traveller.discountSecurity);
        parcel.writeString(traveller.phoneNumber);
        // Booleans are written as 1 or 0, and readTraveller turns only 1 back into true.
        parcel.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller) ? 1 :
                0);
        parcel.writeParcelable(traveller.photoUri, flags);
        parcel.writeString(traveller.discountCodeId);
        parcel.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller) ? 1
                : 0);
        parcel.writeInt(traveller.id);
        parcel.writeString(traveller.email);
        if (traveller.possibleLoyaltyCards == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(traveller.possibleLoyaltyCards.size());
            Iterator<String> iterator = traveller.possibleLoyaltyCards.iterator();
            while (iterator.hasNext()) {
                parcel.writeString(iterator.next());
            }
        }
    }

    private void writeConsumerCategory(ConsumerCategory consumerCategory, Parcel parcel,
            int flags) {
        parcel.writeParcelable(consumerCategory.consumerCategory, flags);
        parcel.writeInt(consumerCategory.loyaltyCardAllowed ? 1 : 0);
        if (consumerCategory.allowedDiscounts == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(consumerCategory.allowedDiscounts.size());
            Iterator<String> iterator = consumerCategory.allowedDiscounts.iterator();
            while (iterator.hasNext()) {
                parcel.writeString(iterator.next());
            }
        }
    }

    private void writeDateTime(DateTime dateTime, Parcel parcel, int flags) {
        writeConverter.toParcel(dateTime, parcel);
    }

    /**
     * Returns 0 to report no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OptionsFragmentParameter getParcel() {
        return optionsFragmentParameter;
    }

    /**
     * Parcel uses this public static CREATOR to rebuild wrappers through the Parcel constructor.
     */
    public static final Creator$$145 CREATOR = new Creator$$145();
    /**
     * Each wrapper has one converter per direction, created by the initializer blocks below.
     */
    private DateTimeParcelConverter writeConverter;
    private DateTimeParcelConverter readConverter;

    {
        // Runs before either constructor body, which the Parcel constructor relies on when it
        // reads a DateTime.
        readConverter = new DateTimeParcelConverter();
    }

    {
        writeConverter = new DateTimeParcelConverter();
    }

    public static final class Creator$$145 implements Parcelable.Creator<OptionsFragmentParameter$$Parcelable> {
        @Override
        public OptionsFragmentParameter$$Parcelable createFromParcel(Parcel parcel) {
            return new OptionsFragmentParameter$$Parcelable(parcel);
        }

        @Override
        public OptionsFragmentParameter$$Parcelable[] newArray(int size) {
            return new OptionsFragmentParameter$$Parcelable[size];
        }
    }
}
