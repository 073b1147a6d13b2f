package se.sj.android.purchase.discounts.options

import se.sj.android.ui.HeaderViewHolder

/**
 * Header rows only show the item title.
 */
internal fun HeaderViewHolder.bind(item: HeaderItem) {
	title.setText(item.title)
}
