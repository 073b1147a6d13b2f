/*
 * Holds the rows of a recycler adapter as four consecutive sections: static items, sorted usable
 * discounts, an optional rate row and sorted propositions. getItem and getAdapterCount map a flat
 * adapter position onto these sections. Each mutation reports its change through AdapterState's
 * notify methods, using a position offset by the sizes of the sections before it. The two
 * SortedList callbacks do this translation, so the section sizes must be current when they fire.
 * Discounts are stored with year cards removed and the rest collapsed, and barcodes are cached per
 * discount id.
 */
package se.sj.android.purchase.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.support.v7.util.SortedList;

import com.melsanor.apputils.recyclerview.SortedListUtils;
import com.melsanor.apputils.ui.recyclerview.AdapterState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

import se.sj.android.api.objects.CollapsedDiscount;
import se.sj.android.api.objects.Proposition;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.CompareUtils;

/**
 * State holder for {@link SplashAdapter}. Holds information about what is shown and the state of the data (such as
 * barcodes and "preferred" year card).
 */
class SplashAdapterState extends AdapterState {

    // Static list items
    public static final Object LOADING = "loading";
    /**
     * Marker row objects held in staticItems or returned by getItem; setLoading finds them by
     * reference comparison.
     */
    public static final Object SEARCH = "search";
    public static final Object RATE = "rate";

    /**
     * Keyed by discount id, so a cached barcode is found for any discount object that has the same
     * id.
     */
    public final Map<String, Bitmap> barcodeForDiscount = new ArrayMap<>();
    /**
     * Starts with only SEARCH; setLoading swaps it with LOADING at the same index, so the size
     * stays one.
     */
    public final List<Object> staticItems = new ArrayList<>(Collections.singletonList(SEARCH));
    public final SortedList<UsableDiscount> discounts;
    public final SortedList<Proposition> propositions;
    public UnifiedDiscount preferredYearCard;
    public boolean isLoading;

    /**
     * When true, the rate row sits between the discounts and the propositions and adds one to the
     * count.
     */
    private boolean mShouldRate = false;
    private final DiscountCallback mDiscountCallback = new DiscountCallback();
    private final PropositionCallback mPropositionCallback = new PropositionCallback();

    /**
     * The discount callback is kept in a field so setDiscounts can pass the same instance to
     * replaceData.
     */
    public SplashAdapterState(Context context) {
        discounts = new SortedList<>(UsableDiscount.class, mDiscountCallback);
        propositions = new SortedList<>(Proposition.class, new PropositionCallback());

        setShouldShowRate(context);
    }

    /**
     * Shows the rate row only when the app has not been rated, rating has not been dismissed for
     * this version, and the last purchase was less than two whole days ago. For example, a
     * purchase one day ago gives 1 < 2 and the row is shown; a purchase three days ago does not.
     */
    public void setShouldShowRate(Context context) {
        Preferences preferences = Preferences.getInstance(context);
        if (preferences.hasRatedApp() || preferences.hasDismissedRatingForCurrentVersion()) {
            return;
        }

        DateTime lastPurchase = preferences.getLastPurchaseDateTime();
        boolean shouldShowRate = !preferences.hasRatedApp()
                && !preferences.hasDismissedRatingForCurrentVersion()
                && lastPurchase != null
                && Days.daysBetween(lastPurchase.toLocalDateTime(), DateTime.now().toLocalDateTime()).isLessThan(Days.TWO);

        // The rate row follows the static items and discounts, so one static item and three
        // discounts put it at position 4.
        if (shouldShowRate != mShouldRate) {
            int position = staticItems.size() + discounts.size();
            mShouldRate = shouldShowRate;

            if (mShouldRate) {
                notifyItemRangeInserted(position, 1);
            } else {
                notifyItemRangeRemoved(position, 1);
            }
        }
    }

    public boolean shouldRate() {
        return mShouldRate;
    }

    @Override
    public int getAdapterCount() {
        return staticItems.size()
                + discounts.size()
                + (mShouldRate ? 1 : 0)
                + propositions.size();
    }

    /**
     * Walks the sections in order, subtracting each section's size. With 1 static item, 2
     * discounts and the rate row shown, position 3 gives RATE, and position 4 becomes 4-1-2-1=0,
     * giving propositions.get(0). Positions past the end return null.
     */
    public Object getItem(int position) {
        if (position >= 0 && position < staticItems.size()) {
            return staticItems.get(position);
        }
        position -= staticItems.size();

        if (position >= 0 && position < discounts.size()) {
            return discounts.get(position);
        }
        position -= discounts.size();

        if (position >= 0 && position < (mShouldRate ? 1 : 0)) {
            return RATE;
        }
        position -= (mShouldRate ? 1 : 0);

        if (position >= 0 && position < propositions.size()) {
            return propositions.get(position);
        }
        return null;
    }

    // Static item state
    public boolean setPreferredYearCard(UnifiedDiscount preferredYearCard) {
        // Returns false without notifying when the card is unchanged. Otherwise it stores the card
        // and refreshes the SEARCH row, but only if SEARCH is present; while LOADING replaces it,
        // indexOf returns -1.
        if (CompareUtils.equals(this.preferredYearCard, preferredYearCard)) {
            return false;
        }

        int index = staticItems.indexOf(SEARCH);
        this.preferredYearCard = preferredYearCard;

        if (index >= 0) {
            notifyItemRangeChanged(index, 1);
        }

        return true;
    }

    // Dynamic item state
    public void setDiscounts(List<UnifiedDiscount> discounts) {
        // replaceData receives mDiscountCallback, so its inserts, removes and changes reach the
        // adapter at offset positions.
        SortedListUtils.replaceData(this.discounts, mDiscountCallback, filterAndCollapseDiscounts(discounts));
    }

    public void setPropositions(List<Proposition> propositions) {
        SortedListUtils.replaceData(this.propositions, mPropositionCallback, propositions);
    }

    public Proposition removeProposition(int position) {
        // Converts an adapter position into a propositions index; positions before the proposition
        // section return null.
        position -= getPropositionStart();
        if (position < 0) {
            return null;
        }
        return propositions.removeItemAt(position);
    }

    public void addProposition(Proposition proposition) {
        // SortedList places the item by compareTo, and PropositionCallback notifies the offset
        // position.
        propositions.add(proposition);
    }

    private List<UsableDiscount> filterAndCollapseDiscounts(List<UnifiedDiscount> discounts) {
        if (discounts == null) {
            return null;
        }

        List<UnifiedDiscount> unknownDiscounts = new ArrayList<>(discounts.size());
        // Only non-year-card discounts are kept for collapsing.
        for (UnifiedDiscount discount : discounts) {
            if (!discount.isYearCard()) {
                unknownDiscounts.add(discount);
            }
        }
        return CollapsedDiscount.collapse(unknownDiscounts);
    }

    public void setLoading(boolean isLoading) {
        // Returning on an unchanged value avoids redundant change notifications.
        if (this.isLoading == isLoading) {
            return;
        }

        this.isLoading = isLoading;
        // previousIndex gives the index of the element just returned by next. That row is
        // refreshed even when it already holds the right marker.
        for (ListIterator<Object> iterator = staticItems.listIterator(); iterator.hasNext(); ) {
            Object obj = iterator.next();
            if (obj == SEARCH) {
                if (isLoading) {
                    iterator.set(LOADING);
                }
                notifyItemRangeChanged(iterator.previousIndex(), 1);
            } else if (obj == LOADING) {
                if (!isLoading) {
                    iterator.set(SEARCH);
                }
                notifyItemRangeChanged(iterator.previousIndex(), 1);
            }
        }
    }

    public void removeRateNotification() {
        if (mShouldRate) {
            mShouldRate = false;
            // Same position as in setShouldShowRate: immediately after the static items and
            // discounts.
            notifyItemRangeRemoved(staticItems.size() + discounts.size(), 1);
        }
    }

    public void setDiscountBarcode(UsableDiscount discount, Bitmap barcodeImage) {
        // put returns the earlier value for the id, so the row is refreshed only when no barcode
        // was stored for it before; replacing a barcode sends no notification.
        if (barcodeForDiscount.put(discount.getId(), barcodeImage) == null) {
            notifyItemRangeChanged(staticItems.size() + discounts.indexOf(discount), 1);
        }
    }

    public Bitmap getBarcodeImage(UsableDiscount discount) {
        // Null when no barcode has been stored for this discount id.
        return barcodeForDiscount.get(discount.getId());
    }

    /**
     * Shifts SortedList positions by the number of static items to turn them into adapter
     * positions.
     */
    private class DiscountCallback extends SortedList.Callback<UsableDiscount> {
        @Override
        public int compare(UsableDiscount o1, UsableDiscount o2) {
            return o1.compareTo(o2);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(staticItems.size() + position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(staticItems.size() + position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(staticItems.size() + fromPosition, staticItems.size() + toPosition);
        }

        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(staticItems.size() + position, count);
        }

        @Override
        public boolean areContentsTheSame(UsableDiscount oldItem, UsableDiscount newItem) {
            // Compares the fields the row depends on; any difference makes SortedList report
            // onChanged for that item.
            return CompareUtils.equals(oldItem.getDiscountCode(), newItem.getDiscountCode())
                    && CompareUtils.equals(oldItem.getLastValidity(), newItem.getLastValidity())
                    && oldItem.hasBarcode() == newItem.hasBarcode()
                    && CompareUtils.equals(oldItem.getStartLocation(), newItem.getStartLocation())
                    && CompareUtils.equals(oldItem.getEndLocation(), newItem.getEndLocation())
                    && oldItem.getRemainingAmount() == newItem.getRemainingAmount();
        }

        @Override
        public boolean areItemsTheSame(UsableDiscount item1, UsableDiscount item2) {
            return item1.equals(item2);
        }
    }

    /**
     * Shifts positions by getPropositionStart, which counts the static items, the discounts and
     * the rate row.
     */
    private class PropositionCallback extends SortedList.Callback<Proposition> {
        @Override
        public int compare(Proposition o1, Proposition o2) {
            return o1.compareTo(o2);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(getPropositionStart() + position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(getPropositionStart() + position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(getPropositionStart() + fromPosition, getPropositionStart() + toPosition);
        }

        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(getPropositionStart() + position, count);
        }

        @Override
        public boolean areContentsTheSame(Proposition oldItem, Proposition newItem) {
            // Only the id and the offer id are compared, so other field differences trigger no
            // change notification.
            return CompareUtils.equals(Long.valueOf(oldItem.getId()), Long.valueOf(newItem.getId()))
                    && CompareUtils.equals(Long.valueOf(oldItem.getOfferId()), Long.valueOf(newItem.getOfferId()));
        }

        @Override
        public boolean areItemsTheSame(Proposition item1, Proposition item2) {
            return item1.equals(item2);
        }
    }

    int getPropositionStart() {
        // For example, 1 static item, 3 discounts and a shown rate row make the first proposition
        // adapter position 5.
        return staticItems.size() + discounts.size() + (mShouldRate ? 1 : 0);
    }
}
