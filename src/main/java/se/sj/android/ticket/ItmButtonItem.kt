/*
 * Models a button list row carrying order and journey ids; diffing treats every two such rows as
 * the same item.
 */
package se.sj.android.ticket

import se.sj.android.ticket.list.JourneySpecificItem
import se.sj.android.util.DiffUtilItem

data class ItmButtonItem(
  val isNextJourney: Boolean,
  override val orderId: String,
  override val journeyId: String
) : JourneySpecificItem() {
  override fun isSameItem(other: DiffUtilItem): Boolean = other is ItmButtonItem
}
