/*
 * Declares what the change-departure presenter offers its ChangeDepartureView on top of the shared
 * modify-ticket presenter contract; it holds no logic of its own.
 */
package se.sj.android.ticket.modify.changedeparture

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.ticket.modify.ModifyTicketPresenter

interface ChangeDeparturePresenter : ModifyTicketPresenter, Presenter<ChangeDepartureView> {

    var bookingRequestCanceled: Boolean

    fun onJourneyDetailsReceived(journeyDetails: JourneyDetails)

    fun onSegmentClicked(serviceGroupElementKey: ServiceGroupElementKey)

    fun updateJourneyDetails(options: OptionsFragmentResult)

    fun clearJourneyDetails(): JourneyDetails?

    fun searchNewJourney()
}
