/*
 * List item for a date to jump to. Any two such items count as the same row and differ only in
 * their date.
 */
package se.sj.android.traffic

import java.time.LocalDate

import se.sj.android.util.DiffUtilItem

data class JumpToDateItem(
    val date: LocalDate,
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean =
        other is JumpToDateItem

    override fun hasSameContents(other: DiffUtilItem): Boolean =
        this == other
}
