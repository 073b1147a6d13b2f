package se.sj.android.purchase2.root

import com.melsanor.apputils.recyclerview.DiffUtilComparable

/**
 * Each subclass is treated as a single row: two items are the same row whenever their runtime
 * classes match.
 */
sealed class PurchaseJourneyRootItem : DiffUtilComparable<PurchaseJourneyRootItem> {

    override fun isSameItem(other: PurchaseJourneyRootItem): Boolean {
        return this::class == other::class
    }

    override fun hasSameContents(other: PurchaseJourneyRootItem): Boolean {
        // Instead of evaluating the contents in the subclasses we can use equals since
        // both items have the same type because of isSameItem.
        return this == other
    }

    /**
     * Default null means no partial-update payload, so a changed item is rebound in full.
     */
    open fun getChangePayload(oldItem: PurchaseJourneyRootItem): Any? {
        return null
    }
}
