/*
 * Callbacks that add or remove one traveller, by id, from a selection.
 */
package se.sj.android.ticket.modify

interface TravellerSelectionListener {
    fun selectTraveller(id: String)
    fun deselectTraveller(id: String)
}
