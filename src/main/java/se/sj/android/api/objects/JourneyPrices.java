/*
 * Models the prices returned for one journey as a tree that Gson fills from JSON through the
 * SerializedName keys and that Android parcels carry between components. JourneyPrices holds one
 * SalesCategoryPrice, which splits into a SeatPrice with comfort and standard ClassPrice entries
 * and a Compartments object with journey parts. Each ClassPrice has three PriceInformation fields
 * keyed FIX, FLEX and FULL, any of them null, each wrapping a JourneyPrice with totals, itinerary
 * descriptions and per-consumer prices. The query methods walk this tree from the top down and
 * treat a PriceInformation as priced only when its JourneyPrice is present and not sold out. Each
 * Parcelable type writes its fields in one fixed order, and its Parcel constructor reads them back
 * in that same order.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;

import se.sj.android.annotations.JsonExclude;
import se.sj.android.api.converters.ComplexDateTimeAdapter;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.SerializationUtils;

@SuppressWarnings( { "MissingSerializableValueInspection", "ReturnOfSerializationUnfriendlyEntity" })
public class JourneyPrices extends AbsObject implements Parcelable {

    // Values compared against SalesCategory.transport by isBed and isSeat, using exact
    // String.equals matches.
    public static final String TRANSPORT_BED = "BED";
    public static final String TRANSPORT_SEAT = "SEAT";

    // Values of SalesCategory.flexibility; matchFlexibility maps each one to the ClassPrice field
    // that carries the same JSON key.
    public static final String FLEXIBILITY_FLEX = "FLEX";
    public static final String FLEXIBILITY_FIX = "FIX";
    public static final String FLEXIBILITY_FULL = "FULL";

    // The only class value tested, by SalesCategory.isComfortClass; any other classType counts as
    // not comfort.
    public static final String CLASS_TYPE_COMFORT = "COMFORT";

    // Compartment type strings that a Compartment.compartmentType may be matched against;
    // JourneyPart.getCompartment uses String.equals, so matching is exact and case-sensitive.
    public static final String COMPARTMENT_TYPE_SHARED_COUCHETTES_CHEAP = "shared_couchettes_cheap";
    public static final String COMPARTMENT_TYPE_SOLO_COUCHETTES_CHEAP = "solo_couchettes_cheap";
    public static final String COMPARTMENT_TYPE_SINGLE_BED_SOLO_COMPARTMENT = "single_bed_solo_compartment";
    public static final String COMPARTMENT_TYPE_3_BED_SOLO_COUCHETTES = "3_bed_solo_couchettes";

    public static final String COMPARTMENT_TYPE_COUCHETTES = "couchettes";
    public static final String COMPARTMENT_TYPE_SHARED_COUCHETTES = "shared_couchettes";
    public static final String COMPARTMENT_TYPE_SOLO_COUCHETTES = "solo_couchettes";
    public static final String COMPARTMENT_TYPE_SOLO_COUCHETTES_2 = "solo_couchettes_2";
    public static final String COMPARTMENT_TYPE_SOLO_COUCHETTES_3 = "solo_couchettes_3";
    public static final String COMPARTMENT_TYPE_SOLO_COUCHETTES_WITH_ANIMAL = "solo_couchettes_with_animal";

    public static final String COMPARTMENT_TYPE_FIRST_CLASS_SHARED_SLEEPING_COMPARTMENT = "first_class_shared_sleeping_compartment";
    public static final String COMPARTMENT_TYPE_SHARED_SLEEPING_COMPARTMENT = "shared_sleeping_compartment";

    // Twelve minutes; the no-argument constructor adds it to the current time, so a freshly built
    // object expires twelve minutes after it was created.
    static final Duration PRICE_VALIDITY_DURATION = Duration.standardMinutes(12);

    // Set from the clock in the no-argument constructor; in a parcel it travels as a
    // java.time.Instant and is rebuilt from epoch milliseconds, possibly as null.
    @JsonExclude
    public final Instant expiration;
    // Root of the price tree; getCheapest and getMatchingPriceInformation dereference it without a
    // null check.
    @SerializedName("salesCategoryPrice")
    public final SalesCategoryPrice transport;

    // Takes the cheapest seat price across comfort and standard and, when a cheapest compartment
    // is reported, lets Price.getCheapest choose between the two; with no cheapestCompartment the
    // seat result is returned unchanged.
    @NonNull
    public Price getCheapest() {
        Price seat = transport.seat.getCheapest();
        if (transport.compartment.cheapestCompartment != null) {
            return Price.getCheapest(seat, transport.compartment.cheapestCompartment.price);
        }
        return seat;
    }

    /**
     * Invariant: If the returned priceInfo != null, then priceInfo.hasPrice() will be true
     *
     * @param priceInformation with salesCategory
     * @return priceInformation with price or null
     */
    @Nullable
    public PriceInformation getMatchingPriceInformation(@NonNull PriceInformation priceInformation) {
        // The requested class is searched first and the other class second, both at the requested
        // flexibility. The fallback happens only when the first slot is null: if comfort.flex
        // exists but is sold out, a comfort FLEX request keeps that sold-out entry, never looks at
        // standard, and the hasPrice check below then returns null.
        PriceInformation priceInfo;
        if (priceInformation.isComfortClass()) {
            priceInfo = matchFlexibility(transport.seat.comfort, priceInformation);
            if (priceInfo == null) {
                priceInfo = matchFlexibility(transport.seat.standard, priceInformation);
            }
        } else {
            priceInfo = matchFlexibility(transport.seat.standard, priceInformation);
            if (priceInfo == null) {
                priceInfo = matchFlexibility(transport.seat.comfort, priceInformation);
            }
        }
        // Drops both a missing slot and a present slot without a usable price, which is what
        // upholds the invariant stated in the Javadoc.
        if (priceInfo == null) {
            return null;
        } else if (!priceInfo.hasPrice()) {
            return null;
        } else {
            return priceInfo;
        }
    }

    // Picks the ClassPrice slot whose JSON key equals the requested flexibility string; an unknown
    // value falls through to null. A null flexibility throws NullPointerException, because
    // switching on a null String does.
    @Nullable
    private PriceInformation matchFlexibility(@NonNull ClassPrice classPrice,
            @NonNull PriceInformation priceInformation) {
        switch (priceInformation.salesCategory.flexibility) {
            case FLEXIBILITY_FIX:
                return classPrice.fix;
            case FLEXIBILITY_FLEX:
                return classPrice.flex;
            case FLEXIBILITY_FULL:
                return classPrice.full;
        }
        return null;
    }

    // One leg of a compartment offer: its bookable compartments, a token string for the cheapest
    // available price, and the route that leg covers.
    public static class JourneyPart implements Parcelable {

        public final List<Compartment> compartments;
        public final String cheapestAvailablePriceToken;
        public final CompartmentRoute compartmentRoute;

        /**
         * Reads fields in the order writeToParcel writes them; changing one side without the other
         * shifts every later read.
         */
        protected JourneyPart(Parcel in) {
            compartments = in.createTypedArrayList(Compartment.CREATOR);
            cheapestAvailablePriceToken = in.readString();
            compartmentRoute = in.readParcelable(CompartmentRoute.class.getClassLoader());
        }

        /**
         * Linear scan that returns the first compartment whose type is exactly equal. When nothing
         * matches it throws instead of returning null, so callers must pass a type known to be
         * present; a compartment with a null type throws NullPointerException at equals.
         */
        public Compartment getCompartment(String compartmentType) {
            for (Compartment compartment : compartments) {
                if (compartment.compartmentType.equals(compartmentType)) {
                    return compartment;
                }
            }
            throw new IllegalArgumentException("Compartment type not found: " + compartmentType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(compartments);
            dest.writeString(cheapestAvailablePriceToken);
            dest.writeParcelable(compartmentRoute, flags);
        }

        public static final Creator<JourneyPart> CREATOR = new Creator<JourneyPart>() {
            @Override
            public JourneyPart createFromParcel(Parcel in) {
                return new JourneyPart(in);
            }

            @Override
            public JourneyPart[] newArray(int size) {
                return new JourneyPart[size];
            }
        };
    }

    // Prices for one travel class, one PriceInformation per flexibility, any of which may be null.
    // Most queries here OR the same test over the three slots and null-check each slot first.
    public static class ClassPrice implements Parcelable {

        @SerializedName("FIX")
        public final PriceInformation fix;
        @SerializedName("FLEX")
        public final PriceInformation flex;
        @SerializedName("FULL")
        public final PriceInformation full;

        /**
         * True only when at least one slot has a JourneyPrice and every slot either lacks one or
         * is sold out. Example: fix sold out, flex null and full without a JourneyPrice gives
         * true; all three null gives false because priceExists fails.
         */
        public boolean isSoldOut() {
            return priceExists()
                    && (fix == null || !fix.priceExists() || fix.isSoldOut())
                    && (flex == null || !flex.priceExists() || flex.isSoldOut())
                    && (full == null || !full.priceExists() || full.isSoldOut());
        }

        /**
         * Counts slots that have a JourneyPrice even when sold out; hasPrices is the variant that
         * also excludes sold-out slots.
         */
        public boolean priceExists() {
            return (fix != null && fix.priceExists())
                    || (flex != null && flex.priceExists())
                    || (full != null && full.priceExists());
        }

        /**
         * Counted only on slots with a usable price, because isPointPrice checks hasPrice first.
         */
        public boolean hasPointPrices() {
            return (fix != null && fix.isPointPrice())
                    || (flex != null && flex.isPointPrice())
                    || (full != null && full.isPointPrice());
        }

        /**
         * A slot counts as discounted when it is affected by a company contract or a promotion;
         * both of those need a usable price, so sold-out slots never count.
         */
        public boolean hasDiscountedPrices() {
            return (fix != null && fix.isDiscounted())
                    || (flex != null && flex.isDiscounted())
                    || (full != null && full.isDiscounted());
        }

        public boolean isAffectedByPromotion() {
            return (fix != null && fix.isAffectedByPromotion())
                    || (flex != null && flex.isAffectedByPromotion())
                    || (full != null && full.isAffectedByPromotion());
        }

        public boolean isAffectedByCompanyContract() {
            return (fix != null && fix.isAffectedByCompanyContract())
                    || (flex != null && flex.isAffectedByCompanyContract())
                    || (full != null && full.isAffectedByCompanyContract());
        }

        /**
         * Arguments go full, flex, fix; PriceInformation.getCheapest keeps the earlier candidate
         * unless a later one is reported cheaper, so this order settles ties whenever
         * isCheaperThan is false for equal prices. Returns null when no slot has a usable price.
         */
        public PriceInformation getCheapestPriceInformation() {
            return PriceInformation.getCheapest(full, flex, fix);
        }

        /**
         * Null when no slot is priced; otherwise the total price of the slot chosen by
         * getCheapestPriceInformation.
         */
        public Price getCheapestPrice() {
            @Nullable
            PriceInformation cheapestPriceInfo = getCheapestPriceInformation();
            return cheapestPriceInfo == null ? null : cheapestPriceInfo.getPrice();
        }

        /**
         * Unlike priceExists, this needs a slot that is both present and not sold out.
         */
        public boolean hasPrices() {
            return (fix != null && fix.hasPrice()) || (flex != null && flex.hasPrice())
                    || (full != null && full.hasPrice());
        }

        /**
         * Ignores full, so a class priced only at FULL flexibility gives false.
         */
        public boolean hasNonFullFlexibility() {
            return (fix != null && fix.hasPrice()) || (flex != null && flex.hasPrice());
        }

        /**
         * Sold-out slots can still count here, since isLastMinute only needs a JourneyPrice.
         */
        public boolean hasLastMinutePrice() {
            return (fix != null && fix.isLastMinute())
                    || (flex != null && flex.isLastMinute())
                    || (full != null && full.isLastMinute());
        }

        /**
         * A slot counts when its JourneyPrice has a positive loyalty campaign earning; sold-out
         * status is not checked.
         */
        public boolean hasLoyaltyCampaignEarning() {
            return (fix != null && fix.hasLoyaltyCampaignEarning())
                    || (flex != null && flex.hasLoyaltyCampaignEarning())
                    || (full != null && full.hasLoyaltyCampaignEarning());
        }

        /**
         * Reads fix, flex, full in the order writeToParcel writes them.
         */
        protected ClassPrice(Parcel in) {
            fix = in.readParcelable(PriceInformation.class.getClassLoader());
            flex = in.readParcelable(PriceInformation.class.getClassLoader());
            full = in.readParcelable(PriceInformation.class.getClassLoader());
        }

        /**
         * Checks fix, flex, then full and returns the first slot whose token equals the argument.
         * TextUtils.equals treats two nulls as equal, so a null argument matches the first present
         * slot whose priceToken is null.
         */
        public PriceInformation getPriceInformationByToken(String token) {
            if (fix != null && TextUtils.equals(fix.priceToken, token)) {
                return fix;
            } else if (flex != null && TextUtils.equals(flex.priceToken, token)) {
                return flex;
            } else if (full != null && TextUtils.equals(full.priceToken, token)) {
                return full;
            } else {
                return null;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fix, flags);
            dest.writeParcelable(flex, flags);
            dest.writeParcelable(full, flags);
        }

        public static final Creator<ClassPrice> CREATOR = new Creator<ClassPrice>() {
            @Override
            public ClassPrice createFromParcel(Parcel in) {
                return new ClassPrice(in);
            }

            @Override
            public ClassPrice[] newArray(int size) {
                return new ClassPrice[size];
            }
        };

        // Only the first existing price information is considered; it counts if its price is free
        private static PriceInformation getFastTrackPriceInformation(PriceInformation... priceInfos) {
            // Example: with full null, flex holding a JourneyPrice whose total is not free, and
            // fix free, the loop skips full, stops at flex and returns null, so the free fix slot
            // is never reached. A sold-out first slot also gives null, because its getPrice is
            // null.
            for (@Nullable PriceInformation priceInfo : priceInfos) {
                if (priceInfo == null || !priceInfo.priceExists()) {
                    continue;
                }
                final Price price = priceInfo.getPrice();
                if (price != null && price.isFree()) {
                    return priceInfo;
                }
                return null;
            }
            return null;

        }

        /**
         * Search order is full, flex, fix, so the most flexible slot that has a JourneyPrice
         * decides the result.
         */
        public PriceInformation getFastTrackPriceInformation() {
            return getFastTrackPriceInformation(full, flex, fix);
        }

        /**
         * Null unless that deciding slot is free; otherwise its free price.
         */
        public Price getFastTrackPrice() {
            final PriceInformation fastTrackPriceInfo = getFastTrackPriceInformation();
            return fastTrackPriceInfo != null ? fastTrackPriceInfo.getPrice() : null;
        }
    }

    // One compartment type on a journey part, with its prices per flexibility held in a ClassPrice
    // field named flexibility; the price queries here delegate to that ClassPrice.
    public static class Compartment implements Parcelable {

        public final String compartmentType;
        public final ClassPrice flexibility;

        public PriceInformation getCheapestPriceInformation() {
            return flexibility.getCheapestPriceInformation();
        }

        /**
         * Token of the cheapest priced slot, or null when no slot has a usable price.
         */
        public String getCheapestPriceToken() {
            PriceInformation cheapestPriceInfo = getCheapestPriceInformation();
            return cheapestPriceInfo == null ? null : cheapestPriceInfo.priceToken;
        }

        /**
         * The null guard means a null token never matches a slot whose own token is null, unlike
         * hasPriceToken.
         */
        public PriceInformation getPriceInformation(String priceToken) {
            return priceToken == null ? null : flexibility.getPriceInformationByToken(priceToken);
        }

        /**
         * Tries fix, flex, then full and returns the first price group name found; when no slot
         * yields one it throws IllegalArgumentException, so it never returns null.
         */
        public CharSequence getName() {
            final CharSequence name = getName(flexibility.fix);

            if (name != null) {
                return name;
            }

            final CharSequence name1 = getName(flexibility.flex);
            if (name1 != null) {
                return name1;
            } else {
                final CharSequence name2 = getName(flexibility.full);
                if (name2 != null) {
                    return name2;
                }
            }

            throw new IllegalArgumentException("No name found");
        }

        /**
         * Returns the name of the first itinerary price group whose id is a prefix of the slot's
         * compartment property key; for example, key "ABC-1" matches a group with id "ABC". Once
         * the slot is non-null, its JourneyPrice and placement properties are dereferenced, so
         * both must be present.
         */
        private String getName(@Nullable PriceInformation priceInfo) {
            if (priceInfo != null) {
                final JourneyPrice journeyPrice = priceInfo.journeyPrice;
                final String compartmentPropertyKey = priceInfo.compartmentPlacementProperties
                        .compartmentPropertyKey;

                for (ItineraryDescription itineraryDescription : journeyPrice.itineraryDescriptions) {
                    if (compartmentPropertyKey.startsWith(itineraryDescription.priceGroup.getId())) {
                        return itineraryDescription.priceGroup.getName();
                    }
                }
            }
            return null;
        }

        /**
         * Same slot order as getPriceInformationByToken but reports only presence; a null argument
         * matches any present slot whose token is null.
         */
        public boolean hasPriceToken(String priceToken) {
            return (flexibility.fix != null && TextUtils.equals(flexibility.fix.priceToken, priceToken))
                    || (flexibility.flex != null && TextUtils.equals(
                    flexibility.flex.priceToken, priceToken))
                    || (flexibility.full != null && TextUtils.equals(
                    flexibility.full.priceToken, priceToken));
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads compartmentType and then the ClassPrice, in the order writeToParcel writes them.
         */
        protected Compartment(Parcel in) {
            compartmentType = in.readString();
            flexibility = in.readParcelable(ClassPrice.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(compartmentType);
            dest.writeParcelable(flexibility, 0);
        }

        public static final Creator<Compartment> CREATOR = new Creator<Compartment>() {
            @Override
            public Compartment createFromParcel(Parcel in) {
                return new Compartment(in);
            }

            @Override
            public Compartment[] newArray(int size) {
                return new Compartment[size];
            }
        };
    }

    // Compartment side of a sales category: a summary of the cheapest compartment, the journey
    // parts, and a compartment property token string.
    public static class Compartments implements Parcelable {

        public final Cheapest cheapestCompartment; // This field exists if min(Compartment) exists otherwise it's null
        public final List<JourneyPart> journeyParts;
        public final String compartmentPropertyToken;

        /**
         * Summary of the lowest compartment price; JourneyPrices.getCheapest and
         * SalesCategoryPrice.hasPrices read it.
         */
        public static class Cheapest implements Parcelable {

            public final Price price;
            public final boolean hasPromotions;

            protected Cheapest(Parcel in) {
                price = in.readParcelable(Price.class.getClassLoader());
                // The boolean travels as one byte, 1 for true and 0 for false, matching
                // writeToParcel.
                hasPromotions = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(price, 0);
                dest.writeByte(hasPromotions ? (byte) 1 : (byte) 0);
            }

            public static final Creator<Cheapest> CREATOR = new Creator<Cheapest>() {
                @Override
                public Cheapest createFromParcel(Parcel in) {
                    return new Cheapest(in);
                }

                @Override
                public Cheapest[] newArray(int size) {
                    return new Cheapest[size];
                }
            };
        }

        /**
         * Reads the summary, the journey parts list and the token, in the order writeToParcel
         * writes them.
         */
        protected Compartments(Parcel in) {
            cheapestCompartment = in.readParcelable(Cheapest.class.getClassLoader());
            journeyParts = in.createTypedArrayList(JourneyPart.CREATOR);
            compartmentPropertyToken = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(cheapestCompartment, flags);
            dest.writeTypedList(journeyParts);
            dest.writeString(compartmentPropertyToken);
        }

        public static final Creator<Compartments> CREATOR = new Creator<Compartments>() {
            @Override
            public Compartments createFromParcel(Parcel in) {
                return new Compartments(in);
            }

            @Override
            public Compartments[] newArray(int size) {
                return new Compartments[size];
            }
        };
    }

    // Seat prices split into comfort and standard ClassPrice entries; every method here
    // dereferences both, so both must be non-null.
    public static class SeatPrice implements Parcelable {

        @SerializedName("COMFORT")
        public final ClassPrice comfort;
        @SerializedName("STANDARD")
        public final ClassPrice standard;

        /**
         * Any slot of either class that is present and not sold out makes this true.
         */
        public boolean hasPrices() {
            return comfort.hasPrices() || standard.hasPrices();
        }

        public boolean isAffectedByPromotion() {
            return comfort.isAffectedByPromotion() || standard.isAffectedByPromotion();
        }

        public boolean isAffectedByCompanyContract() {
            return comfort.isAffectedByCompanyContract() || standard.isAffectedByCompanyContract();
        }

        public boolean hasPointPrices() {
            return comfort.hasPointPrices() || standard.hasPointPrices();
        }

        /**
         * The cheapest priced slot of each class, either of which may be null, combined by
         * Price.getCheapest.
         */
        public Price getCheapest() {
            final Price comfort = this.comfort.getCheapestPrice();
            final Price standard = this.standard.getCheapestPrice();
            return Price.getCheapest(comfort, standard);
        }

        /**
         * Only fix and flex count, in either class; FULL-only pricing gives false.
         */
        public boolean hasNonFullFlexibility() {
            return comfort.hasNonFullFlexibility() || standard.hasNonFullFlexibility();
        }

        protected SeatPrice(Parcel in) {
            comfort = in.readParcelable(ClassPrice.class.getClassLoader());
            standard = in.readParcelable(ClassPrice.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(comfort, flags);
            dest.writeParcelable(standard, flags);
        }

        public static final Creator<SeatPrice> CREATOR = new Creator<SeatPrice>() {
            @Override
            public SeatPrice createFromParcel(Parcel in) {
                return new SeatPrice(in);
            }

            @Override
            public SeatPrice[] newArray(int size) {
                return new SeatPrice[size];
            }
        };

        /**
         * Standard is checked before comfort; the OR gives the same result in either order.
         */
        public boolean includesLastMinutePrice() {
            return standard.hasLastMinutePrice() || comfort.hasLastMinutePrice();
        }

        public boolean hasLoyaltyCampaignEarning() {
            return standard.hasLoyaltyCampaignEarning()
                    || comfort.hasLoyaltyCampaignEarning();
        }
    }


    // Top-level split of a journey's prices into seat and compartment offers.
    public static class SalesCategoryPrice implements Parcelable {

        @SerializedName("SEAT")
        public final SeatPrice seat;
        @SerializedName("COMPARTMENT")
        public final Compartments compartment;

        /**
         * Compartments count as priced by the mere presence of the cheapest summary, while seats
         * need a slot that has a price and is not sold out.
         */
        public boolean hasPrices() {
            return seat.hasPrices() || (compartment.cheapestCompartment != null);
        }

        protected SalesCategoryPrice(Parcel in) {
            seat = in.readParcelable(SeatPrice.class.getClassLoader());
            compartment = in.readParcelable(Compartments.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(seat, flags);
            dest.writeParcelable(compartment, flags);
        }

        public static final Creator<SalesCategoryPrice> CREATOR = new Creator<SalesCategoryPrice>() {
            @Override
            public SalesCategoryPrice createFromParcel(Parcel in) {
                return new SalesCategoryPrice(in);
            }

            @Override
            public SalesCategoryPrice[] newArray(int size) {
                return new SalesCategoryPrice[size];
            }
        };
    }

    // One priceable offer: its token, its sales category, its price description and its
    // compartment placement. Its price is usable only when journeyPrice is present and not sold
    // out, and the boolean queries below build on that.
    public static class PriceInformation implements Parcelable {

        /**
         * Placement data for a compartment. The fields are mutable and equals and hashCode both
         * use them, so changing one while the object sits in a hashed collection leaves it
         * unreachable by lookup.
         */
        public static class CompartmentPlacementProperties implements Parcelable {

            @SerializedName("serviceGroupKey")
            public SegmentKey segmentKey;
            public String compartmentPropertyKey;

            protected CompartmentPlacementProperties(Parcel in) {
                segmentKey = in.readParcelable(SegmentKey.class.getClassLoader());
                compartmentPropertyKey = in.readString();
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                CompartmentPlacementProperties that = (CompartmentPlacementProperties) o;

                // CompareUtils.equals handles the nullable fields; both the segment key and the
                // property key must match.
                if (!CompareUtils.equals(segmentKey, that.segmentKey)) {
                    return false;
                }
                return CompareUtils.equals(compartmentPropertyKey, that.compartmentPropertyKey);

            }

            @Override
            public int hashCode() {
                // Null fields hash as 0 and are combined with factor 31 in the same field order
                // that equals checks.
                int result = segmentKey != null ? segmentKey.hashCode() : 0;
                result = 31 * result + (compartmentPropertyKey != null ? compartmentPropertyKey
                        .hashCode() : 0);
                return result;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(segmentKey, flags);
                dest.writeString(compartmentPropertyKey);
            }

            public static final Creator<CompartmentPlacementProperties> CREATOR = new Creator<
                    CompartmentPlacementProperties>() {
                @Override
                public CompartmentPlacementProperties createFromParcel(Parcel in) {
                    return new CompartmentPlacementProperties(in);
                }

                @Override
                public CompartmentPlacementProperties[] newArray(int size) {
                    return new CompartmentPlacementProperties[size];
                }
            };
        }

        public final String priceToken;
        public final SalesCategory salesCategory;
        @SerializedName("journeyPriceDescription")
        public final JourneyPrice journeyPrice;
        public final CompartmentPlacementProperties compartmentPlacementProperties;

        /**
         * Derived entirely from getPrice, so it is false for both a missing and a sold-out
         * JourneyPrice.
         */
        public boolean hasPrice() {
            return getPrice() != null;
        }

        /**
         * Example: a JourneyPrice with soldOut true gives null even though totalPrice is set; a
         * missing JourneyPrice also gives null.
         */
        public Price getPrice() {
            return priceExists() && !isSoldOut() ? journeyPrice.totalPrice : null;
        }

        /**
         * Without a JourneyPrice the offer reports not sold out, so isSoldOut and priceExists must
         * be read together.
         */
        public boolean isSoldOut() {
            return journeyPrice != null && journeyPrice.soldOut;
        }

        public boolean priceExists() {
            return journeyPrice != null;
        }

        public boolean isDiscounted() {
            return isAffectedByCompanyContract() || isAffectedByPromotion();
        }

        /**
         * True when the JourneyPrice flag is set or any itinerary description reports last minute;
         * a null JourneyPrice gives false. Sold-out status is not considered.
         */
        public boolean isLastMinute() {
            if (journeyPrice != null) {
                if (journeyPrice.includesLastMinutePrice) {
                    return true;
                }
                for (ItineraryDescription itineraryDescription : journeyPrice.itineraryDescriptions) {
                    if (itineraryDescription.isLastMinute()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Unlike hasLoyaltyCampaignEarning this has no null guard; call it only when priceExists
         * is true.
         */
        public int getLoyaltyCampaignEarning() {
            return journeyPrice.loyaltyCampaignEarning;
        }

        public boolean hasLoyaltyCampaignEarning() {
            // Zero or a negative value counts as no earning.
            return journeyPrice != null && journeyPrice.loyaltyCampaignEarning > 0;
        }

        /**
         * Delegates to the sales category, which must be non-null.
         */
        public boolean isComfortClass() {
            return salesCategory.isComfortClass();
        }

        public boolean isSeat() {
            return salesCategory.isSeat();
        }

        /**
         * hasPrice is evaluated first, so journeyPrice is known to be non-null and not sold out
         * before its promotions list is read.
         */
        public boolean isAffectedByPromotion() {
            return hasPrice() && !CollectionUtils.isEmpty(journeyPrice.promotions);
        }

        /**
         * Requires a usable price as well as the contractual flag, so a sold-out contract price
         * gives false.
         */
        public boolean isAffectedByCompanyContract() {
            return hasPrice() && journeyPrice.includesContractualPrice;
        }

        /**
         * A points price needs both a usable price and a totalPrice that Price reports as points.
         */
        public boolean isPointPrice() {
            return hasPrice() && journeyPrice.totalPrice.isPointsPrice();
        }

        /**
         * Skips null candidates and those without a usable price, then keeps a running minimum.
         * Example: (null, sold-out A, B at 300, C at 200) skips the first two, takes B, then
         * replaces it with C when C is reported cheaper, and returns C. No priced candidate, or an
         * empty array, returns null.
         */
        public static PriceInformation getCheapest(PriceInformation... priceInfos) {
            PriceInformation cheapestSoFar = null;
            Price cheapestPriceSoFar = null;

            for (PriceInformation candidate : priceInfos) {
                if (candidate == null) {
                    continue;
                }

                Price candidatePrice = candidate.getPrice();
                if (candidatePrice == null) {
                    continue;
                }

                // The null check lets the first priced candidate seed the minimum; later ones
                // replace it only when isCheaperThan reports true.
                if (cheapestPriceSoFar == null
                        || candidatePrice.isCheaperThan(cheapestPriceSoFar)) {
                    cheapestSoFar = candidate;
                    cheapestPriceSoFar = candidatePrice;
                }
            }

            return cheapestSoFar;
        }

        /**
         * Reads token, sales category, JourneyPrice and placement in the order writeToParcel
         * writes them.
         */
        protected PriceInformation(Parcel in) {
            priceToken = in.readString();
            salesCategory = in.readParcelable(SalesCategory.class.getClassLoader());
            journeyPrice = in.readParcelable(JourneyPrice.class.getClassLoader());
            compartmentPlacementProperties = in.readParcelable(CompartmentPlacementProperties
                    .class.getClassLoader());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            PriceInformation that = (PriceInformation) o;

            // Field-by-field comparison with null-safe CompareUtils, in the same field order that
            // hashCode uses.
            if (!CompareUtils.equals(priceToken, that.priceToken)) {
                return false;
            }
            if (!CompareUtils.equals(salesCategory, that.salesCategory)) {
                return false;
            }
            if (!CompareUtils.equals(journeyPrice, that.journeyPrice)) {
                return false;
            }
            return CompareUtils.equals(compartmentPlacementProperties,
                    that.compartmentPlacementProperties);

        }

        @Override
        public int hashCode() {
            // Null fields hash as 0 and are combined with factor 31, consistent with equals.
            int result = priceToken != null ? priceToken.hashCode() : 0;
            result = 31 * result + (salesCategory != null ? salesCategory.hashCode() : 0);
            result = 31 * result + (journeyPrice != null ? journeyPrice.hashCode() : 0);
            result = 31 * result + (compartmentPlacementProperties != null
                    ? compartmentPlacementProperties.hashCode()
                    : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(priceToken);
            dest.writeParcelable(salesCategory, flags);
            dest.writeParcelable(journeyPrice, flags);
            dest.writeParcelable(compartmentPlacementProperties, flags);
        }

        public static final Creator<PriceInformation> CREATOR = new Creator<PriceInformation>() {
            @Override
            public PriceInformation createFromParcel(Parcel in) {
                return new PriceInformation(in);
            }

            @Override
            public PriceInformation[] newArray(int size) {
                return new PriceInformation[size];
            }
        };
    }

    // Price description behind one PriceInformation: the total, sold-out, contract and last-minute
    // flags, per-consumer and per-itinerary breakdowns, promotions, discounts and loyalty earning.
    public static class JourneyPrice implements Parcelable {

        /**
         * A discount entry with its type and code, compared by value.
         */
        public static class Discount implements Parcelable {

            public final String type;
            public final BasicObject discountCode;

            protected Discount(Parcel in) {
                type = in.readString();
                discountCode = in.readParcelable(BasicObject.class.getClassLoader());
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                Discount discount = (Discount) o;

                if (!CompareUtils.equals(type, discount.type)) {
                    return false;
                }
                return CompareUtils.equals(discountCode, discount.discountCode);

            }

            @Override
            public int hashCode() {
                int result = type != null ? type.hashCode() : 0;
                result = 31 * result + (discountCode != null ? discountCode.hashCode() : 0);
                return result;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(type);
                dest.writeParcelable(discountCode, flags);
            }

            public static final Creator<Discount> CREATOR = new Creator<Discount>() {
                @Override
                public Discount createFromParcel(Parcel in) {
                    return new Discount(in);
                }

                @Override
                public Discount[] newArray(int size) {
                    return new Discount[size];
                }
            };
        }

        public final Price totalPrice;
        public final boolean soldOut;
        public final List<ConsumerPrice> consumerPrices;
        public final List<ItineraryDescription> itineraryDescriptions;
        public final boolean includesContractualPrice;
        public final boolean includesLastMinutePrice;
        public final List<String> promotions;
        public final List<Discount> discounts;
        /**
         * The only non-final field; it takes part in equals and hashCode, so changing it changes
         * both results.
         */
        public int loyaltyCampaignEarning;

        /**
         * Returns the first description whose reference equals the argument, or null when none
         * does; a description with a null reference throws NullPointerException at equals.
         */
        public ItineraryDescription getItineraryDescription(String itineraryReference) {
            for (ItineraryDescription description : itineraryDescriptions) {
                if (description.itineraryReference.equals(itineraryReference)) {
                    return description;
                }
            }
            return null;
        }

        /**
         * Reads the nine fields in exactly the order writeToParcel writes them; boolean flags are
         * single bytes and the lists are rebuilt with their element CREATORs.
         */
        protected JourneyPrice(Parcel in) {
            totalPrice = in.readParcelable(Price.class.getClassLoader());
            soldOut = in.readByte() != 0;
            consumerPrices = in.createTypedArrayList(ConsumerPrice.CREATOR);
            itineraryDescriptions = in.createTypedArrayList(ItineraryDescription.CREATOR);
            includesContractualPrice = in.readByte() != 0;
            includesLastMinutePrice = in.readByte() != 0;
            promotions = in.createStringArrayList();
            discounts = in.createTypedArrayList(Discount.CREATOR);
            loyaltyCampaignEarning = in.readInt();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            JourneyPrice that = (JourneyPrice) o;

            // Primitive fields are compared first, before the list and object comparisons.
            if (soldOut != that.soldOut) {
                return false;
            }
            if (includesContractualPrice != that.includesContractualPrice) {
                return false;
            }
            if (includesLastMinutePrice != that.includesLastMinutePrice) {
                return false;
            }

            if (!CompareUtils.equals(totalPrice, that.totalPrice)) {
                return false;
            }
            if (!CompareUtils.equals(consumerPrices, that.consumerPrices)) {
                return false;
            }
            if (!CompareUtils.equals(itineraryDescriptions, that.itineraryDescriptions)) {
                return false;
            }
            if (!CompareUtils.equals(promotions, that.promotions)) {
                return false;
            }
            if (!CompareUtils.equals(discounts, that.discounts)) {
                return false;
            }
            return loyaltyCampaignEarning == that.loyaltyCampaignEarning;

        }

        @Override
        public int hashCode() {
            // Booleans hash as 1 or 0, and every field is folded in with factor 31 in a fixed
            // order, consistent with equals.
            int result = totalPrice != null ? totalPrice.hashCode() : 0;
            result = 31 * result + (soldOut ? 1 : 0);
            result = 31 * result + (consumerPrices != null ? consumerPrices.hashCode() : 0);
            result = 31 * result + (itineraryDescriptions != null ? itineraryDescriptions
                    .hashCode() : 0);
            result = 31 * result + (includesContractualPrice ? 1 : 0);
            result = 31 * result + (includesLastMinutePrice ? 1 : 0);
            result = 31 * result + (promotions != null ? promotions.hashCode() : 0);
            result = 31 * result + (discounts != null ? discounts.hashCode() : 0);
            result = 31 * result + loyaltyCampaignEarning;
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(totalPrice, flags);
            dest.writeByte((byte) (soldOut ? 1 : 0));
            dest.writeTypedList(consumerPrices);
            dest.writeTypedList(itineraryDescriptions);
            dest.writeByte((byte) (includesContractualPrice ? 1 : 0));
            dest.writeByte((byte) (includesLastMinutePrice ? 1 : 0));
            dest.writeStringList(promotions);
            dest.writeTypedList(discounts);
            dest.writeInt(loyaltyCampaignEarning);
        }

        public static final Creator<JourneyPrice> CREATOR = new Creator<JourneyPrice>() {
            @Override
            public JourneyPrice createFromParcel(Parcel in) {
                return new JourneyPrice(in);
            }

            @Override
            public JourneyPrice[] newArray(int size) {
                return new JourneyPrice[size];
            }
        };
    }

    // Prices for one consumer, keyed by itinerary id, each holding segment prices keyed by segment
    // id.
    public static class ConsumerPrice implements Parcelable {

        public final Map<String, ItineraryPrice> itineraryPrices;

        /**
         * Two-level map lookup. An unknown segmentId returns null, but an unknown itineraryId
         * throws NullPointerException, since get returns null before segmentPrices is read.
         */
        public SegmentPrice getSegmentPrice(String itineraryId, String segmentId) {
            return itineraryPrices.get(itineraryId).segmentPrices.get(segmentId);
        }

        /**
         * Unpacks a SegmentKey into its itinerary and segment ids.
         */
        public SegmentPrice getSegmentPrice(SegmentKey key) {
            return getSegmentPrice(key.itineraryId, key.segmentId);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ConsumerPrice that = (ConsumerPrice) o;
            return CompareUtils.equals(itineraryPrices, that.itineraryPrices);
        }

        @Override
        public int hashCode() {
            return itineraryPrices != null ? itineraryPrices.hashCode() : 0;
        }

        /**
         * The int written first only pre-sizes the ArrayMap; readMap then fills it. The int must
         * be read before readMap so the parcel position matches writeToParcel.
         */
        protected ConsumerPrice(Parcel in) {
            int size = in.readInt();
            itineraryPrices = new ArrayMap<>(size);
            in.readMap(itineraryPrices, ItineraryPrice.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The size goes before the map so the reader can pre-size its ArrayMap;
            // itineraryPrices must be non-null here.
            dest.writeInt(itineraryPrices.size());
            dest.writeMap(itineraryPrices);
        }

        public static final Creator<ConsumerPrice> CREATOR = new Creator<ConsumerPrice>() {
            @Override
            public ConsumerPrice createFromParcel(Parcel in) {
                return new ConsumerPrice(in);
            }

            @Override
            public ConsumerPrice[] newArray(int size) {
                return new ConsumerPrice[size];
            }
        };
    }

    // Price of one itinerary, with its reference and its segment prices keyed by segment id.
    public static class ItineraryPrice implements Parcelable {

        public final String itineraryReference;
        @SerializedName("itineraryPrice")
        public final Price price;
        public final Map<String, SegmentPrice> segmentPrices;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ItineraryPrice that = (ItineraryPrice) o;

            if (!CompareUtils.equals(itineraryReference, that.itineraryReference)) {
                return false;
            }
            if (!CompareUtils.equals(price, that.price)) {
                return false;
            }
            return CompareUtils.equals(segmentPrices, that.segmentPrices);

        }

        @Override
        public int hashCode() {
            int result = itineraryReference != null ? itineraryReference.hashCode() : 0;
            result = 31 * result + (price != null ? price.hashCode() : 0);
            result = 31 * result + (segmentPrices != null ? segmentPrices.hashCode() : 0);
            return result;
        }

        protected ItineraryPrice(Parcel in) {
            itineraryReference = in.readString();
            price = in.readParcelable(Price.class.getClassLoader());
            // Reads the size written before the map, used only to pre-size the ArrayMap that
            // readMap then fills.
            final int size = in.readInt();
            segmentPrices = new ArrayMap<>(size);
            in.readMap(segmentPrices, SegmentPrice.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itineraryReference);
            dest.writeParcelable(price, flags);
            // The same size-then-map layout as ConsumerPrice; segmentPrices must be non-null here.
            dest.writeInt(segmentPrices.size());
            dest.writeMap(segmentPrices);
        }

        public static final Creator<ItineraryPrice> CREATOR = new Creator<ItineraryPrice>() {
            @Override
            public ItineraryPrice createFromParcel(Parcel in) {
                return new ItineraryPrice(in);
            }

            @Override
            public ItineraryPrice[] newArray(int size) {
                return new ItineraryPrice[size];
            }
        };
    }

    // Placement price for one segment, together with its reservation type.
    public static class SegmentPrice implements Parcelable {

        public final PlacementReservationType placementReservationType;
        public final Price placementPrice;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            SegmentPrice that = (SegmentPrice) o;

            if (!CompareUtils.equals(placementReservationType, that.placementReservationType)) {
                return false;
            }
            return CompareUtils.equals(placementPrice, that.placementPrice);

        }

        @Override
        public int hashCode() {
            // Null fields hash as 0 and are combined with factor 31, consistent with equals.
            int result = placementReservationType != null ? placementReservationType.hashCode() : 0;
            result = 31 * result + (placementPrice != null ? placementPrice.hashCode() : 0);
            return result;
        }

        protected SegmentPrice(Parcel in) {
            placementReservationType = in.readParcelable(PlacementReservationType.class.getClassLoader());
            placementPrice = in.readParcelable(Price.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(placementReservationType, flags);
            dest.writeParcelable(placementPrice, flags);
        }

        public static final Creator<SegmentPrice> CREATOR = new Creator<SegmentPrice>() {
            @Override
            public SegmentPrice createFromParcel(Parcel in) {
                return new SegmentPrice(in);
            }

            @Override
            public SegmentPrice[] newArray(int size) {
                return new SegmentPrice[size];
            }
        };
    }

    // Three independent flags; nothing in this class requires that only one of them is set.
    public static class PlacementReservationType implements Parcelable {

        public final boolean required;
        public final boolean optional;
        public final boolean none;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            PlacementReservationType that = (PlacementReservationType) o;

            if (required != that.required) {
                return false;
            }
            if (optional != that.optional) {
                return false;
            }
            return none == that.none;

        }

        @Override
        public int hashCode() {
            // Booleans hash as 1 or 0, combined with factor 31 in field order.
            int result = (required ? 1 : 0);
            result = 31 * result + (optional ? 1 : 0);
            result = 31 * result + (none ? 1 : 0);
            return result;
        }

        protected PlacementReservationType(Parcel in) {
            // Each flag is one byte, read in the same order writeToParcel writes them.
            required = in.readByte() != 0;
            optional = in.readByte() != 0;
            none = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(required ? (byte) 1 : (byte) 0);
            dest.writeByte(optional ? (byte) 1 : (byte) 0);
            dest.writeByte(none ? (byte) 1 : (byte) 0);
        }

        public static final Creator<PlacementReservationType> CREATOR = new Creator<PlacementReservationType>() {
            @Override
            public PlacementReservationType createFromParcel(Parcel in) {
                return new PlacementReservationType(in);
            }

            @Override
            public PlacementReservationType[] newArray(int size) {
                return new PlacementReservationType[size];
            }
        };
    }

    // Identifies an offer by transport, class and flexibility strings; matchFlexibility reads
    // flexibility to pick a ClassPrice slot.
    public static class SalesCategory implements Parcelable {

        public final String transport;
        public final String classType;
        public final String flexibility;

        /**
         * Calls equals on classType, so a null classType throws NullPointerException; the
         * comparison is exact and case-sensitive.
         */
        public boolean isComfortClass() {
            return classType.equals(CLASS_TYPE_COMFORT);
        }

        /**
         * Calls equals on transport, so transport must be non-null; isSeat follows the same rule.
         */
        public boolean isBed() {
            return transport.equals(TRANSPORT_BED);
        }

        public boolean isSeat() {
            return transport.equals(TRANSPORT_SEAT);
        }

        protected SalesCategory(Parcel in) {
            transport = in.readString();
            classType = in.readString();
            flexibility = in.readString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            SalesCategory that = (SalesCategory) o;

            // TextUtils.equals is null-safe, so two null fields compare equal here even though the
            // is-methods above would throw on them.
            if (!TextUtils.equals(transport, that.transport)) {
                return false;
            }
            if (!TextUtils.equals(classType, that.classType)) {
                return false;
            }
            return TextUtils.equals(flexibility, that.flexibility);

        }

        @Override
        public int hashCode() {
            int result = transport != null ? transport.hashCode() : 0;
            result = 31 * result + (classType != null ? classType.hashCode() : 0);
            result = 31 * result + (flexibility != null ? flexibility.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(transport);
            dest.writeString(classType);
            dest.writeString(flexibility);
        }

        public static final Creator<SalesCategory> CREATOR = new Creator<SalesCategory>() {
            @Override
            public SalesCategory createFromParcel(Parcel in) {
                return new SalesCategory(in);
            }

            @Override
            public SalesCategory[] newArray(int size) {
                return new SalesCategory[size];
            }
        };
    }

    // Sets expiration to now plus PRICE_VALIDITY_DURATION. transport is final, so it must be
    // assigned here, and it is set to null. Gson calls a no-argument constructor when a class has
    // one, so deserialized instances get this freshly computed expiration.
    private JourneyPrices() {
        expiration = Instant.now().plus(PRICE_VALIDITY_DURATION);
        transport = null;
    }

    // Reads the expiration as a java.time.Instant through SerializationUtils and converts it to a
    // Joda Instant by epoch milliseconds, keeping null as null; the parceled deadline is kept
    // rather than recomputed from the clock.
    protected JourneyPrices(Parcel in) {
        java.time.Instant parceledExpiration = SerializationUtils.get().readInstant(in);
        expiration = parceledExpiration == null ? null : new Instant(parceledExpiration.toEpochMilli());
        transport = in.readParcelable(SalesCategoryPrice.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Converts the Joda expiration to java.time by epoch milliseconds and passes null through;
        // it must stay first to match the constructor's read order.
        SerializationUtils.get().writeInstant(dest, expiration == null ? null : java.time.Instant.ofEpochMilli(expiration.getMillis()));
        dest.writeParcelable(transport, flags);
    }

    // Android finds this static field by its name to rebuild a JourneyPrices from a parcel.
    public static final Creator<JourneyPrices> CREATOR = new Creator<JourneyPrices>() {
        @Override
        public JourneyPrices createFromParcel(Parcel in) {
            return new JourneyPrices(in);
        }

        @Override
        public JourneyPrices[] newArray(int size) {
            return new JourneyPrices[size];
        }
    };

    // Start and end locations and times of a compartment journey part; the times are read from
    // JSON through ComplexDateTimeAdapter.
    public static class CompartmentRoute implements Parcelable {

        public final BasicObject startLocation;
        public final BasicObject endLocation;
        @JsonAdapter(ComplexDateTimeAdapter.class)
        public final DateTime startDateTime;
        @JsonAdapter(ComplexDateTimeAdapter.class)
        public final DateTime endDateTime;

        protected CompartmentRoute(Parcel in) {
            startLocation = in.readParcelable(BasicObject.class.getClassLoader());
            endLocation = in.readParcelable(BasicObject.class.getClassLoader());
            // Times travel as their toString text and are parsed back with DateTime.parse, so both
            // must be non-null when written.
            startDateTime = DateTime.parse(in.readString());
            endDateTime = DateTime.parse(in.readString());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(startLocation, flags);
            dest.writeParcelable(endLocation, flags);
            dest.writeString(startDateTime.toString());
            dest.writeString(endDateTime.toString());
        }

        public static final Creator<CompartmentRoute> CREATOR = new Creator<CompartmentRoute>() {
            @Override
            public CompartmentRoute createFromParcel(Parcel in) {
                return new CompartmentRoute(in);
            }

            @Override
            public CompartmentRoute[] newArray(int size) {
                return new CompartmentRoute[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CompartmentRoute that = (CompartmentRoute) o;

            // All four fields are compared by calling equals on them directly, so each must be
            // non-null.
            if (!startLocation.equals(that.startLocation)) {
                return false;
            }
            if (!endLocation.equals(that.endLocation)) {
                return false;
            }
            if (!startDateTime.equals(that.startDateTime)) {
                return false;
            }
            return endDateTime.equals(that.endDateTime);
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals with factor 31 and no null guards.
            int result = startLocation.hashCode();
            result = 31 * result + endLocation.hashCode();
            result = 31 * result + startDateTime.hashCode();
            result = 31 * result + endDateTime.hashCode();
            return result;
        }
    }

    // Describes one itinerary inside a JourneyPrice: its reference, price group, a grouped-service
    // flag and consumer descriptions.
    public static class ItineraryDescription implements Parcelable {

        public final String itineraryReference;
        public final BasicObject priceGroup;
        public final boolean groupedService;
        public final List<ConsumerDescription> consumerDescriptions;

        /**
         * Compares the price group id against one fixed id; PriceInformation.isLastMinute uses
         * this, and a null price group throws NullPointerException.
         */
        public boolean isLastMinute() {
            return priceGroup.getId().equals("SJSR");
        }

        protected ItineraryDescription(Parcel in) {
            itineraryReference = in.readString();
            priceGroup = in.readParcelable(BasicObject.class.getClassLoader());
            groupedService = in.readByte() != 0;
            consumerDescriptions = in.createTypedArrayList(ConsumerDescription.CREATOR);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ItineraryDescription that = (ItineraryDescription) o;

            // Null-safe comparisons for the object fields, with the boolean compared directly, in
            // the same order hashCode uses.
            if (!CompareUtils.equals(itineraryReference, that.itineraryReference)) {
                return false;
            }
            if (!CompareUtils.equals(priceGroup, that.priceGroup)) {
                return false;
            }
            if (groupedService != that.groupedService) {
                return false;
            }
            return CompareUtils.equals(consumerDescriptions, that.consumerDescriptions);

        }

        @Override
        public int hashCode() {
            int result = itineraryReference != null ? itineraryReference.hashCode() : 0;
            result = 31 * result + (priceGroup != null ? priceGroup.hashCode() : 0);
            result = 31 * result + (groupedService ? 1 : 0);
            result = 31 * result + (consumerDescriptions != null ? consumerDescriptions.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itineraryReference);
            dest.writeParcelable(priceGroup, flags);
            dest.writeByte((byte) (groupedService ? 1 : 0));
            dest.writeTypedList(consumerDescriptions);
        }

        public static final Creator<ItineraryDescription> CREATOR = new Creator<ItineraryDescription>() {
            @Override
            public ItineraryDescription createFromParcel(Parcel in) {
                return new ItineraryDescription(in);
            }

            @Override
            public ItineraryDescription[] newArray(int size) {
                return new ItineraryDescription[size];
            }
        };
    }

    // Has no fields, so it writes nothing to a parcel and reads nothing back; a parceled list of
    // them restores only how many there are and which entries are null.
    public static class ConsumerDescription implements Parcelable {

        public ConsumerDescription() {
        }

        protected ConsumerDescription(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<ConsumerDescription> CREATOR = new Creator<ConsumerDescription>() {
            @Override
            public ConsumerDescription createFromParcel(Parcel in) {
                return new ConsumerDescription(in);
            }

            @Override
            public ConsumerDescription[] newArray(int size) {
                return new ConsumerDescription[size];
            }
        };
    }

}
