/*
 * List row wrapping one proposition and whether it is the first proposition row.
 */
package se.sj.android.purchase.splash

import se.sj.android.api.objects.Proposition
import se.sj.android.util.DiffUtilItem

data class PropositionItem(
    val proposition: Proposition,
    val isFirst: Boolean,
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean =
        if (other is PropositionItem) {
            // Same row only when both id and offerId match; a new offerId makes a new row.
            proposition.id == other.proposition.id &&
                proposition.offerId == other.proposition.offerId
        } else {
            false
        }

    override fun hasSameContents(other: DiffUtilItem) = this == other
}
