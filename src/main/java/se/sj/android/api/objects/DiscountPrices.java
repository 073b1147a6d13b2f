package se.sj.android.api.objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscountPrices extends AbsObject {

  public static final List<String> USABLE_DISCOUNT_INFORMATIONS = Arrays.asList(
          "MULTIRIDE_MONTH_CARD",
          "MULTIRIDE_ELECTRONIC_MONTH_CARD");

  public List<DiscountService> discountServices;

  /**
   * Keeps only services whose information is one of USABLE_DISCOUNT_INFORMATIONS, in their
   * original order; throws if discountServices is null, and an empty list gives an empty result.
   */
  public List<DiscountService> getUsableDiscounts() {
    List<DiscountService> usableDiscounts = new ArrayList<>(discountServices.size());
    for (DiscountService discountService : discountServices) {
      if (USABLE_DISCOUNT_INFORMATIONS.contains(discountService.information)) {
        usableDiscounts.add(discountService);
      }
    }
    return usableDiscounts;
  }
}
