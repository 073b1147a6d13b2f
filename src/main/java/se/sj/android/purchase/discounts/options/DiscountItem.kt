/*
 * Summary row for a discount together with its start and last valid dates. Rows match by primary
 * variant id. Contents count as equal when the name, both stations and the last valid date agree,
 * so the start date is never compared.
 */
package se.sj.android.purchase.discounts.options

import org.threeten.bp.LocalDate
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.util.DiffUtilItem

internal data class DiscountItem(
		val discount: BookableDiscount,
		val startDate: LocalDate?,
		val lastValidDate: LocalDate?,
) : DiffUtilItem {
	override fun isSameItem(other: DiffUtilItem) =
		other is DiscountItem && discount.primaryVariant.id == other.discount.primaryVariant.id

	override fun hasSameContents(other: DiffUtilItem): Boolean =
		other is DiscountItem &&
				discount.primaryVariant.name == other.discount.primaryVariant.name &&
				discount.fromStation == other.discount.fromStation &&
				discount.toStation == other.discount.toStation &&
				lastValidDate == other.lastValidDate
}
