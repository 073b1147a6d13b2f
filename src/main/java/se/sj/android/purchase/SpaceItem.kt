/*
 * List entry that serves only as vertical spacing.
 */
package se.sj.android.purchase

import se.sj.android.util.DiffUtilItem

class SpaceItem : DiffUtilItem {
	/**
	 * Returning false makes diffing treat every instance as new.
	 */
	override fun isSameItem(other: DiffUtilItem) = false
}
