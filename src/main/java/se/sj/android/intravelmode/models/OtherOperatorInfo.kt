package se.sj.android.intravelmode.models

import se.sj.android.util.DiffUtilItem

/**
 * Equality still compares details, so a changed text shows as an updated item.
 */
data class OtherOperatorInfo(val details: String) : DiffUtilItem {
    // Any two other-operator items count as the same list item.
    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is OtherOperatorInfo
    }
}
