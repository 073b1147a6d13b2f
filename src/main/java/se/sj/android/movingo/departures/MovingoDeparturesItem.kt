/*
 * Sealed departure list item type; contents count as the same exactly when both items are equal.
 */
package se.sj.android.movingo.departures

import se.sj.android.util.DiffUtilItem

sealed class MovingoDeparturesItem : DiffUtilItem {

    override fun hasSameContents(other: DiffUtilItem) = this == other

}
