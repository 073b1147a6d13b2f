/*
 * Declares what the configure step of rebooking can set: booking and journey ids, passengers and
 * their special needs, the disruption flag, direction, route and the free-change rule. It also
 * offers a full reset.
 */
package se.sj.android.ticket.rebook

import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection

interface ConfigureRebookTicketState {

    var bookingId: String

    var originalJourneyId: String

    var passengerIds: List<String>

    var passengerListId: String

    var passengerSpecialNeeds: List<Pair<String, String>>

    var hasDisruption: Boolean

    fun setRoute(route: Route)

    var direction: SearchJourneyDirection

    fun setChangeDepartureForFreeRule(rule: JourneyChangeDepartureForFreeRule)

    fun resetRebookTicketState()
}
