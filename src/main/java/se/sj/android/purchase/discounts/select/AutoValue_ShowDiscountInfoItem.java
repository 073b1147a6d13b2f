/*
 * Value class behind ShowDiscountInfoItem that holds one non-null discount and bases equality,
 * hash code and text form on it alone.
 */
package se.sj.android.purchase.discounts.select;

import se.sj.android.purchase.discounts.mvp.BookableDiscount;

final class AutoValue_ShowDiscountInfoItem extends ShowDiscountInfoItem {

  private final BookableDiscount discount;

  AutoValue_ShowDiscountInfoItem(
      BookableDiscount discount) {
    // Rejecting null here lets equals and hashCode call methods on discount without further
    // checks.
    if (discount == null) {
      throw new NullPointerException("Null discount");
    }
    this.discount = discount;
  }

  @Override
  public BookableDiscount discount() {
    return discount;
  }

  @Override
  public String toString() {
    return "ShowDiscountInfoItem{"
        + "discount=" + discount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShowDiscountInfoItem) {
      ShowDiscountInfoItem that = (ShowDiscountInfoItem) o;
      return (this.discount.equals(that.discount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: with a discount hash of 5, h becomes 1 * 1000003 = 1000003, then 1000003 ^ 5
    // = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= discount.hashCode();
    return h;
  }

}
