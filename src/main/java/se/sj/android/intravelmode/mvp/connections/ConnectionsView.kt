/*
 * Operations the connections screen exposes: text properties, a time slider with progress updates,
 * the connections list, a three-way action button, and address search or selection.
 */
package se.sj.android.intravelmode.mvp.connections

import androidx.annotation.StringRes
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter
import se.sj.android.intravelmode.ui.ConnectionsListItem

interface ConnectionsView {
    enum class ButtonState {
        LOAD,
        RELOAD,
        VIEW_ALL
    }

    var title: String
    var locationText: String
    var sliderTimeLevel: SliderTimeLevel
    @get:StringRes var buyTicketText: Int

    fun showSelectedFromLocation(locationNameText: String?)

    fun setMinutesAtStation(minutesAtStation: Int)
    fun updateConnectionsList(connectionListItems: List<ConnectionsListItem>)
    fun hideConnectionsList()
    fun showConnectionsList()

    fun showAllConnections(connectionsJourneyListParameter: ConnectionsJourneyListParameter)
    fun showTimeSlider(onComplete: () -> Unit)
    fun hideTimeSlider(onComplete: () -> Unit)
    fun updateProgress(level: Int)
    fun setButtonState(state: ButtonState)
    fun searchAddress(journeyId: String)
    fun hideLocationIcon()
    fun showSelectAddressDialog(journeyId: String)

    /**
     * Each level carries an integer threshold, LOW at 20 and OK at 100; what that threshold is
     * compared against is decided by the code using it.
     */
    enum class SliderTimeLevel(val threshold: Int) {
        LOW(20), OK(100)
    }
}
