/*
 * Gives every index of items a null content type, so all offers share one type.
 */
package se.sj.android.purchase.travel_pass.select

import se.sj.android.fagus.model.shared.TravelPassOffer

class SelectTravelPassScreenSelectTravelPassScreenInvokeLambdaInlinedItemsIndexedDefaultClosure3x1x2(
  private val items: List<TravelPassOffer>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
