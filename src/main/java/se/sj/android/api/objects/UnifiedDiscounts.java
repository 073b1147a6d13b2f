/*
 * Holds a list of UnifiedDiscount entries and answers lookups over it. The public constructor
 * builds one entry per Discount, pairing each with the order item found by its ticket number. The
 * package-private no-arg constructor leaves the list unset for the parcel reader to fill. Each
 * lookup scans the list in order and returns the first match, or null when nothing matches.
 */
package se.sj.android.api.objects;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.joda.time.DateTime;

import se.sj.android.util.CompareUtils;

public class UnifiedDiscounts extends AbsObject implements Iterable<UnifiedDiscount> {
    public List<UnifiedDiscount> discounts;

    UnifiedDiscounts() {}

    public UnifiedDiscounts(Context context, Collection<Discount> discounts, OrderItems orderItems) {
        // Sized to the input; entries keep the iteration order of the given collection.
        this.discounts = new ArrayList<>(discounts.size());
        for (Discount discount : discounts) {
            this.discounts.add(new UnifiedDiscount(context, discount, orderItems.findMultiride(discount.ticketNumber)));
        }
    }


    /**
     * The ListIterator runs over the stored list itself, so set or remove calls through it change
     * discounts directly.
     */
    @Override public ListIterator<UnifiedDiscount> iterator() {
        return discounts.listIterator();
    }

    /**
     * Returns a list of all discounts that are not expired.
     */
    public List<UnifiedDiscount> getNonExpiredDiscounts() {
        // A new list is built, so the stored list is left unchanged.
        List<UnifiedDiscount> discounts = new ArrayList<>(this.discounts.size());
        for (UnifiedDiscount discount : this.discounts) {
            if (!discount.isExpired()) {
                discounts.add(discount);
            }
        }
        return discounts;
    }

    /**
     * Returns a discount based on its discount card number.
     */
    public UnifiedDiscount getDiscountByCardNumber(String discountCardNumber) {
        for (UnifiedDiscount discount : discounts) {
            // The first match in list order wins; later entries with the same card number are
            // never returned.
            if (CompareUtils.equals(discount.discountCardNumber, discountCardNumber)) {
                return discount;
            }
        }
        return null;
    }

    /**
     * Returns a suggested year card from a list of discounts.
     */
    public UnifiedDiscount getSuggestedYearCard() {
        // A lower index in YEARCARD_RANKING is better. Example: non-expired cards coded AKH (index
        // 4) and AKG (index 1) give AKG. Index 0 returns at once because nothing can rank higher.
        // Codes not in the ranking get -1 and are skipped, so the result is null if no live card
        // is ranked.
        int best = Integer.MAX_VALUE;
        UnifiedDiscount suggested = null;
        for (UnifiedDiscount discount : discounts) {
            if (discount.isExpired()) {
                continue;
            }
            int ranking = UnifiedDiscount.YEARCARD_RANKING.indexOf(discount.discountCode.getId());
            if (ranking == 0) {
                return discount;
            }
            if (ranking >= 0 && ranking < best) {
                suggested = discount;
                best = ranking;
            }
        }
        return suggested;
    }

    public UnifiedDiscount getApplicableDiscount(Route route, DateTime validityDate) {
        for (UnifiedDiscount discount : this) {
            // All three checks must pass, and the first entry in list order that passes is
            // returned.
            if (discount.hasBarcode() && discount.isValidAtDate(validityDate) && discount.isValidFor(route)) {
                return discount;
            }
        }
        return null;
    }
}
