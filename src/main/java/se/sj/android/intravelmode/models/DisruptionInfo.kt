/*
 * Holds the two disruption flags directly; any two instances are the same item, and their contents
 * match when both flags agree.
 */
package se.sj.android.intravelmode.models

import se.sj.android.util.DiffUtilItem

class DisruptionInfo(
        val hasRebookDisruption: Boolean,
        val hasCancellationDisruption: Boolean) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem) = other is DisruptionInfo

    override fun hasSameContents(other: DiffUtilItem): Boolean
            = other is DisruptionInfo &&
            hasRebookDisruption == other.hasRebookDisruption &&
            hasCancellationDisruption == other.hasCancellationDisruption
}
