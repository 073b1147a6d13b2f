/*
 * Matches stored choices sharing the clicked option's id, at any location; item must be a
 * DiscountOptionItem.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.util.DiffUtilItem

internal class DiscountOptionsAdapterClosure1x1x1(private val item: DiffUtilItem) : (SelectedOption) -> Boolean {
	override fun invoke(option: SelectedOption) = option.id == (item as DiscountOptionItem).id
}
