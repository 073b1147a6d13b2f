/*
 * Declares what the change-departure screen must show or launch for its presenter. That covers
 * stations and prices, progress and message dialogs, and the chosen or cleared journeys. It also
 * covers the follow-up screens for options, order confirmation, timetable and rebooking, on top of
 * the shared modify-ticket view contract.
 */
package se.sj.android.ticket.modify.changedeparture

import androidx.annotation.StringRes
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase2.timetable.ChangeDepartureTimetableParameter
import se.sj.android.ticket.modify.ModifyTicketView
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter

interface ChangeDepartureView : ModifyTicketView {

    fun setDestinations(
        departureStation: RequiredBasicObject,
        arrivalStation: RequiredBasicObject
    )

    fun setJourneyPrices(
        rebookInfo: BaseModifyOrderParameter,
        journeyDetails: JourneyDetails
    )

    fun selectTravellersToContinue()

    fun showProgressDialog(@StringRes message: Int)

    fun hideProgressDialog()

    fun showDialog(@StringRes message: Int)

    fun showSelectedJourney(journeyDetails: JourneyDetails)

    fun clearJourneys()

    /**
     * Both onStartOptionsActivity overloads take the same three types, so argument order alone
     * picks which one is called.
     */
    fun onStartOptionsActivity(
        travellers: ImmutableList<Traveller>,
        journeyDetails: JourneyDetails,
        serviceGroupElementKey: ServiceGroupElementKey
    )

    fun onStartOptionsActivity(
        journeyDetails: JourneyDetails,
        serviceGroupElementKey: ServiceGroupElementKey,
        travellers: ImmutableList<Traveller>
    )

    fun onStartConfirmOrderChangesActivity(modifyData: BaseModifyOrderParameter)

    fun onStartTimeTableActivity(parameter: ChangeDepartureTimetableParameter)

    fun onStartRebookActivity(cartToken: String, serviceGroupId: String)
}
