/*
 * Flattens an OptionsState, with its per-traveller option lists, seat-map fields and placement
 * parameters, into an Android Parcel and rebuilds it from one. writeToParcel walks the object
 * through writeOptionsState and its helpers, and the Parcel constructor, reached through CREATOR,
 * reads it back through matching read helpers in the same order. TravellerOptions, OptionItem,
 * Traveller, ConsumerCategory and TraditionalPlacementParameter are written field by field, other
 * objects go through writeParcelable, and DateTime goes through DateTimeParcelConverter. Each
 * nullable object written here is preceded by an int marker, -1 for null and 1 for present, and
 * each list by its size or -1, so the readers and writers must stay in lockstep.
 */
package se.sj.android.purchase.options;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.Name;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;
import se.sj.android.purchase.options.OptionsState.OptionItem;
import se.sj.android.purchase.options.OptionsState.TravellerOptions;
import se.sj.android.purchase.seatmap.DisplayableCarriage;

/**
 * Wraps an OptionsState for Parceler's ParcelWrapper contract, and getParcel hands back the
 * wrapped or rebuilt instance.
 */
public class OptionsState$$Parcelable implements Parcelable, ParcelWrapper<OptionsState> {

    /**
     * Separate converter instances for the two directions; readDateTime uses only this one, and
     * writeDateTime uses only writeConverter.
     */
    private DateTimeParcelConverter readConverter = new DateTimeParcelConverter();
    private DateTimeParcelConverter writeConverter = new DateTimeParcelConverter();

    private OptionsState optionsState;

    public OptionsState$$Parcelable(OptionsState optionsState) {
        this.optionsState = optionsState;
    }

    /**
     * Reads the leading presence marker written by writeToParcel; -1 means a null OptionsState was
     * wrapped and nothing more follows for it.
     */
    public OptionsState$$Parcelable(Parcel in) {
        optionsState = ((in.readInt() == -1) ? null : readOptionsState(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null state is written as the single int -1, so a wrapper around null round-trips to a
        // wrapper around null.
        if(optionsState == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeOptionsState(optionsState, dest, flags);
        }
    }

    /**
     * Reads fields in exactly the order writeOptionsState wrote them; inserting, removing or
     * reordering a field on one side only shifts every later read onto the wrong data.
     */
    private OptionsState readOptionsState(Parcel in) {
        final OptionsState obj = new OptionsState();
        final int travellerOptionsSize = in.readInt();
        final ArrayList<TravellerOptions> travellerOptions;
        // A negative size is the null-list marker, while a size of 0 gives an empty list rather
        // than null.
        if(travellerOptionsSize < 0) {
            travellerOptions = null;
        } else {
            travellerOptions = new ArrayList<>();
            for (int travellerOptionsIndex = 0; travellerOptionsIndex < travellerOptionsSize; travellerOptionsIndex++) {
                final TravellerOptions travellerOptionsVal;
                // Each element carries its own marker, so a list written as [A, null] reads back
                // from the ints 2, then 1 followed by A's fields, then -1.
                travellerOptionsVal = ((in.readInt() == -1) ? null : readTravellerOptions(in));
                travellerOptions.add(travellerOptionsVal);
            }
        }
        obj.travellerOptions = travellerOptions;
        // Booleans travel as ints, and only the value 1 reads as true.
        obj.seatmapAvailable = in.readInt() == 1;
        final int carriagesSize = in.readInt();
        final ArrayList<DisplayableCarriage> carriages;
        if(carriagesSize < 0) {
            carriages = null;
        } else {
            carriages = new ArrayList<>();
            for (int carriagesIndex = 0; carriagesIndex < carriagesSize; carriagesIndex++) {
                final DisplayableCarriage carriagesVal;
                // Carriages, the seat map, placement price and placement are Parcelables that
                // record their own class, and they are loaded with this class's class loader.
                carriagesVal = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
                carriages.add(carriagesVal);
            }
        }
        obj.carriages = carriages;
        obj.seatmap = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        obj.placementType = in.readInt();
        obj.seatmapEnabled = in.readInt() == 1;
        obj.placementRequired = in.readInt() == 1;
        obj.placementPrice = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        obj.placement = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        obj.traditionalPlacementParameter = ((in.readInt() == -1) ? null : readTraditionalPlacementParameter(in));
        return obj;
    }

    /**
     * Reads the options list, then the traveller behind its own marker, then consumerIndex,
     * matching writeTravellerOptions.
     */
    private TravellerOptions readTravellerOptions(Parcel in) {
        final TravellerOptions obj = new TravellerOptions();
        final int optionsSize = in.readInt();
        final ArrayList<OptionItem> options;
        if(optionsSize < 0) {
            options = null;
        } else {
            options = new ArrayList<>();
            for (int optionsIndex = 0; optionsIndex < optionsSize; optionsIndex++) {
                final OptionItem optionsVal;
                optionsVal = ((in.readInt() == -1) ? null : readOptionItem(in));
                options.add(optionsVal);
            }
        }
        obj.options = options;
        obj.traveller = ((in.readInt() == -1) ? null : readTraveller(in));
        obj.consumerIndex = in.readInt();
        return obj;
    }

    private OptionItem readOptionItem(Parcel in) {
        final OptionItem obj = new OptionItem();
        obj.isLast = in.readInt() == 1;
        obj.pickedVariant = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        obj.consumerIndex = in.readInt();
        obj.option = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        return obj;
    }

    private Traveller readTraveller(Parcel in) {
        // Traveller is created, and its non-public fields are set, through
        // Traveller$$PackageHelper accessors because this class cannot reach them directly.
        final Traveller obj = Traveller$$PackageHelper.accessTraveller$INIT();
        obj.loyaltyCardNumber = in.readString();
        obj.consumerCategory = ((in.readInt() == -1) ? null : readConsumerCategory(in));
        obj.lastName = in.readString();
        obj.discountInstance = in.readString();
        obj.consumerId = in.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(obj, (Name) in.readParcelable(OptionsState$$Parcelable.class.getClassLoader()));
        // The marker is tested with < 0, and writeTraveller writes -1 for null or 1 followed by
        // the long; for example 1 then 42L yields 42, while -1 yields null and no long is read.
        obj.storedTravellerId = ((in.readInt() < 0) ? null : in.readLong());
        obj.discount = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        // lastUsed is read only when the marker is not -1, and then the converter consumes the
        // DateTime's own encoding.
        obj.lastUsed = ((in.readInt() == -1) ? null : readDateTime(in));
        obj.firstName = in.readString();
        obj.discountSecurity = in.readString();
        obj.phoneNumber = in.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(obj, in.readInt() == 1);
        obj.photoUri = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        obj.discountCodeId = in.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(obj, in.readInt() == 1);
        obj.id = in.readInt();
        obj.email = in.readString();
        // Same size-prefixed layout as the other lists; each entry is read with readString, which
        // returns null for a string written as null.
        final int possibleLoyaltyCardsSize = in.readInt();
        final ArrayList<String> possibleLoyaltyCards;
        if(possibleLoyaltyCardsSize < 0) {
            possibleLoyaltyCards = null;
        } else {
            possibleLoyaltyCards = new ArrayList<>();
            for (int possibleLoyaltyCardsIndex = 0; possibleLoyaltyCardsIndex < possibleLoyaltyCardsSize; possibleLoyaltyCardsIndex++) {
                final String possibleLoyaltyCardsVal;
                possibleLoyaltyCardsVal = in.readString();
                possibleLoyaltyCards.add(possibleLoyaltyCardsVal);
            }
        }
        obj.possibleLoyaltyCards = possibleLoyaltyCards;
        return obj;
    }

    /**
     * Reads the nested consumerCategory Parcelable, the loyalty-card flag as 1 or 0, and the
     * size-prefixed allowedDiscounts list, in the order writeConsumerCategory wrote them.
     */
    private ConsumerCategory readConsumerCategory(Parcel in) {
        final ConsumerCategory obj = new ConsumerCategory();
        obj.consumerCategory = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        obj.loyaltyCardAllowed = in.readInt() == 1;
        final int allowedDiscountsSize = in.readInt();
        final ArrayList<String> allowedDiscounts;
        if(allowedDiscountsSize < 0) {
            allowedDiscounts = null;
        } else {
            allowedDiscounts = new ArrayList<>();
            for (int allowedDiscountsIndex = 0; allowedDiscountsIndex < allowedDiscountsSize; allowedDiscountsIndex++) {
                final String allowedDiscountsVal;
                allowedDiscountsVal = in.readString();
                allowedDiscounts.add(allowedDiscountsVal);
            }
        }
        obj.allowedDiscounts = allowedDiscounts;
        return obj;
    }

    /**
     * Delegates to DateTimeParcelConverter.fromParcel, which must consume exactly what toParcel
     * wrote in writeDateTime.
     */
    private DateTime readDateTime(Parcel in) {
        final DateTime obj = readConverter.fromParcel(in);
        return obj;
    }

    /**
     * All fields are strings except segmentKey, which is a Parcelable; the order must match
     * writeTraditionalPlacementParameter.
     */
    private TraditionalPlacementParameter readTraditionalPlacementParameter(Parcel in) {
        final TraditionalPlacementParameter obj = new TraditionalPlacementParameter();
        obj.seat = in.readString();
        obj.carriage = in.readString();
        obj.orientationId = in.readString();
        obj.placement = in.readString();
        obj.segmentKey = in.readParcelable(OptionsState$$Parcelable.class.getClassLoader());
        obj.compartmentPropertyId = in.readString();
        obj.characteristicId = in.readString();
        return obj;
    }

    /**
     * Mirrors readOptionsState field for field, so any change here needs the same change there.
     */
    private void writeOptionsState(OptionsState obj, Parcel dest, int flags) {
        if(obj.travellerOptions == null) {
            dest.writeInt(-1);
        } else {
            // The element count goes before the elements so the reader knows how many
            // marker-plus-item entries follow.
            dest.writeInt(obj.travellerOptions.size());
            for (TravellerOptions val$travellerOptions : obj.travellerOptions) {
                if(val$travellerOptions == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeTravellerOptions(val$travellerOptions, dest, flags);
                }
            }
        }
        dest.writeInt(obj.seatmapAvailable ? 1 : 0);
        if(obj.carriages == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(obj.carriages.size());
            for (DisplayableCarriage val$carriages : obj.carriages) {
                // writeParcelable writes the class name before the contents, which lets
                // readParcelable rebuild each carriage, and a null entry as well.
                dest.writeParcelable(val$carriages, flags);
            }
        }
        dest.writeParcelable(obj.seatmap, flags);
        // placementType is a primitive int, so it is written without a null marker.
        dest.writeInt(obj.placementType);
        dest.writeInt(obj.seatmapEnabled ? 1 : 0);
        dest.writeInt(obj.placementRequired ? 1 : 0);
        dest.writeParcelable(obj.placementPrice, flags);
        dest.writeParcelable(obj.placement, flags);
        if(obj.traditionalPlacementParameter == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTraditionalPlacementParameter(obj.traditionalPlacementParameter, dest, flags);
        }
    }

    private void writeTravellerOptions(TravellerOptions obj, Parcel dest, int flags) {
        if(obj.options == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(obj.options.size());
            for (OptionItem val$options : obj.options) {
                if(val$options == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeOptionItem(val$options, dest, flags);
                }
            }
        }
        if(obj.traveller == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTraveller(obj.traveller, dest, flags);
        }
        dest.writeInt(obj.consumerIndex);
    }

    private void writeOptionItem(OptionItem obj, Parcel dest, int flags) {
        dest.writeInt(obj.isLast ? 1 : 0);
        dest.writeParcelable(obj.pickedVariant, flags);
        dest.writeInt(obj.consumerIndex);
        dest.writeParcelable(obj.option, flags);
    }

    /**
     * Writes Traveller fields in the order readTraveller reads them, and reads the non-public name
     * and flag fields through the package helper getters.
     */
    private void writeTraveller(Traveller obj, Parcel dest, int flags) {
        dest.writeString(obj.loyaltyCardNumber);
        if(obj.consumerCategory == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeConsumerCategory(obj.consumerCategory, dest, flags);
        }
        dest.writeString(obj.lastName);
        dest.writeString(obj.discountInstance);
        dest.writeString(obj.consumerId);
        dest.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(obj), flags);
        // storedTravellerId is a boxed Long, so it needs a presence marker before the primitive
        // long.
        if(obj.storedTravellerId == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeLong(obj.storedTravellerId);
        }
        dest.writeParcelable(obj.discount, flags);
        if(obj.lastUsed == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeDateTime(obj.lastUsed, dest, flags);
        }
        dest.writeString(obj.firstName);
        dest.writeString(obj.discountSecurity);
        dest.writeString(obj.phoneNumber);
        // Both non-public booleans are encoded as 1 or 0 through the helper getters.
        dest.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(obj) ? 1 : 0);
        dest.writeParcelable(obj.photoUri, flags);
        dest.writeString(obj.discountCodeId);
        dest.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(obj) ? 1 : 0);
        dest.writeInt(obj.id);
        dest.writeString(obj.email);
        if(obj.possibleLoyaltyCards == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(obj.possibleLoyaltyCards.size());
            for (String val$possibleLoyaltyCards : obj.possibleLoyaltyCards) {
                dest.writeString(val$possibleLoyaltyCards);
            }
        }
    }

    private void writeConsumerCategory(ConsumerCategory obj, Parcel dest, int flags) {
        dest.writeParcelable(obj.consumerCategory, flags);
        dest.writeInt(obj.loyaltyCardAllowed ? 1 : 0);
        if(obj.allowedDiscounts == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(obj.allowedDiscounts.size());
            for (String val$allowedDiscounts : obj.allowedDiscounts) {
                dest.writeString(val$allowedDiscounts);
            }
        }
    }

    /**
     * The converter writes the DateTime itself and takes no flags.
     */
    private void writeDateTime(DateTime obj, Parcel dest, int flags) {
        writeConverter.toParcel(obj, dest);
    }

    private void writeTraditionalPlacementParameter(TraditionalPlacementParameter obj, Parcel dest, int flags) {
        dest.writeString(obj.seat);
        dest.writeString(obj.carriage);
        dest.writeString(obj.orientationId);
        dest.writeString(obj.placement);
        dest.writeParcelable(obj.segmentKey, flags);
        dest.writeString(obj.compartmentPropertyId);
        dest.writeString(obj.characteristicId);
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OptionsState getParcel() {
        return optionsState;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator$$147 CREATOR = new Creator$$147();

    public static final class Creator$$147 implements Parcelable.Creator<OptionsState$$Parcelable> {
        @Override
        public OptionsState$$Parcelable createFromParcel(Parcel in) {
            return new OptionsState$$Parcelable(in);
        }

        @Override
        public OptionsState$$Parcelable[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new OptionsState$$Parcelable[size];
        }
    }
}
