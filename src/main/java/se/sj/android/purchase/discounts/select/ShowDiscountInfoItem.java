/*
 * List entry that wraps one bookable discount, with rules a list diff uses to match entries.
 * create returns the value class that holds the discount.
 */
package se.sj.android.purchase.discounts.select;

import se.sj.android.purchase.discounts.mvp.BookableDiscount;
import se.sj.android.util.DiffUtilItem;

abstract public class ShowDiscountInfoItem implements DiffUtilItem {

    public static ShowDiscountInfoItem create(BookableDiscount discount) {
        return new AutoValue_ShowDiscountInfoItem(discount);
    }

    public abstract BookableDiscount discount();

    @Override
    public boolean isSameItem(DiffUtilItem other) {
        if (other instanceof ShowDiscountInfoItem) {
            return this.discount().getPrimaryVariant().getId().equals(((ShowDiscountInfoItem) other).discount().getPrimaryVariant().getId());
        } else {
            return false;
        }
    }

    @Override
    public boolean hasSameContents(DiffUtilItem other) {
        return true;
    }
}
