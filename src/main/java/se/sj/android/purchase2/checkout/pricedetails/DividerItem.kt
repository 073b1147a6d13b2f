/*
 * Data-free singleton row in the price details list that only selects the divider view type.
 */
package se.sj.android.purchase2.checkout.pricedetails

object DividerItem : PriceDetailsItem() {
  override val itemViewType: PriceDetailsViewType = PriceDetailsViewType.Divider
}
