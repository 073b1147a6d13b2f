/*
 * Immutable snapshot of stations, travellers, found journeys and the selected journey, where the
 * stations and selection may be null; being a data class gives it structural equality and copy.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.purchase.JourneyDetails
import se.sj.android.ticket.modify.parameter.ModifyCustomerData

data class UndoPayload(
	val startLocation: RequiredBasicObject?,
	val endLocation: RequiredBasicObject?,
	val travellers: List<ModifyCustomerData>,
	val journeys: List<JourneyDetails>,
	val journeyDetails: JourneyDetails?,
)
