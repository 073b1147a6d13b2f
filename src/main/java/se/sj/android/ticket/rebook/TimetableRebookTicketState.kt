/*
 * Describes rebooking timetable state: the fixed route, passengers and booking id, a writable
 * passenger list id, the free-change rule and filters held per direction, plus adding a chosen
 * departure with its offers.
 */
package se.sj.android.ticket.rebook

import androidx.compose.runtime.MutableState

import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.timetable.filter.TimetableFilters

interface TimetableRebookTicketState {
    val origin: Station
    val destination: Station
    val passengerIds: List<String>
    val passengerSpecialNeeds: List<Pair<String, String>>
    val bookingId: String

    /**
     * The only var here.
     */
    var passengerListId: String

    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?

    val appliedOutboundFilters: MutableState<TimetableFilters>
    /**
     * Compose MutableState, so readers in composition recompose when the value is replaced.
     */
    val appliedInboundFilters: MutableState<TimetableFilters>

    fun appliedFilters(direction: SearchJourneyDirection): MutableState<TimetableFilters>
    fun addDeparture(departure: Departure, offers: Offers)
}
