/*
 * Date heading row; isSameItem ignores departureDate, so every two date rows count as the same
 * item.
 */
package se.sj.android.ticket.modify.rebook.adapter

import org.threeten.bp.LocalDate
import se.sj.android.util.DiffUtilItem

data class JourneyDateItem(val departureDate: LocalDate) : DiffUtilItem {
	override fun isSameItem(other: DiffUtilItem) = other is JourneyDateItem
}
