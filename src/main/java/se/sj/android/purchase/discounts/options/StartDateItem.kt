/*
 * Start date row; any two StartDateItem values count as the same row.
 */
package se.sj.android.purchase.discounts.options

import org.threeten.bp.LocalDate
import se.sj.android.util.DiffUtilItem

internal data class StartDateItem(val startDate: LocalDate) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is StartDateItem
}
