/*
 * Wraps a departure as a list item whose identity is its departure id.
 */
package se.sj.android.movingo.departures

import se.sj.android.util.DiffUtilItem

data class DepartureItem(val departure: MovingoDeparture) : MovingoDeparturesItem() {
	override fun isSameItem(other: DiffUtilItem) =
		other is DepartureItem && departure.id == other.departure.id
}
