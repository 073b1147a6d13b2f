/*
 * Holds one discount service with its type, service object, customer requirement, information code
 * and list of prices per travel class. Prices are looked up by their classType string against the
 * two class constants, both from the service and from each DiscountPrice.
 */
package se.sj.android.api.objects;

import android.text.TextUtils;

import java.util.List;

public class DiscountService extends AbsObject {

  public static final String CLASS_TYPE_FIRST = "AL";
  public static final String CLASS_TYPE_SECOND = "NO";

  public ServiceType serviceType;
  public BasicObject service;
  public String requiredCustomerType;
  public String information;
  public List<DiscountPrice> prices;

  /**
   * Scans prices in order and returns the first whose classType matches; TextUtils.equals treats
   * two nulls as equal. It returns null when nothing matches.
   */
  private DiscountPrice findClass(String classType) {
    for (DiscountPrice price : prices) {
      if (TextUtils.equals(price.classType, classType)) {
        return price;
      }
    }
    return null;
  }

  public DiscountPrice getFirstClass() {
    return findClass(CLASS_TYPE_FIRST);
  }

  public DiscountPrice getSecondClass() {
    return findClass(CLASS_TYPE_SECOND);
  }

  public static class ServiceType extends AbsObject {
    public String type;
    public String addition;
  }

  public static class DiscountPrice extends AbsObject {
    public Price price;
    public String discountPriceToken;
    public String classType;

    public boolean isFirst() {
      return TextUtils.equals(CLASS_TYPE_FIRST, classType);
    }

    public boolean isSecond() {
      return TextUtils.equals(CLASS_TYPE_SECOND, classType);
    }

    /**
     * Compares by value through Price.isSameValue. A discount with no price never counts as alike.
     */
    public boolean looksLikeDiscount(UnifiedDiscount discount) {
      return discount.price != null && price.isSameValue(discount.price);
    }
  }
}
