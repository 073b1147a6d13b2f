/*
 * Base for discounts that subclasses describe through abstract getters for codes, locations,
 * consumer categories and validity periods. From those getters this class derives the sort order,
 * expiry, card type, renewal eligibility, the preferred consumer category, the earliest usable
 * date and validity on a given date. The latest validity period is computed once and cached in a
 * transient field. Most of these derived checks therefore assume the validity periods are
 * non-empty and no longer change after the first call.
 */
package se.sj.android.api.objects;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.LocalDate;

import se.sj.android.SJApplication;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.DateUtils;

public abstract class UsableDiscount implements Parcelable, Comparable<UsableDiscount> {

    /**
     * A list specifying the rank of the yearcards from best to worst.
     */
    static final List<String> YEARCARD_RANKING = Arrays.asList("AKF", "AKG", "AKJ", "AKP", "AKH", "AKA");

    public final static String DISCOUNT_50_RIDES = "BUE";
    public final static String DISCOUNT_10_RIDES = "10E";
    public final static String DISCOUNT_MONTHCARD = "MAN";
    public final static String DISCOUNT_MONTHCARD_STUDENT = "MAE";
    public final static String DISCOUNT_YEARCARD_SILVER = "AKA";
    public final static String DISCOUNT_YEARCARD_GOLD = "AKG";
    public final static String DISCOUNT_YEARCARD_SILVER_RESPLUS = "AKH";
    public final static String DISCOUNT_YEARCARD_GOLD_RESPLUS = "AKF";
    public final static String DISCOUNT_YEARCARD_SILVER_PLUS = "AKP";
    public final static String DISCOUNT_YEARCARD_SILVER_PLUS_RESPLUS = "AKJ";

    public abstract String getId();

    public abstract BasicObject getService();

    public abstract BasicObject getDiscountCode();

    public abstract List<BasicObject> getConsumerCategoryRestrictions();

    public abstract BasicObject getConsumerCategory();

    public abstract String getConsumerName();

    public abstract String getDiscountInstance(DateTime date);

    public abstract int getRemainingAmount();

    public abstract BasicObject getStartLocation();

    public abstract BasicObject getEndLocation();

    public abstract Collection<Interval> getValidityPeriods();

    public abstract boolean hasBarcode();

    /**
     * Returns {@code true} iff this ticket has both a start and end location.
     */
    public boolean hasLocations() {
        return getStartLocation() != null && getEndLocation() != null;
    }

    /**
     * Returns the discount associated with this discount.
     */
    public abstract UnifiedDiscount getApplicableDiscount();

    /**
     * A cached last validity period.
     */
    private transient Interval mLastValidity;

    /**
     * Returns the last validity period.
     */
    public final Interval getLastValidity() {
        Interval lastValidity = mLastValidity;
        if (lastValidity == null) {
            for (Interval nextValidity : getValidityPeriods()) {
                // Keeps the interval with the latest end. Because isAfter is strict, the first of
                // several equal ends is kept. Example: periods ending on the 1st of March and the
                // 1st of June give the June one.
                if (lastValidity == null || nextValidity.getEnd().isAfter(lastValidity.getEnd())) {
                    lastValidity = nextValidity;
                }
            }
            if (lastValidity == null) {
                // No periods means no answer, and isExpired, compareTo and canRenew all pass this
                // error on.
                throw new AssertionError("No validity found");
            }
            // Once cached, later changes to the validity periods are not seen.
            mLastValidity = lastValidity;
        }
        return lastValidity;
    }

    @Override
    public int compareTo(UsableDiscount another) {
        // The order is sort weight, then start name, then end name, then the end of the last
        // validity, then id. Example: two AKG cards, both weight 2, are ordered by start location
        // name.
        int compare = CompareUtils.compare(sortWeight(), another.sortWeight());
        if (compare == 0) {
            compare = CompareUtils.compare(BasicObject.name(getStartLocation()), BasicObject.name(another.getStartLocation()));
        }
        if (compare == 0) {
            compare = CompareUtils.compare(BasicObject.name(getEndLocation()), BasicObject.name(another.getEndLocation()));
        }
        if (compare == 0) {
            compare = CompareUtils.compare(getLastValidity().getEndMillis(), another.getLastValidity().getEndMillis());
        }
        if (compare == 0) {
            // The final tiebreak needs getId to be non-null.
            compare = getId().compareTo(another.getId());
        }
        return compare;
    }

    public int sortWeight() {
        switch (getDiscountCode().getId()) {
            case DISCOUNT_YEARCARD_GOLD_RESPLUS:
                return 1;
            case DISCOUNT_YEARCARD_GOLD:
                return 2;
            case DISCOUNT_YEARCARD_SILVER_PLUS_RESPLUS:
                return 3;
            case DISCOUNT_YEARCARD_SILVER_PLUS:
                return 4;
            case DISCOUNT_YEARCARD_SILVER_RESPLUS:
                return 5;
            case DISCOUNT_YEARCARD_SILVER:
                return 6;
            case DISCOUNT_MONTHCARD:
                return 7;
            case DISCOUNT_MONTHCARD_STUDENT:
                return 8;
            case DISCOUNT_10_RIDES:
                return 9;
            case DISCOUNT_50_RIDES:
                return 10;
        }
        // Any code not listed sorts after every listed one, and two such codes fall through to the
        // location comparison.
        return Integer.MAX_VALUE;
    }

    public boolean isExpired() {
        // Expired once the end of the latest period lies before the current moment.
        return getLastValidity().getEnd().isBeforeNow();
    }

    public boolean isYearCard() {
        return YEARCARD_RANKING.contains(getDiscountCode().getId());
    }

    public boolean isMonthCard() {
        switch (getDiscountCode().getId()) {
            case DISCOUNT_MONTHCARD:
            case DISCOUNT_MONTHCARD_STUDENT:
                return true;
        }
        return false;
    }

    public boolean canRenew() {
        if (isMonthCard()) {
            LocalDate lastDate = getLastValidity().getEnd().toLocalDate();
            // Example: an end date 10 days away gives 10 and false, while 7 days away gives true.
            // A date already past gives a negative count and also true. Cards that are not month
            // cards always give false.
            return Days.daysBetween(LocalDate.now(), lastDate).getDays() <= 7;
        }
        return false;
    }

    public String getDiscountSecurity(Context context) {
        // The base class has no security value; subclasses may override this.
        return null;
    }

    public String getPreferredConsumerCategoryId(Context context) {
        LoggedInCustomer loggedInCustomer = SJApplication.getSjComponent(context).getAccountManager().getLoggedInCustomer();
        String preferredId = (loggedInCustomer == null ? null : loggedInCustomer.consumerCategoryId());
        List<BasicObject> consumerCategories = getConsumerCategoryRestrictions();
        // With restrictions, the logged-in customer's category is returned if it is listed,
        // otherwise the first entry. Example: restrictions [A, B] and customer B give B; customer
        // C gives A. Without restrictions, the customer's own category is returned, or null when
        // logged out.
        if (!CollectionUtils.isEmpty(consumerCategories)) {
            if (preferredId != null) {
                // We're logged in, try to find the current customer category.
                for (BasicObject consumerCategory : consumerCategories) {
                    if (TextUtils.equals(preferredId, consumerCategory.getId())) {
                        return consumerCategory.getId();
                    }
                }
            }

            // Couldn't find anything, just pick the first one in the list.
            preferredId = consumerCategories.get(0).getId();
        }

        return preferredId;
    }

    public LocalDate getEarliestUsableDate() {
        LocalDate start;
        LocalDate candidate = null;
        long now = System.currentTimeMillis();
        for (Interval validity : getValidityPeriods()) {
            // Only periods that end now or later count, and the earliest start among them is kept.
            if (validity.getEndMillis() >= now) {
                start = validity.getStart().toLocalDate();
                candidate = CompareUtils.first(candidate, start);
            }
        }
        // Clamped so the result is never before today; a current period that began last week
        // yields today.
        return CompareUtils.last(candidate, LocalDate.now());
    }

    public boolean isValidAtDate(LocalDate validityDate) {
        // The date is turned into midnight in the SJ time zone before the interval check.
        return isValidAtDate(validityDate.toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(DateUtils.getSJTimeZone())));
    }

    public boolean isValidAtDate(DateTime validityDate) {
        for (Interval validityPeriod : getValidityPeriods()) {
            // Joda intervals include their start and exclude their end, so a date equal to a
            // period's end does not count as valid.
            if (validityPeriod.contains(validityDate)) {
                return true;
            }
        }
        return false;
    }
}
