/*
 * Holds start and end stations, travellers, journeys and one JourneyDetails; every field except
 * the two lists may be null.
 */
package se.sj.android.ticket.modify.changedeparture

import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.purchase.JourneyDetails
import se.sj.android.ticket.modify.parameter.ModifyCustomerData

data class UndoPayload(
    val startLocation: RequiredBasicObject?,
    val endLocation: RequiredBasicObject?,
    val travellers: List<ModifyCustomerData>,
    val journeys: List<JourneyDetails>,
    val journeyDetails: JourneyDetails?
)
