/*
 * Flattens an options-screen State into an Android Parcel and rebuilds it from one. The State
 * holds an options state, which holds traveller options, option items, travellers, consumer
 * categories, a date and a placement parameter. Each readX method mirrors a writeX method field
 * for field, so both sides must keep the same order and the same markers. An int -1 stands for a
 * null object or list, 1 for a present object and a size for a present list, and booleans travel
 * as 1 or 0. Values that are themselves Parcelable go through writeParcelable and readParcelable
 * with this class's class loader. CREATOR rebuilds a wrapper through the Parcel constructor, and
 * getParcel hands the State back.
 */
package se.sj.android.purchase.options;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.OptionsPlacements;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.PricedVariant;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;
import se.sj.android.purchase.seatmap.DisplayableCarriage;
import se.sj.android.purchase.seatmap.SeatmapState;

/**
 * Implements Parcelable, so Android can write and recreate the wrapper, and the Parceler
 * ParcelWrapper interface, so callers can take the wrapped State back out.
 */
public class OptionsFragment$State$$Parcelable implements android.os.Parcelable, ParcelWrapper<OptionsFragment.State> {
    /**
     * Android finds this public static field by the name CREATOR when it must rebuild a wrapper
     * from a Parcel; renaming it breaks unparcelling.
     */
    public static final Creator$$144 CREATOR = new Creator$$144();

    /**
     * The wrapped value; it may be null, and then the whole parcel content is the single marker
     * -1.
     */
    private OptionsFragment.State state;

    public OptionsFragment$State$$Parcelable(OptionsFragment.State state) {
        this.state = state;
    }

    /**
     * Reads the leading marker that writeToParcel wrote: -1 yields a null state, any other value
     * means the State fields follow. Field initializers such as dateTimeReader run before this
     * body, so readDateTime is ready when readState reaches it.
     */
    public OptionsFragment$State$$Parcelable(Parcel in) {
        this.state = (in.readInt() == -1) ? null : readState(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.state == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeState(this.state, dest, flags);
        }
    }

    /**
     * Reads analytics first and the adapter state marker second, the same order writeState uses;
     * swapping either side shifts every later read.
     */
    private OptionsFragment.State readState(Parcel in) {
        OptionsFragment.State res = new OptionsFragment.State();
        res.analytics = (PurchaseAnalytics) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        res.adapterState = (in.readInt() == -1) ? null : readOptionsState(in);
        return res;
    }

    /**
     * Each list arrives as a count, where a negative count restores null and zero gives an empty
     * list. For example, the ints 2, then 1 followed by a TravellerOptions, then -1 rebuild a
     * two-element list whose second element is null.
     */
    private OptionsState readOptionsState(Parcel in) {
        OptionsState res = new OptionsState();
        int len0;
        if ((len0 = in.readInt()) < 0) {
            res.travellerOptions = null;
        } else {
            res.travellerOptions = new ArrayList<>();
            for (int i0 = 0; i0 < len0; ++i0) {
                res.travellerOptions.add((in.readInt() == -1) ? null : readTravellerOptions(in));
            }
        }
        // Booleans are stored as ints, and only the value 1 reads back as true.
        res.seatmapAvailable = (in.readInt() == 1);
        if ((len0 = in.readInt()) < 0) {
            res.carriages = null;
        } else {
            res.carriages = new ArrayList<>();
            for (int i0 = 0; i0 < len0; ++i0) {
                // Carriages carry no per-element marker of their own; each element is whatever
                // readParcelable returns for the matching writeParcelable call.
                res.carriages.add((DisplayableCarriage) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader())));
            }
        }
        res.seatmap = (SeatmapState) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        // placementType is a plain int with no null marker, written directly by writeOptionsState.
        res.placementType = in.readInt();
        res.seatmapEnabled = (in.readInt() == 1);
        res.placementRequired = (in.readInt() == 1);
        res.placementPrice = (Price) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        res.placement = (OptionsPlacements.Placement) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        // The marker is read before the nested fields; -1 leaves the placement parameter null and
        // nothing more is consumed for it.
        res.traditionalPlacementParameter = (in.readInt() == -1) ? null : readTraditionalPlacementParameter(in);
        return res;
    }

    /**
     * Reads the option item list, then the traveller behind its own marker, then consumerIndex,
     * matching writeTravellerOptions.
     */
    private OptionsState.TravellerOptions readTravellerOptions(Parcel in) {
        OptionsState.TravellerOptions res = new OptionsState.TravellerOptions();
        int len0;
        if ((len0 = in.readInt()) < 0) {
            res.options = null;
        } else {
            res.options = new ArrayList<>();
            for (int i0 = 0; i0 < len0; ++i0) {
                res.options.add((in.readInt() == -1) ? null : readOptionItem(in));
            }
        }
        res.traveller = (in.readInt() == -1) ? null : readTraveller(in);
        res.consumerIndex = in.readInt();
        return res;
    }

    private OptionsState.OptionItem readOptionItem(Parcel in) {
        OptionsState.OptionItem res = new OptionsState.OptionItem();
        res.isLast = (in.readInt() == 1);
        res.pickedVariant = (PricedVariant) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        res.consumerIndex = in.readInt();
        res.option = (OptionsPlacements.ConsumerOptions.Option) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        return res;
    }

    private Traveller readTraveller(Parcel in) {
        // The Traveller is created and partly filled through Traveller$$PackageHelper; the
        // original name and the two flags are set only through its accessors, not by direct
        // assignment.
        Traveller res = Traveller$$PackageHelper.accessTraveller$INIT();
        res.loyaltyCardNumber = in.readString();
        res.consumerCategory = (in.readInt() == -1) ? null : readConsumerCategory(in);
        res.lastName = in.readString();
        res.discountInstance = in.readString();
        res.consumerId = in.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(res,
                (Name) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader())));
        int lt0;
        // storedTravellerId is a nullable Long, so a marker precedes it. Any negative marker gives
        // null, and otherwise one long follows; the writer uses -1 and 1.
        if ((lt0 = in.readInt()) < 0) {
            res.storedTravellerId = null;
        } else {
            res.storedTravellerId = in.readLong();
        }
        res.discount = (UsableDiscount) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        // lastUsed passes through the DateTime converter only after a non-null marker, so the
        // converter never has to handle null itself.
        res.lastUsed = (in.readInt() == -1) ? null : readDateTime(in);
        res.firstName = in.readString();
        res.discountSecurity = in.readString();
        res.phoneNumber = in.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(res, (in.readInt() == 1));
        res.photoUri = (Uri) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        res.discountCodeId = in.readString();
        Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(res, (in.readInt() == 1));
        res.id = in.readInt();
        res.email = in.readString();
        int len0;
        // Loyalty card numbers use the same count-then-elements layout as the other lists, with
        // each element read as a String.
        if ((len0 = in.readInt()) < 0) {
            res.possibleLoyaltyCards = null;
        } else {
            res.possibleLoyaltyCards = new ArrayList<>();
            for (int i0 = 0; i0 < len0; ++i0) {
                res.possibleLoyaltyCards.add(in.readString());
            }
        }
        return res;
    }

    /**
     * Reads the category object, the loyalty-card flag and the allowed discount list in the order
     * writeConsumerCategory wrote them.
     */
    private ConsumerCategory readConsumerCategory(Parcel in) {
        ConsumerCategory res = new ConsumerCategory();
        res.consumerCategory = (BasicObject) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        res.loyaltyCardAllowed = (in.readInt() == 1);
        int len0;
        if ((len0 = in.readInt()) < 0) {
            res.allowedDiscounts = null;
        } else {
            res.allowedDiscounts = new ArrayList<>();
            for (int i0 = 0; i0 < len0; ++i0) {
                res.allowedDiscounts.add(in.readString());
            }
        }
        return res;
    }

    /**
     * Converter used only on the read path; readDateTime sets res to null first but then always
     * takes the converter's result.
     */
    private DateTimeParcelConverter dateTimeReader = new DateTimeParcelConverter();

    private DateTime readDateTime(Parcel in) {
        DateTime res = null;
        res = dateTimeReader.fromParcel(in);
        return res;
    }

    private TraditionalPlacementParameter readTraditionalPlacementParameter(Parcel in) {
        TraditionalPlacementParameter res = new TraditionalPlacementParameter();
        res.seat = in.readString();
        res.carriage = in.readString();
        res.orientationId = in.readString();
        res.placement = in.readString();
        res.segmentKey = (SegmentKey) in.readParcelable((OptionsFragment$State$$Parcelable.class.getClassLoader()));
        res.compartmentPropertyId = in.readString();
        res.characteristicId = in.readString();
        return res;
    }

    /**
     * Writes analytics, then 1 and the options state, or -1 alone when adapterState is null.
     */
    private void writeState(OptionsFragment.State state, Parcel dest, int flags) {
        dest.writeParcelable(state.analytics, flags);
        if (state.adapterState == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeOptionsState(state.adapterState, dest, flags);
        }
    }

    /**
     * Writes fields in exactly the order readOptionsState consumes them. For a list it writes -1
     * for null, otherwise its size, followed by each element with its own 1/-1 marker where
     * elements can be null.
     */
    private void writeOptionsState(OptionsState state, Parcel dest, int flags) {
        if (state.travellerOptions == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(state.travellerOptions.size());
            for (OptionsState.TravellerOptions i0 : state.travellerOptions) {
                if (i0 == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeTravellerOptions(i0, dest, flags);
                }
            }
        }
        dest.writeInt((state.seatmapAvailable) ? 1 : 0);
        if (state.carriages == null) {
            dest.writeInt(-1);
        } else {
            // The size goes first so the reader knows how many readParcelable calls to make.
            dest.writeInt(state.carriages.size());
            for (DisplayableCarriage i0 : state.carriages) {
                dest.writeParcelable(i0, flags);
            }
        }
        dest.writeParcelable(state.seatmap, flags);
        // placementType, the two booleans and the price follow the seatmap in fixed order; they
        // are plain values without markers.
        dest.writeInt(state.placementType);
        dest.writeInt((state.seatmapEnabled) ? 1 : 0);
        dest.writeInt((state.placementRequired) ? 1 : 0);
        dest.writeParcelable(state.placementPrice, flags);
        dest.writeParcelable(state.placement, flags);
        if (state.traditionalPlacementParameter == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTraditionalPlacementParameter(state.traditionalPlacementParameter, dest, flags);
        }
    }

    /**
     * Writes options, traveller marker and consumerIndex in the order readTravellerOptions reads
     * them back.
     */
    private void writeTravellerOptions(OptionsState.TravellerOptions travellerOptions, Parcel dest, int flags) {
        if (travellerOptions.options == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(travellerOptions.options.size());
            for (OptionsState.OptionItem i1 : travellerOptions.options) {
                if (i1 == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeOptionItem(i1, dest, flags);
                }
            }
        }
        if (travellerOptions.traveller == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTraveller(travellerOptions.traveller, dest, flags);
        }
        dest.writeInt(travellerOptions.consumerIndex);
    }

    /**
     * Writes the last-item flag, picked variant, consumerIndex and option in the order
     * readOptionItem expects.
     */
    private void writeOptionItem(OptionsState.OptionItem optionItem, Parcel dest, int flags) {
        dest.writeInt((optionItem.isLast) ? 1 : 0);
        dest.writeParcelable(optionItem.pickedVariant, flags);
        dest.writeInt(optionItem.consumerIndex);
        dest.writeParcelable(optionItem.option, flags);
    }

    /**
     * Field order here is the wire layout for a Traveller, and readTraveller follows it one step
     * at a time. Adding or moving a field means changing both methods the same way.
     */
    private void writeTraveller(Traveller traveller, Parcel dest, int flags) {
        dest.writeString(traveller.loyaltyCardNumber);
        if (traveller.consumerCategory == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeConsumerCategory(traveller.consumerCategory, dest, flags);
        }
        dest.writeString(traveller.lastName);
        dest.writeString(traveller.discountInstance);
        dest.writeString(traveller.consumerId);
        // The original name is fetched through the package helper, matching the helper setter used
        // on the read side.
        dest.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), flags);
        // Null check keeps the unboxing in writeLong from running on a null Long.
        if (traveller.storedTravellerId == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeLong(traveller.storedTravellerId);
        }
        dest.writeParcelable(traveller.discount, flags);
        if (traveller.lastUsed == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeDateTime(traveller.lastUsed, dest, flags);
        }
        dest.writeString(traveller.firstName);
        dest.writeString(traveller.discountSecurity);
        dest.writeString(traveller.phoneNumber);
        // Both helper-accessed flags become 1 or 0, mirrored by the ==1 checks in readTraveller.
        dest.writeInt((Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller)) ? 1 : 0);
        dest.writeParcelable(traveller.photoUri, flags);
        dest.writeString(traveller.discountCodeId);
        dest.writeInt((Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller)) ? 1 : 0);
        dest.writeInt(traveller.id);
        dest.writeString(traveller.email);
        if (traveller.possibleLoyaltyCards == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(traveller.possibleLoyaltyCards.size());
            for (String i0 : traveller.possibleLoyaltyCards) {
                dest.writeString(i0);
            }
        }
    }

    /**
     * Writes the category object, the loyalty flag and the allowed discount list as size plus
     * strings, or -1 when it is null.
     */
    private void writeConsumerCategory(ConsumerCategory consumerCategory, Parcel dest, int flags) {
        dest.writeParcelable(consumerCategory.consumerCategory, flags);
        dest.writeInt((consumerCategory.loyaltyCardAllowed) ? 1 : 0);
        if (consumerCategory.allowedDiscounts == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(consumerCategory.allowedDiscounts.size());
            for (String i0 : consumerCategory.allowedDiscounts) {
                dest.writeString(i0);
            }
        }
    }

    /**
     * Separate converter instance for the write path; writeDateTime is only reached after
     * writeTraveller has checked lastUsed for null.
     */
    private DateTimeParcelConverter dateTimeWriter = new DateTimeParcelConverter();

    private void writeDateTime(DateTime input, Parcel output, int flags) {
        dateTimeWriter.toParcel(input, output);
    }

    /**
     * Writes the six string fields and the segment key in the exact order
     * readTraditionalPlacementParameter reads them.
     */
    private void writeTraditionalPlacementParameter(TraditionalPlacementParameter traditionalPlacementParameter, Parcel dest, int flags) {
        dest.writeString(traditionalPlacementParameter.seat);
        dest.writeString(traditionalPlacementParameter.carriage);
        dest.writeString(traditionalPlacementParameter.orientationId);
        dest.writeString(traditionalPlacementParameter.placement);
        dest.writeParcelable(traditionalPlacementParameter.segmentKey, flags);
        dest.writeString(traditionalPlacementParameter.compartmentPropertyId);
        dest.writeString(traditionalPlacementParameter.characteristicId);
    }

    /**
     * Returns 0 because no contents of this parcel are flagged as special, such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OptionsFragment.State getParcel() {
        return state;
    }

    /**
     * Creates wrappers for Android: createFromParcel goes through the Parcel constructor, and
     * newArray returns an array of the given size.
     */
    public static final class Creator$$144 implements Parcelable.Creator<OptionsFragment$State$$Parcelable> {
        @Override
        public OptionsFragment$State$$Parcelable createFromParcel(Parcel in) {
            return new OptionsFragment$State$$Parcelable(in);
        }

        @Override
        public OptionsFragment$State$$Parcelable[] newArray(int size) {
            return new OptionsFragment$State$$Parcelable[size];
        }
    }
}
