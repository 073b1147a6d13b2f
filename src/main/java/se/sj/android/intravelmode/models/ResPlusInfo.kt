/*
 * List item holding one details text.
 */
package se.sj.android.intravelmode.models

import se.sj.android.util.DiffUtilItem

internal data class ResPlusInfo(val details: String) : DiffUtilItem {
    /**
     * Any ResPlusInfo matches another, whatever its details.
     */
    override fun isSameItem(other: DiffUtilItem) = other is ResPlusInfo
}
