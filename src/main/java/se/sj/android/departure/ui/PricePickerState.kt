/*
 * Holds already formatted price texts and boolean flags for one price picker, with a companion
 * factory that fills in defaults so callers override only what they need.
 */
package se.sj.android.departure.ui

/**
 * As a data class, states with equal fields compare equal and copy can change single fields;
 * prices are nullable strings, not numbers.
 */
data class PricePickerState(
  val price: String?,
  val extraPrice: String?,
  val isAvailable: Boolean,
  val canIncrease: Boolean,
  val isCorporatePrice: Boolean,
  val refundPrice: String?,
  val isTravelPassApplied: Boolean,
  val hasLastMinutePrice: Boolean,
  val hasPromotionPrice: Boolean,
  val hasPromotionNonDiscount: Boolean,
  val hasFamilyPrice: Boolean,
  val hasInterRailPrice: Boolean,
  val hasEmployeeTravelPassDiscount: Boolean,
) {
  companion object {
    /**
     * Every flag defaults to false and extraPrice to null; arguments pass by position, so
     * reordering same-typed constructor parameters would silently swap values.
     */
    fun preview(
      price: String? = "1 695:-",
      extraPrice: String? = null,
      isAvailable: Boolean = false,
      canIncrease: Boolean = false,
      isCorporatePrice: Boolean = false,
      refundPrice: String? = "150:-",
      isTravelPassApplied: Boolean = false,
      hasLastMinutePrice: Boolean = false,
      hasPromotionPrice: Boolean = false,
      hasPromotionNonDiscount: Boolean = false,
      hasFamilyPrice: Boolean = false,
      hasInterRailPrice: Boolean = false,
      hasEmployeeTravelPassDiscount: Boolean = false,
    ) =
      PricePickerState(
        price,
        extraPrice,
        isAvailable,
        canIncrease,
        isCorporatePrice,
        refundPrice,
        isTravelPassApplied,
        hasLastMinutePrice,
        hasPromotionPrice,
        hasPromotionNonDiscount,
        hasFamilyPrice,
        hasInterRailPrice,
        hasEmployeeTravelPassDiscount,
      )
  }
}
