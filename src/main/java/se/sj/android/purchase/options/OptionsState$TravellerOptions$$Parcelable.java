/*
 * Converts an OptionsState.TravellerOptions, with its option items, traveller and that traveller's
 * consumer category, to and from an Android Parcel, so it can travel as a Parcelable and be taken
 * back out with getParcel. writeToParcel descends through writeTravellerOptions, writeOptionItem,
 * writeTraveller, writeConsumerCategory and writeDateTime, and the Parcel constructor mirrors that
 * path through the matching read methods. A Parcel is a positional stream with no field names, so
 * each read method must consume values in exactly the order its write method produced them.
 * Nullable nested objects and lists are preceded by an int marker, -1 for null and otherwise 1 or
 * the element count. Private Traveller fields are reached through Traveller$$PackageHelper
 * accessors.
 */
package se.sj.android.purchase.options;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;

public class OptionsState$TravellerOptions$$Parcelable implements Parcelable, ParcelWrapper<OptionsState.TravellerOptions> {

    /**
     * The wrapped value, set by either constructor; when it is null only the -1 marker is written.
     */
    private OptionsState.TravellerOptions travellerOptions;
    /**
     * Used only by readDateTime on the read path.
     */
    private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();
    /**
     * Used only by writeDateTime on the write path.
     */
    private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();

    /**
     * Android looks up a public static field named CREATOR to rebuild instances of a Parcelable,
     * so this field must keep that name.
     */
    public static final Creator$$148 CREATOR = new Creator$$148();

    public OptionsState$TravellerOptions$$Parcelable(OptionsState.TravellerOptions travellerOptions) {
        this.travellerOptions = travellerOptions;
    }

    /**
     * Rebuilds the wrapped object from a parcel filled by writeToParcel, reading the leading
     * marker before anything else.
     */
    public OptionsState$TravellerOptions$$Parcelable(Parcel parcel) {
        se.sj.android.purchase.options.OptionsState.TravellerOptions tmp$travellerOptions;
        // writeToParcel writes -1 for a null object and 1 before a payload, so any value other
        // than -1 means the fields follow.
        if(parcel.readInt() == -1) {
            tmp$travellerOptions = null;
        } else {
            tmp$travellerOptions = (se.sj.android.purchase.options.OptionsState.TravellerOptions) readTravellerOptions(parcel);
        }
        this.travellerOptions = tmp$travellerOptions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The marker lets the reading constructor tell a null object from one whose fields all
        // happen to be empty.
        if(travellerOptions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTravellerOptions(travellerOptions, parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are flagged, so the bitmask is 0.
        return 0;
    }

    @Override
    public OptionsState.TravellerOptions getParcel() {
        // Returns the object passed in, or the one rebuilt from the parcel, which may be null.
        return travellerOptions;
    }

    /**
     * Reads the options list, then the traveller, then consumerIndex, which is the order
     * writeTravellerOptions writes them.
     */
    private OptionsState.TravellerOptions readTravellerOptions(android.os.Parcel parcel) {
        java.util.ArrayList<se.sj.android.purchase.options.OptionsState.OptionItem> list$options;
        int size$options = parcel.readInt();
        // The writer uses -1 for a null list, so any negative size gives null; a size of 0 gives
        // an empty, non-null list.
        if(size$options < 0) {
            list$options = null;
        } else {
            list$options = new java.util.ArrayList<se.sj.android.purchase.options.OptionsState.OptionItem>();
            int i = 0;
            while(i < size$options) {
                se.sj.android.purchase.options.OptionsState.OptionItem item = null;
                // Each element has its own marker, so a list can hold null entries; for example
                // the ints 2, 1, item fields, -1 give a two-element list whose second entry is
                // null.
                if(parcel.readInt() == -1) {
                    item = null;
                } else {
                    item = (se.sj.android.purchase.options.OptionsState.OptionItem) readOptionItem(parcel);
                }
                list$options.add(item);
                i++;
            }
        }
        se.sj.android.purchase.Traveller tmp$traveller;
        if(parcel.readInt() == -1) {
            tmp$traveller = null;
        } else {
            tmp$traveller = (se.sj.android.purchase.Traveller) readTraveller(parcel);
        }
        // Fields are assigned only after every read, because the reads must run in stream order
        // regardless of field order.
        OptionsState.TravellerOptions travellerOptions = new OptionsState.TravellerOptions();
        travellerOptions.options = list$options;
        travellerOptions.traveller = tmp$traveller;
        // consumerIndex is the last value written, so it has to be read last.
        travellerOptions.consumerIndex = parcel.readInt();
        return travellerOptions;
    }

    /**
     * Reads isLast, pickedVariant, consumerIndex and option in the order writeOptionItem writes
     * them.
     */
    private OptionsState.OptionItem readOptionItem(android.os.Parcel parcel) {
        boolean tmp$isLast$a = false;
        // Booleans travel as ints; only 1 reads as true, so any other value gives false.
        tmp$isLast$a = parcel.readInt() == 1;
        se.sj.android.api.objects.PricedVariant tmp$pickedVariant$a;
        // readParcelable uses this class's class loader to load the concrete class named in the
        // stream by writeParcelable.
        tmp$pickedVariant$a = (se.sj.android.api.objects.PricedVariant) parcel.readParcelable(OptionsState$TravellerOptions$$Parcelable.class.getClassLoader());
        int tmp$consumerIndex$a = 0;
        int consumerIndex$a = parcel.readInt();
        tmp$consumerIndex$a = consumerIndex$a;
        se.sj.android.api.objects.OptionsPlacements.ConsumerOptions.Option tmp$option$a;
        tmp$option$a = (se.sj.android.api.objects.OptionsPlacements.ConsumerOptions.Option) parcel.readParcelable(OptionsState$TravellerOptions$$Parcelable.class.getClassLoader());
        OptionsState.OptionItem optionItem = new OptionsState.OptionItem();
        optionItem.isLast = tmp$isLast$a;
        optionItem.pickedVariant = tmp$pickedVariant$a;
        optionItem.consumerIndex = tmp$consumerIndex$a;
        optionItem.option = tmp$option$a;
        return optionItem;
    }

    /**
     * Reads the traveller fields in the order writeTraveller writes them; adding or moving a field
     * means changing both methods at the same position, or every later value is misread.
     */
    private Traveller readTraveller(android.os.Parcel parcel) {
        java.lang.String tmp$loyaltyCardNumber$b = null;
        tmp$loyaltyCardNumber$b = parcel.readString();
        se.sj.android.api.objects.ConsumerCategory tmp$consumerCategory$b = null;
        if(parcel.readInt() == -1) {
            tmp$consumerCategory$b = null;
        } else {
            tmp$consumerCategory$b = (se.sj.android.api.objects.ConsumerCategory) readConsumerCategory(parcel);
        }
        java.lang.String tmp$lastName$b = null;
        tmp$lastName$b = parcel.readString();
        java.lang.String tmp$discountInstance$b = null;
        tmp$discountInstance$b = parcel.readString();
        java.lang.String tmp$consumerId$b = null;
        tmp$consumerId$b = parcel.readString();
        se.sj.android.api.objects.Name tmp$originalName$b = null;
        // Held in a local until the Traveller exists, then stored through the helper accessor for
        // mOriginalName.
        tmp$originalName$b = parcel.readParcelable(OptionsState$TravellerOptions$$Parcelable.class.getClassLoader());
        java.lang.Long tmp$storedTravellerId$b = null;

        int storedTravellerIdFlag$b = 0;
        boolean hasStoredTravellerId$b = false;
        // The writer puts -1 for a null id, or 1 followed by the long; for example an id of 42 is
        // the int 1 and then the long 42, while null is only -1 with no long.
        storedTravellerIdFlag$b = parcel.readInt();
        if(storedTravellerIdFlag$b < 0) {
            hasStoredTravellerId$b = false;
        } else {
            hasStoredTravellerId$b = true;
        }
        if(hasStoredTravellerId$b) {
            tmp$storedTravellerId$b = parcel.readLong();
        } else {
            tmp$storedTravellerId$b = null;
        }
        se.sj.android.api.objects.UsableDiscount tmp$discount$b = null;
        tmp$discount$b = parcel.readParcelable(OptionsState$TravellerOptions$$Parcelable.class.getClassLoader());
        org.joda.time.DateTime tmp$lastUsed$b = null;
        // The null marker is handled here, so readDateTime is called only when a value follows.
        if(parcel.readInt() == -1) {
            tmp$lastUsed$b = null;
        } else {
            tmp$lastUsed$b = (org.joda.time.DateTime) readDateTime(parcel);
        }
        java.lang.String tmp$firstName$b = null;
        tmp$firstName$b = parcel.readString();
        java.lang.String tmp$discountSecurity$b = null;
        tmp$discountSecurity$b = parcel.readString();
        java.lang.String tmp$phoneNumber$b = null;
        tmp$phoneNumber$b = parcel.readString();
        boolean tmp$mCanChangeName$b = false;
        // Read as 1 or 0 like the other booleans.
        tmp$mCanChangeName$b = parcel.readInt() == 1;
        android.net.Uri tmp$photoUri$b = null;
        tmp$photoUri$b = parcel.readParcelable(OptionsState$TravellerOptions$$Parcelable.class.getClassLoader());
        java.lang.String tmp$discountCodeId$b = null;
        tmp$discountCodeId$b = parcel.readString();
        boolean tmp$mIsLoggedInUser$b = false;
        tmp$mIsLoggedInUser$b = parcel.readInt() == 1;
        int tmp$id$b = 0;
        int id$b = parcel.readInt();
        tmp$id$b = id$b;
        java.lang.String tmp$email$b = null;
        tmp$email$b = parcel.readString();
        java.util.ArrayList<java.lang.String> list$possibleLoyaltyCards$b;
        // List of strings with a count prefix; individual entries are read with readString and may
        // be null.
        int size$possibleLoyaltyCards$b = parcel.readInt();
        if(size$possibleLoyaltyCards$b < 0) {
            list$possibleLoyaltyCards$b = null;
        } else {
            list$possibleLoyaltyCards$b = new java.util.ArrayList<java.lang.String>();
            int i = 0;
            while(i < size$possibleLoyaltyCards$b) {
                java.lang.String element = null;
                element = parcel.readString();
                list$possibleLoyaltyCards$b.add(element);
                i++;
            }
        }
        // The instance comes from Traveller$$PackageHelper; the three m-prefixed fields are set
        // through its accessors and the rest directly.
        Traveller traveller = Traveller$$PackageHelper.accessTraveller$INIT();
        traveller.loyaltyCardNumber = tmp$loyaltyCardNumber$b;
        traveller.consumerCategory = tmp$consumerCategory$b;
        traveller.lastName = tmp$lastName$b;
        traveller.discountInstance = tmp$discountInstance$b;
        traveller.consumerId = tmp$consumerId$b;
        Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller, tmp$originalName$b);
        traveller.storedTravellerId = tmp$storedTravellerId$b;
        traveller.discount = tmp$discount$b;
        traveller.lastUsed = tmp$lastUsed$b;
        traveller.firstName = tmp$firstName$b;
        traveller.discountSecurity = tmp$discountSecurity$b;
        traveller.phoneNumber = tmp$phoneNumber$b;
        Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller, tmp$mCanChangeName$b);
        traveller.photoUri = tmp$photoUri$b;
        traveller.discountCodeId = tmp$discountCodeId$b;
        Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller, tmp$mIsLoggedInUser$b);
        traveller.id = tmp$id$b;
        traveller.email = tmp$email$b;
        traveller.possibleLoyaltyCards = list$possibleLoyaltyCards$b;
        return traveller;
    }

    /**
     * Reads the BasicObject, then loyaltyCardAllowed, then the allowedDiscounts list, mirroring
     * writeConsumerCategory.
     */
    private ConsumerCategory readConsumerCategory(android.os.Parcel parcel) {
        se.sj.android.api.objects.BasicObject tmp$consumerCategory$d;
        tmp$consumerCategory$d = (se.sj.android.api.objects.BasicObject) parcel.readParcelable(OptionsState$TravellerOptions$$Parcelable.class.getClassLoader());
        boolean tmp$loyaltyCardAllowed$d = false;
        tmp$loyaltyCardAllowed$d = parcel.readInt() == 1;
        java.util.ArrayList<java.lang.String> list$allowedDiscounts$d;
        int size$allowedDiscounts$d = parcel.readInt();
        // A negative size means the writer saw a null list.
        if(size$allowedDiscounts$d < 0) {
            list$allowedDiscounts$d = null;
        } else {
            list$allowedDiscounts$d = new java.util.ArrayList<java.lang.String>();
            int i = 0;
            while(i < size$allowedDiscounts$d) {
                java.lang.String element = null;
                element = parcel.readString();
                list$allowedDiscounts$d.add(element);
                i++;
            }
        }
        ConsumerCategory consumerCategory = new ConsumerCategory();
        consumerCategory.consumerCategory = tmp$consumerCategory$d;
        consumerCategory.loyaltyCardAllowed = tmp$loyaltyCardAllowed$d;
        consumerCategory.allowedDiscounts = list$allowedDiscounts$d;
        return consumerCategory;
    }

    /**
     * Delegates to the read converter; the caller has already consumed the null marker.
     */
    private DateTime readDateTime(Parcel parcel) {
        return readDateTimeConverter.fromParcel(parcel);
    }

    /**
     * Writes options, traveller and consumerIndex in that order, which readTravellerOptions relies
     * on.
     */
    private void writeTravellerOptions(OptionsState.TravellerOptions travellerOptions, android.os.Parcel parcel, int flags) {
        if(travellerOptions.options == null) {
            parcel.writeInt(-1);
        } else {
            // The count comes first, then each element with its own -1 or 1 marker, so a list of
            // one non-null item is 1, 1, then the item fields.
            parcel.writeInt(travellerOptions.options.size());
            for (se.sj.android.purchase.options.OptionsState.OptionItem item$options : travellerOptions.options) {
                if(item$options == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeOptionItem(item$options, parcel, flags);
                }
            }
        }
        if(travellerOptions.traveller == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTraveller(travellerOptions.traveller, parcel, flags);
        }
        // Written unconditionally, so readTravellerOptions always reads it as the final int.
        parcel.writeInt(travellerOptions.consumerIndex);
    }

    /**
     * Order written here is isLast, pickedVariant, consumerIndex, option; readOptionItem must
     * match it.
     */
    private void writeOptionItem(OptionsState.OptionItem optionItem, android.os.Parcel parcel, int flags) {
        int i$isLast = 0;
        i$isLast = optionItem.isLast ? 1 : 0;
        parcel.writeInt(i$isLast);
        // writeParcelable records the object's class along with its data, which readParcelable
        // needs to rebuild it.
        parcel.writeParcelable(optionItem.pickedVariant, flags);
        parcel.writeInt(optionItem.consumerIndex);
        parcel.writeParcelable(optionItem.option, flags);
    }

    /**
     * Writes the traveller fields in a fixed order that readTraveller replays; strings go through
     * writeString, which handles null itself, so they need no marker.
     */
    private void writeTraveller(Traveller traveller, android.os.Parcel parcel, int flags) {
        parcel.writeString(traveller.loyaltyCardNumber);
        if(traveller.consumerCategory == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeConsumerCategory(traveller.consumerCategory, parcel, flags);
        }
        parcel.writeString(traveller.lastName);
        parcel.writeString(traveller.discountInstance);
        parcel.writeString(traveller.consumerId);
        parcel.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), flags);
        // A boxed Long can be null, so it gets a marker before the long value.
        if(traveller.storedTravellerId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(traveller.storedTravellerId);
        }
        parcel.writeParcelable(traveller.discount, flags);
        // Only non-null dates reach writeDateTime and the converter.
        if(traveller.lastUsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(traveller.lastUsed, parcel, flags);
        }
        parcel.writeString(traveller.firstName);
        parcel.writeString(traveller.discountSecurity);
        parcel.writeString(traveller.phoneNumber);
        // Private booleans are read through the helper and written as 1 or 0.
        parcel.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller) ? 1 : 0);
        parcel.writeParcelable(traveller.photoUri, flags);
        parcel.writeString(traveller.discountCodeId);
        parcel.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller) ? 1 : 0);
        parcel.writeInt(traveller.id);
        parcel.writeString(traveller.email);
        // Null list becomes -1, otherwise the size and then each string.
        if(traveller.possibleLoyaltyCards == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(traveller.possibleLoyaltyCards.size());
            for (java.lang.String item$possibleLoyaltyCards : traveller.possibleLoyaltyCards) {
                parcel.writeString(item$possibleLoyaltyCards);
            }
        }
    }

    /**
     * Writes the BasicObject, then the boolean as 1 or 0, then the allowedDiscounts list with a
     * count or -1.
     */
    private void writeConsumerCategory(ConsumerCategory consumerCategory, android.os.Parcel parcel, int flags) {
        parcel.writeParcelable(consumerCategory.consumerCategory, flags);
        int i$loyaltyCardAllowed = 0;
        i$loyaltyCardAllowed = consumerCategory.loyaltyCardAllowed ? 1 : 0;
        parcel.writeInt(i$loyaltyCardAllowed);
        if(consumerCategory.allowedDiscounts == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(consumerCategory.allowedDiscounts.size());
            for (java.lang.String item$allowedDiscounts : consumerCategory.allowedDiscounts) {
                parcel.writeString(item$allowedDiscounts);
            }
        }
    }

    /**
     * Delegates to the write converter; the flags are not passed on.
     */
    private void writeDateTime(DateTime object, Parcel parcel, int flags) {
        writeDateTimeConverter.toParcel(object, parcel);
    }

    /**
     * Creator$$148 is what CREATOR holds; the framework calls it to rebuild single instances and
     * to allocate arrays.
     */
    public static final class Creator$$148 implements Parcelable.Creator<OptionsState$TravellerOptions$$Parcelable> {
        @Override
        public OptionsState$TravellerOptions$$Parcelable createFromParcel(Parcel parcel) {
            return new OptionsState$TravellerOptions$$Parcelable(parcel);
        }

        @Override
        public OptionsState$TravellerOptions$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new OptionsState$TravellerOptions$$Parcelable[size];
        }
    }

}
