/*
 * Adapts an (index, offer) key function to the index-only form a lazy list asks for, by looking
 * the offer up in items.
 */
package se.sj.android.purchase.travel_pass.select

import se.sj.android.fagus.model.shared.TravelPassOffer

class SelectTravelPassScreenSelectTravelPassScreenInvokeLambdaInlinedItemsIndexedDefaultClosure3x1x1(
  private val key: (index: Int, item: TravelPassOffer) -> Any,
  private val items: List<TravelPassOffer>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(index, items[index])
}
