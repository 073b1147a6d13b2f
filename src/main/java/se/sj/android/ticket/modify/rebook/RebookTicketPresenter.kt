/*
 * Contract for the rebook screen's presenter: it extends ModifyTicketPresenter and binds to a
 * RebookTicketView, exposing station choices, reclaim and unlock flags, and the journey actions
 * the view triggers.
 */
package se.sj.android.ticket.modify.rebook

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.ticket.modify.ModifyTicketPresenter

interface RebookTicketPresenter : ModifyTicketPresenter, Presenter<RebookTicketView> {

    var arrivalStation: RequiredBasicObject?

    var departureStation: RequiredBasicObject?

    var shouldReclaimBooking: Boolean

    var shouldUnlockTokenOnDetach: Boolean

    fun clearJourneyDetails(): JourneyDetails?

    fun onJourneyDetailsReceived(journeyDetails: JourneyDetails)

    fun onSegmentClicked(serviceGroupElementKey: ServiceGroupElementKey)

    fun recreateState()

    /**
     * Starts a search for a new journey.
     */
    fun searchNewJourney()

    /**
     * Updates the journey details with the result from the options screen.
     */
    fun updateJourneyDetails(options: OptionsFragmentResult)

    /**
     * The shouldReclaimBooking flag is one of the four fields RebookTicketPresenterImpl saves into
     * its State and restores from it.
     */
    fun reclaimBooking()
}
