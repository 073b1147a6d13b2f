/*
 * Binds a variant or option card, setting its selected state, name, description and price text,
 * plus a spoken description that joins the title, price, description and a selected label.
 * Included rows are disabled, and their price reads as an included label instead of a
 * plus-prefixed amount.
 */
package se.sj.android.purchase.discounts.options

import android.view.View
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.R
import se.sj.android.databinding.ItemPurchaseDiscountCardBinding
import se.sj.android.presentation.format
import se.sj.android.util.AccessibilityUtils

internal class DiscountOptionViewHolder(
		val binding: ItemPurchaseDiscountCardBinding,
) : ViewHolder(binding.root) {

	init {
		// These cards never use the icon, so it is hidden once when the holder is created.
		binding.icon.visibility = View.GONE
	}

	fun bind(item: DiscountExtraItem) {
		binding.root.isSelected = item.isSelected
		binding.root.isEnabled = !item.isIncluded
		binding.name.text = item.title
		binding.description.text = item.description
		binding.price.text = formatPrice(item)

		setContentDescription(item)
	}

	private fun setContentDescription(item: DiscountExtraItem) {
		val title = AccessibilityUtils.replaceClassAbbreviation(itemView.context, item.title)
		val description = AccessibilityUtils.replaceClassAbbreviation(itemView.context, item.description)
		val additionalContentDescription = if (item.isSelected) {
			itemView.context.getString(R.string.purchase_discount_accessibility_label)
		} else {
			""
		}
		itemView.contentDescription = "$title, ${formatPrice(item)}, $description, $additionalContentDescription"
	}

	private fun formatPrice(item: DiscountExtraItem): CharSequence =
		if (item.isIncluded) {
			itemView.context.getText(R.string.purchase_included_label)
		} else {
			"+" + item.addedPrice.format(itemView.context)
		}
}
