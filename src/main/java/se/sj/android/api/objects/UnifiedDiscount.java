/*
 * Combines a Discount with an optional OrderItem into one UsableDiscount that can be displayed,
 * sorted and sent through a Parcel. The constructor copies the discount's fields. It then takes
 * service, consumer category, consumer name, price and remaining amount from the order item, and
 * picks start and end locations from the route restrictions. The merge key and the applicable
 * validity period are cached in transient fields, are not written to the Parcel, and are computed
 * on first use. Validity checks compare the validity intervals with the current time.
 * writeToParcel and the Parcel constructor share one field order.
 */
package se.sj.android.api.objects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import se.sj.android.preferences.Preferences;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.SerializationUtils;
import se.sj.android.util.StringUtils;

public class UnifiedDiscount extends UsableDiscount implements Parcelable {
    public BasicObject service;

    public String ticketNumber;
    public String discountCardNumber;

    public String type;
    public String cartToken;
    public List<RouteRestriction> routeRestrictions;
    public List<BasicObject> consumerCategoryRestrictions;

    public List<Interval> validityPeriods;

    public BasicObject consumerCategory;
    public String consumerName;

    public BasicObject discountCode;

    public BasicObject startLocation;
    public BasicObject endLocation;

    public Price price;

    /**
     * Stays -1 when no order item is given; otherwise it is copied from the order item's
     * multi-ride information.
     */
    public int remainingAmount = -1;

    /**
     * Cached result of getApplicableValidityPeriod. It is computed once, so later changes to
     * validityPeriods, or the passing of time, do not update it.
     */
    private transient Interval mApplicableValidityPeriod;

    /**
     * Cached result of getMergeKey, which also serves as the id returned by getId.
     */
    private transient String mMergeKey;

    /**
     * orderItem may be null. In that case service, consumer data, price and remainingAmount stay
     * unset, and the locations come only from the first route restriction.
     */
    public UnifiedDiscount(Context context, Discount discount, OrderItem orderItem) {
        type = discount.type;
        discountCode = discount.discountCode;
        ticketNumber = discount.ticketNumber;
        validityPeriods = discount.validityPeriods;
        discountCardNumber = discount.discountCard == null ? null : discount.discountCard.number;
        routeRestrictions = discount.routeRestrictions;
        consumerCategoryRestrictions = discount.consumerCategoryRestrictions;

        cartToken = discount.cartToken;
        if (orderItem != null) {
            // Pick the restriction locations matching the order item
            for (RouteRestriction rr : routeRestrictions) {
                // Locations are matched by name against the order item. If several restrictions
                // match, the last match in the list wins.
                if (TextUtils.equals(rr.getStartLocation().getName(), orderItem.startLocationName)) {
                    startLocation = BasicObject.copyOf(rr.getStartLocation());
                }
                if (TextUtils.equals(rr.getEndLocation().getName(), orderItem.endLocationName)) {
                    endLocation = BasicObject.copyOf(rr.getEndLocation());
                }
            }

            remainingAmount = orderItem.multiRideInformation.remainingAmount;
            service = orderItem.service;
            consumerCategory = orderItem.consumerCategory;
            // An empty formatted name is stored as null.
            consumerName = StringUtils.nullIfEmpty(PresentationUtils.formatName(context, orderItem.consumerName).toString());
            // The discount's own cartToken takes precedence, and the order item's token is only a
            // fallback.
            if (cartToken == null) {
                cartToken = orderItem.cartToken;
            }
            price = orderItem.price;
        }
        // The first restriction fills whichever location is still null. With orderItem null and
        // restrictions [A→B, C→D], the locations become A and B.
        RouteRestriction singleRestriction = CollectionUtils.isEmpty(routeRestrictions) ? null : routeRestrictions.get(0);
        if(singleRestriction != null && startLocation == null) {
            startLocation = BasicObject.copyOf(singleRestriction.getStartLocation());
        }
        if(singleRestriction != null && endLocation == null) {
            endLocation = BasicObject.copyOf(singleRestriction.getEndLocation());
        }
    }

    @Override
    public String getId() {
        return getMergeKey();
    }

    @Override
    public BasicObject getStartLocation() {
        return startLocation;
    }

    @Override
    public BasicObject getEndLocation() {
        return endLocation;
    }

    @Override
    public BasicObject getDiscountCode() {
        return discountCode;
    }

    @Override
    public BasicObject getService() {
        return service;
    }

    @Override
    public BasicObject getConsumerCategory() {
        return consumerCategory;
    }

    @Override
    public String getConsumerName() {
        return consumerName;
    }

    @Override
    public int getRemainingAmount() {
        return remainingAmount;
    }

    /**
     * Joins the service name with the ids of discount code, consumer category, start location and
     * end location, separated by dashes. The key is built once, so fields changed afterwards do
     * not alter it.
     */
    String getMergeKey() {
        if (mMergeKey == null) {
            mMergeKey = String.format("%s-%s-%s-%s-%s", BasicObject.name(service), BasicObject.id(discountCode), BasicObject.id(consumerCategory), BasicObject.id(startLocation), BasicObject.id(endLocation));
        }
        return mMergeKey;
    }

    @Override
    public boolean hasLocations() {
        return startLocation != null && endLocation != null;
    }

    /**
     * The card number wins over the ticket number, and an AssertionError is thrown when both are
     * null. getDiscountSecurity, compare and getDiscountInstance(DateTime) therefore need one of
     * them set.
     */
    public String getDiscountInstance() {
        String result;
        if(discountCardNumber != null) {
            result = discountCardNumber;
        }
        else if(ticketNumber != null) {
            result = ticketNumber;
        }
        else {
            throw new AssertionError("Neither discountCardNumber or ticketNumber is set");
        }
        return result;
    }

    @Override
    public UnifiedDiscount getApplicableDiscount() {
        return this;
    }

    @Override
    public List<BasicObject> getConsumerCategoryRestrictions() {
        return consumerCategoryRestrictions;
    }

    @Override
    public String getDiscountSecurity(Context context) {
        return Preferences.getInstance(context).getSecurityForDiscountInstance(getDiscountInstance());
    }

    /**
     * Preference order: a period containing now, else the soonest future period, else the most
     * recently ended one; the result is null when validityPeriods is empty. For example, a period
     * that ended yesterday and one that starts next week yield the one starting next week.
     */
    public Interval getApplicableValidityPeriod() {
        if (mApplicableValidityPeriod == null) {
            Interval currentPeriod = null;
            Interval lastExpiredPeriod = null;
            Interval nextPeriodToOccur = null;

            // The loop stops at the first period that contains now. Otherwise it tracks the latest
            // past end and the earliest future start separately.
            for (Interval validityPeriod : validityPeriods) {
                if (validityPeriod.containsNow()) {
                    currentPeriod = validityPeriod;
                    break;
                } else if (validityPeriod.getEnd().isBeforeNow() && (lastExpiredPeriod == null || validityPeriod.getEnd().isAfter(lastExpiredPeriod.getEnd()))) {
                    lastExpiredPeriod = validityPeriod;
                } else if (validityPeriod.getStart().isAfterNow() && (nextPeriodToOccur == null || validityPeriod.getStart().isBefore(nextPeriodToOccur.getStart()))) {
                    nextPeriodToOccur = validityPeriod;
                }
            }

            mApplicableValidityPeriod = CollectionUtils.firstNonNull(currentPeriod, nextPeriodToOccur, lastExpiredPeriod);
        }
        return mApplicableValidityPeriod;
    }

    /**
     * Runs the same search without the future branch: a period containing now, otherwise the one
     * with the latest past end, or null if every period lies in the future.
     */
    public Interval getCurrentOrPreviousValidityPeriod() {
        Interval result = null;
        for (Interval candidate : validityPeriods) {
            if (candidate.containsNow()) {
                result = candidate;
                break;
            } else if (candidate.getEnd().isBeforeNow() && (result == null || candidate.getEnd().isAfter(result.getEnd()))) {
                result = candidate;
            }
        }
        return result;
    }

    /**
     * Compare two discounts where the one with the last validity end date and latest id is the largest.
     */
    public static int compare(UnifiedDiscount lhs, UnifiedDiscount rhs) {
        Interval lhsInterval = lhs.getApplicableValidityPeriod();
        Interval rhsInterval = rhs.getApplicableValidityPeriod();

        int ret = 0;

        // A discount without an applicable period sorts after one that has a period. When both are
        // null, ret stays 0 and the discount instance decides.
        if (lhsInterval == null || rhsInterval == null) {
            if (lhsInterval == null && rhsInterval != null) {
                return 1;
            } else if (lhsInterval != null) {
                return -1;
            }
        } else {
            // Compares the end times, in milliseconds, of each side's applicable period.
            ret = CompareUtils.compare(lhsInterval.getEndMillis(), rhsInterval.getEndMillis());
        }

        // Ties fall back to a string comparison of the card or ticket number, which throws if
        // neither is set on either side.
        if (ret == 0) {
            ret = lhs.getDiscountInstance().compareTo(rhs.getDiscountInstance());
        }

        return ret;
    }

    @Override
    public boolean isExpired() {
        // The discount counts as expired unless some period ends after now, so an empty list
        // counts as expired.
        boolean expired = true;
        for (Interval validityPeriod : validityPeriods) {
            if (validityPeriod.getEnd().isAfterNow()) {
                expired = false;
                break;
            }
        }
        return expired;
    }

    @Override
    public boolean isYearCard() {
        // Membership in YEARCARD_RANKING decides. discountCode must be non-null here, as it must
        // in isMonthCard and hasBarcode.
        return YEARCARD_RANKING.contains(discountCode.getId());
    }

    @Override
    public boolean isMonthCard() {
        // Only the codes MAN and MAE count as month cards.
        switch(discountCode.getId()){
            case "MAN":
            case "MAE":
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasBarcode() {
        // A barcode needs both a cart token and the MAN discount code.
        return cartToken != null && TextUtils.equals(discountCode.getId(), "MAN");
    }

    @Override
    public String getDiscountInstance(DateTime date) {
        // isValidAtDate is inherited. Outside the validity range this returns null instead of
        // reaching the throwing getDiscountInstance.
        if(isValidAtDate(date)){
            return getDiscountInstance();
        }
        return null;
    }

    @Override
    public List<Interval> getValidityPeriods() {
        return validityPeriods;
    }

    public boolean isValidFor(Route route) {
        // No restrictions means the discount is valid on any route; otherwise one restriction that
        // applies is enough.
        if(CollectionUtils.isEmpty(routeRestrictions)){
            return true;
        }

        for(RouteRestriction routeRestriction : routeRestrictions){
            if(routeRestriction.appliesTo(route)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnifiedDiscount discount = (UnifiedDiscount) o;

        // Compares the stored fields one by one; the transient caches take no part.
        return remainingAmount == discount.remainingAmount &&
                CompareUtils.equals(cartToken, discount.cartToken) &&
                CompareUtils.equals(type, discount.type) &&
                CompareUtils.equals(discountCode, discount.discountCode) &&
                CompareUtils.equals(service, discount.service) &&
                CompareUtils.equals(consumerCategory, discount.consumerCategory) &&
                CompareUtils.equals(ticketNumber, discount.ticketNumber) &&
                CompareUtils.equals(validityPeriods, discount.validityPeriods) &&
                CompareUtils.equals(discountCardNumber, discount.discountCardNumber) &&
                CompareUtils.equals(routeRestrictions, discount.routeRestrictions) &&
                CompareUtils.equals(consumerCategoryRestrictions, discount.consumerCategoryRestrictions) &&
                CompareUtils.equals(startLocation, discount.startLocation) &&
                CompareUtils.equals(endLocation, discount.endLocation) &&
                CompareUtils.equals(price, discount.price);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with the usual multiplier of 31, and each null field
        // contributes 0.
        int result = cartToken != null ? cartToken.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (discountCode != null ? discountCode.hashCode() : 0);
        result = 31 * result + (service != null ? service.hashCode() : 0);
        result = 31 * result + (consumerCategory != null ? consumerCategory.hashCode() : 0);
        result = 31 * result + (consumerName != null ? consumerName.hashCode() : 0);
        result = 31 * result + (ticketNumber != null ? ticketNumber.hashCode() : 0);
        result = 31 * result + (validityPeriods != null ? validityPeriods.hashCode() : 0);
        result = 31 * result + (discountCardNumber != null ? discountCardNumber.hashCode() : 0);
        result = 31 * result + (routeRestrictions != null ? routeRestrictions.hashCode() : 0);
        result = 31 * result + (consumerCategoryRestrictions != null ? consumerCategoryRestrictions.hashCode() : 0);
        result = 31 * result + (startLocation != null ? startLocation.hashCode() : 0);
        result = 31 * result + (endLocation != null ? endLocation.hashCode() : 0);
        result = 31 * result + remainingAmount;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. Validity intervals go through
        // SerializationUtils rather than a typed list.
        dest.writeString(this.cartToken);
        dest.writeString(this.type);
        dest.writeParcelable(this.discountCode, flags);
        dest.writeParcelable(this.service, flags);
        dest.writeParcelable(this.consumerCategory, flags);
        dest.writeString(this.consumerName);
        dest.writeString(this.ticketNumber);
        SerializationUtils.get().writeCollection(dest, this.validityPeriods);
        dest.writeString(this.discountCardNumber);
        dest.writeTypedList(this.routeRestrictions);
        dest.writeTypedList(this.consumerCategoryRestrictions);
        dest.writeParcelable(this.startLocation, flags);
        dest.writeParcelable(this.endLocation, flags);
        dest.writeInt(this.remainingAmount);
        dest.writeParcelable(this.price, flags);
    }

    /**
     * Reads the fields in writeToParcel's order. The caches stay null and are rebuilt on first
     * use.
     */
    protected UnifiedDiscount(Parcel in) {
        this.cartToken = in.readString();
        this.type = in.readString();
        this.discountCode = in.readParcelable(BasicObject.class.getClassLoader());
        this.service = in.readParcelable(BasicObject.class.getClassLoader());
        this.consumerCategory = in.readParcelable(BasicObject.class.getClassLoader());
        this.consumerName = in.readString();
        this.ticketNumber = in.readString();
        this.validityPeriods = SerializationUtils.get().createArrayList(in);
        this.discountCardNumber = in.readString();
        this.routeRestrictions = in.createTypedArrayList(RouteRestriction.CREATOR);
        this.consumerCategoryRestrictions = in.createTypedArrayList(BasicObject.CREATOR);
        this.startLocation = in.readParcelable(BasicObject.class.getClassLoader());
        this.endLocation = in.readParcelable(BasicObject.class.getClassLoader());
        this.remainingAmount = in.readInt();
        this.price = in.readParcelable(Price.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<UnifiedDiscount> CREATOR = new Parcelable.Creator<UnifiedDiscount>() {
        public UnifiedDiscount createFromParcel(Parcel source) {
            return new UnifiedDiscount(source);
        }

        public UnifiedDiscount[] newArray(int size) {
            return new UnifiedDiscount[size];
        }
    };
}
