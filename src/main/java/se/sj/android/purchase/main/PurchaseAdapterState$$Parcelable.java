/*
 * Flattens a PurchaseAdapterState into an Android Parcel and rebuilds it, and implements
 * Parceler's ParcelWrapper so callers can unwrap the state with getParcel. writeToParcel walks the
 * state, its traveller list, each Traveller with its ConsumerCategory and last-used DateTime, and
 * the company contract, writing fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. Nullable objects and lists are preceded by an
 * int marker where -1 means null. DateTime values go through a DateTimeParcelConverter, with one
 * instance for reading and one for writing.
 */
package se.sj.android.purchase.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.Name;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;

public class PurchaseAdapterState$$Parcelable implements Parcelable, ParcelWrapper<PurchaseAdapterState>
{

    /**
     * Android finds this static field by name when it rebuilds a wrapper from a Parcel.
     */
    public static final Creator$$141 CREATOR = new Creator$$141();

    /**
     * The wrapped state; it may be null, in which case only a single -1 is written.
     */
    private PurchaseAdapterState purchaseAdapterState;

    /**
     * Each converter only turns a DateTime into parcel data or back; readDateTime and
     * writeDateTime delegate to them.
     */
    private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();;
    private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();;

    public PurchaseAdapterState$$Parcelable(Parcel in)
    {
        PurchaseAdapterState purchaseAdapterState = null;
        // The first int is the marker from writeToParcel: -1 restores a null state, and any other
        // value means the fields follow.
        if (in.readInt() != -1)
            purchaseAdapterState = readPurchaseAdapterState(in);

        this.purchaseAdapterState = purchaseAdapterState;
    }

    /**
     * Used to wrap existing state before it is written with writeToParcel.
     */
    public PurchaseAdapterState$$Parcelable(PurchaseAdapterState purchaseAdapterState)
    {
        this.purchaseAdapterState = purchaseAdapterState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (purchaseAdapterState == null)
        {
            dest.writeInt(-1);
        } else
        {
            dest.writeInt(1);
            writePurchaseAdapterState(purchaseAdapterState, dest, flags);
        }
    }

    /**
     * Reads fields in the same order that writePurchaseAdapterState writes them; reordering either
     * side shifts every later read and corrupts the rebuilt state.
     */
    private PurchaseAdapterState readPurchaseAdapterState(Parcel in)
    {
        PurchaseAdapterState generatedPurchaseAdapterState = new PurchaseAdapterState();
        int size;
        ArrayList<Traveller> travellers = null;
        size = in.readInt();
        // A size of -1 restores a null list and 0 an empty one. For example, two travellers where
        // the second is null arrive as 2, 1, the traveller's fields, -1, which gives a list
        // holding a Traveller and a null.
        if (size >= 0)
        {
            travellers = new ArrayList<Traveller>();
            for (int i = 0; i < size; i++)
            {
                Traveller travellersObject = null;
                if (in.readInt() != -1)
                    travellersObject = readTraveller(in);
                travellers.add(travellersObject);
            }
        }
        generatedPurchaseAdapterState.travellers = travellers;
        QualifiedCompanyContract selectedCompanyContract = null;
        if (in.readInt() != -1)
            selectedCompanyContract = readQualifiedCompanyContract(in);
        generatedPurchaseAdapterState.selectedCompanyContract = selectedCompanyContract;
        generatedPurchaseAdapterState.promotionCode = in.readString();
        // Booleans travel as ints; only 1 reads back as true.
        generatedPurchaseAdapterState.hasPickedLocations = in.readInt() == 1;
        return generatedPurchaseAdapterState;
    }

    private Traveller readTraveller(Parcel in)
    {
        // The Traveller is created through its package helper, which is also used to set
        // mOriginalName, mCanChangeName and mIsLoggedInUser, since these are not assigned directly
        // here.
        Traveller generatedTravellers = Traveller$$PackageHelper.accessTraveller$INIT();
        generatedTravellers.loyaltyCardNumber = in.readString();
        ConsumerCategory consumerCategory = null;
        if (in.readInt() != -1)
            consumerCategory = readConsumerCategory(in);
        generatedTravellers.consumerCategory = consumerCategory;
        generatedTravellers.lastName = in.readString();
        generatedTravellers.discountInstance = in.readString();
        generatedTravellers.consumerId = in.readString();
        // Parcelable fields are read with this class's class loader so that their stored classes
        // can be resolved.
        Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(generatedTravellers,
                        (Name) in.readParcelable(se.sj.android.purchase.main.PurchaseAdapterState$$Parcelable.class.getClassLoader()));
        Long storedTravellerId = null;
        // The writer puts -1 or 1 before the id, so any non-negative marker means a long follows.
        if (in.readInt() >= 0)
            storedTravellerId = in.readLong();
        generatedTravellers.storedTravellerId = storedTravellerId;
        generatedTravellers.discount = in.readParcelable(se.sj.android.purchase.main.PurchaseAdapterState$$Parcelable.class.getClassLoader());
        DateTime lastUsed = null;
        if (in.readInt() != -1)
            lastUsed = readDateTime(in);
        generatedTravellers.lastUsed = lastUsed;
        generatedTravellers.firstName = in.readString();
        generatedTravellers.discountSecurity = in.readString();
        generatedTravellers.phoneNumber = in.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(generatedTravellers, (in.readInt() == 1));
        generatedTravellers.photoUri = in.readParcelable(se.sj.android.purchase.main.PurchaseAdapterState$$Parcelable.class.getClassLoader());
        generatedTravellers.discountCodeId = in.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(generatedTravellers, in.readInt() == 1);
        generatedTravellers.id = in.readInt();
        generatedTravellers.email = in.readString();
        int possibleLoyaltyCardsSize;
        ArrayList<String> possibleLoyaltyCards = null;
        possibleLoyaltyCardsSize = in.readInt();
        // As with travellers, -1 restores a null list of loyalty cards and 0 an empty one.
        if (possibleLoyaltyCardsSize >= 0)
        {
            possibleLoyaltyCards = new ArrayList<String>();
            for (int i = 0; i < possibleLoyaltyCardsSize; i++)
            {
                possibleLoyaltyCards.add(in.readString());
            }
        }
        generatedTravellers.possibleLoyaltyCards = possibleLoyaltyCards;
        return generatedTravellers;
    }

    private ConsumerCategory readConsumerCategory(Parcel in)
    {
        ConsumerCategory generatedConsumerCategory = new ConsumerCategory();
        // The nested category is a Parcelable of its own, read with the same class loader.
        generatedConsumerCategory.consumerCategory = in.readParcelable(se.sj.android.purchase.main.PurchaseAdapterState$$Parcelable.class.getClassLoader());
        generatedConsumerCategory.loyaltyCardAllowed = in.readInt() == 1;
        int allowedDiscountsSize;
        ArrayList<String> allowedDiscounts = null;
        allowedDiscountsSize = in.readInt();
        if (allowedDiscountsSize >= 0)
        {
            allowedDiscounts = new ArrayList<String>();
            for (int i = 0; i < allowedDiscountsSize; i++)
            {
                allowedDiscounts.add(in.readString());
            }
        }
        generatedConsumerCategory.allowedDiscounts = allowedDiscounts;
        return generatedConsumerCategory;
    }

    /**
     * Called only after readTraveller has seen a non-null marker for lastUsed.
     */
    private DateTime readDateTime(Parcel in)
    {
        DateTime object;

        object = readDateTimeConverter.fromParcel(in);

        return object;
    }

    /**
     * The three strings are read in the order writeQualifiedCompanyContract writes them: company
     * name, title, key.
     */
    private QualifiedCompanyContract readQualifiedCompanyContract(Parcel in)
    {
        QualifiedCompanyContract generatedSelectedCompanyContract = new QualifiedCompanyContract();
        generatedSelectedCompanyContract.companyName = in.readString();
        generatedSelectedCompanyContract.title = in.readString();
        generatedSelectedCompanyContract.key = in.readString();
        return generatedSelectedCompanyContract;
    }

    /**
     * Writes each field with its null marker or size so that readPurchaseAdapterState can rebuild
     * the state in the same order.
     */
    private void writePurchaseAdapterState(PurchaseAdapterState generatedPurchaseAdapterState, Parcel dest, int flags)
    {
        if (generatedPurchaseAdapterState.travellers == null)
        {
            dest.writeInt(-1);
        } else
        {
            // The size comes first and each item follows with its own -1 or 1 marker, so null
            // entries keep their place in the list.
            dest.writeInt(generatedPurchaseAdapterState.travellers.size());
            for (Traveller travellersItem : generatedPurchaseAdapterState.travellers)
            {
                if (travellersItem == null)
                {
                    dest.writeInt(-1);
                } else
                {
                    dest.writeInt(1);
                    writeTraveller(travellersItem, dest, flags);
                }
            }
        }
        if (generatedPurchaseAdapterState.selectedCompanyContract == null)
        {
            dest.writeInt(-1);
        } else
        {
            dest.writeInt(1);
            writeQualifiedCompanyContract(generatedPurchaseAdapterState.selectedCompanyContract, dest, flags);
        }
        dest.writeString(generatedPurchaseAdapterState.promotionCode);
        // true is written as 1 and false as 0.
        dest.writeInt((!generatedPurchaseAdapterState.hasPickedLocations) ? 0 : 1);
    }

    /**
     * The field order here must match readTraveller one for one, including each marker and list
     * size.
     */
    private void writeTraveller(Traveller generatedTravellers, Parcel dest, int flags)
    {
        dest.writeString(generatedTravellers.loyaltyCardNumber);
        if (generatedTravellers.consumerCategory == null)
        {
            dest.writeInt(-1);
        } else
        {
            dest.writeInt(1);
            writeConsumerCategory(generatedTravellers.consumerCategory, dest, flags);
        }
        dest.writeString(generatedTravellers.lastName);
        dest.writeString(generatedTravellers.discountInstance);
        dest.writeString(generatedTravellers.consumerId);
        // The original name is fetched through the package helper and written even when it is
        // null.
        dest.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(generatedTravellers), flags);
        // storedTravellerId is a boxed Long, so null gets -1, and a value gets 1 followed by the
        // long.
        if (generatedTravellers.storedTravellerId == null)
        {
            dest.writeInt(-1);
        } else
        {
            dest.writeInt(1);
            dest.writeLong(generatedTravellers.storedTravellerId);
        }
        dest.writeParcelable(generatedTravellers.discount, flags);
        if (generatedTravellers.lastUsed == null)
        {
            dest.writeInt(-1);
        } else
        {
            dest.writeInt(1);
            writeDateTime(generatedTravellers.lastUsed, dest, flags);
        }
        dest.writeString(generatedTravellers.firstName);
        dest.writeString(generatedTravellers.discountSecurity);
        dest.writeString(generatedTravellers.phoneNumber);
        dest.writeInt((Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(generatedTravellers)) ? 1 : 0);
        dest.writeParcelable(generatedTravellers.photoUri, flags);
        dest.writeString(generatedTravellers.discountCodeId);
        // The logged-in flag is read through the helper and stored as 1 or 0.
        dest.writeInt((!Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(
                        generatedTravellers)) ? 0 : 1);
        dest.writeInt(generatedTravellers.id);
        dest.writeString(generatedTravellers.email);
        // Writes -1 for a null list, otherwise the count followed by each string.
        if (generatedTravellers.possibleLoyaltyCards == null)
        {
            dest.writeInt(-1);
        } else
        {
            dest.writeInt(generatedTravellers.possibleLoyaltyCards.size());
            for (String possibleLoyaltyCardsItem : generatedTravellers.possibleLoyaltyCards)
            {
                dest.writeString(possibleLoyaltyCardsItem);
            }
        }
    }

    /**
     * Writes the same fields that readConsumerCategory expects: the nested Parcelable, the loyalty
     * flag, then the discount list.
     */
    private void writeConsumerCategory(ConsumerCategory generatedConsumerCategory, Parcel dest, int flags)
    {
        dest.writeParcelable(generatedConsumerCategory.consumerCategory, flags);
        dest.writeInt((generatedConsumerCategory.loyaltyCardAllowed) ? 1 : 0);
        if (generatedConsumerCategory.allowedDiscounts == null)
        {
            dest.writeInt(-1);
        } else
        {
            dest.writeInt(generatedConsumerCategory.allowedDiscounts.size());
            for (String allowedDiscountsItem : generatedConsumerCategory.allowedDiscounts)
            {
                dest.writeString(allowedDiscountsItem);
            }
        }
    }

    /**
     * The flags argument is not passed on; the converter only needs the value and the parcel.
     */
    private void writeDateTime(DateTime object, Parcel dest, int flags)
    {
        writeDateTimeConverter.toParcel(object, dest);
    }


    /**
     * Writes the three strings that readQualifiedCompanyContract reads back in the same order.
     */
    private void writeQualifiedCompanyContract(QualifiedCompanyContract generatedSelectedCompanyContract, Parcel dest, int flags)
    {
        dest.writeString(generatedSelectedCompanyContract.companyName);
        dest.writeString(generatedSelectedCompanyContract.title);
        dest.writeString(generatedSelectedCompanyContract.key);
    }


    @Override
    public int describeContents()
    {
        // Zero means that no file descriptors are marshalled in this parcel.
        return 0;
    }

    @Override
    public PurchaseAdapterState getParcel()
    {
        // Returns the wrapped state, which is null when a null marker was read.
        return purchaseAdapterState;
    }

    /**
     * Creates wrappers by calling the Parcel constructor; newArray makes the typed array that
     * Android asks for.
     */
    public static final class Creator$$141 implements Parcelable.Creator<PurchaseAdapterState$$Parcelable>
    {
        @Override
        public PurchaseAdapterState$$Parcelable createFromParcel(Parcel in)
        {
            return new PurchaseAdapterState$$Parcelable(in);
        }

        @Override
        public PurchaseAdapterState$$Parcelable[] newArray(int size)
        {
            return new PurchaseAdapterState$$Parcelable[size];
        }
    }
}
