/*
 * Declares the screen-side operations of the ticket rebooking flow, on top of the general
 * ModifyTicketView contract. The implementer restores state from a modify-order parameter, shows
 * or hides a progress dialog, displays stations, journeys and prices, and opens the options,
 * timetable, booking or cancellation screens. Only the signatures are declared here, so the call
 * order comes from whoever drives the view.
 */
package se.sj.android.ticket.modify.rebook

import androidx.annotation.StringRes
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase2.compartment.CompartmentInformation
import se.sj.android.purchase2.timetable.RebookTimetableParameter
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.ModifyTicketView
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter

interface RebookTicketView : ModifyTicketView {

	fun recreateState(orderParameter: ModifyOrderParameter, parameter: ModifyTicketParameter)
	fun selectTravellersToContinue()
	fun showProgressDialog(@StringRes message: Int)
	fun hideProgressDialog()
	/**
	 * Either station may be null, so implementations must handle a missing departure or arrival.
	 */
	fun setDestinations(
		departureStation: RequiredBasicObject?,
		arrivalStation: RequiredBasicObject?,
	)

	fun onCompartmentInformations(compartmentInformations: List<CompartmentInformation>)
	/**
	 * This overload and the next take the same three types in a different order, so the argument
	 * order at the call site decides which one runs.
	 */
	fun onStartOptionsActivity(
		travellers: ImmutableList<Traveller>,
		journeyDetails: JourneyDetails,
		serviceGroupElementKey: ServiceGroupElementKey,
	)

	fun onStartOptionsActivity(
		journeyDetails: JourneyDetails,
		serviceGroupElementKey: ServiceGroupElementKey,
		travellers: ImmutableList<Traveller>,
	)

	fun onStartTimeTableActivity(parameter: RebookTimetableParameter)
	fun onStartBookActivity(
		journeyDetails: JourneyDetails,
		travellers: List<Traveller>,
		rebookInformation: ModifyOrderParameter,
	)

	/**
	 * Takes the broader BaseModifyOrderParameter, unlike booking, and adds a flag telling whether
	 * the journey is disrupted.
	 */
	fun onStartCancelActivity(
		rebookInformation: BaseModifyOrderParameter,
		disrupted: Boolean,
	)

	fun showSelectedJourney(
		journeyDetails: JourneyDetails,
		orderParameter: ModifyOrderParameter,
		parameter: ModifyTicketParameter,
	)

	fun setJourneyPrices(
		rebookInfo: ModifyOrderParameter,
		journeyDetails: JourneyDetails,
	)

	fun clearJourneys()
	fun hideJourneyPrices()
}
