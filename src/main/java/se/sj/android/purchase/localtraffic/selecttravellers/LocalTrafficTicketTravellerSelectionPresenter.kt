/*
 * Defines the presenter for the traveller-selection screen: it takes traveller select and deselect
 * events and the continue and retry actions.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.ticket.modify.TravellerSelectionListener

interface LocalTrafficTicketTravellerSelectionPresenter :
    Presenter<LocalTrafficTicketTravellerSelectionView>,
    TravellerSelectionListener {
    fun onContinueClicked()
    fun retry()
}
