/*
 * Declares the callbacks a segment view invokes on its host: address search with a listener
 * registration for the selected address, which may be null, plus departure changes, connection
 * purchase flows for either station, arrival notification toggling, connection lists, disruption
 * cancel or rebook, event logging, and navigation to traffic info or a loyalty card.
 */
package se.sj.android.intravelmode.models

import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter
import se.sj.android.connectionguide.to.search.PersistableAddress
import se.sj.android.core.Navigator
import se.sj.android.journey.models.SimpleJourney

interface SegmentActionCallback {
    //Base
    fun registerAddressSelectedListener(listener: (PersistableAddress?) -> Unit)

    //Actions
    fun searchAddress(journeyId: String)
    fun changeDeparture(journey: SimpleJourney)
    fun openFromStationConnectionPurchaseFlow(journey: SimpleJourney)
    fun openToStationConnectionPurchaseFlow(journey: SimpleJourney)
    fun onArrivalNotificationToggled(orderId: String, enabled: Boolean)
    fun showAllConnections(connectionsJourneyListParameter: ConnectionsJourneyListParameter)
    fun disruptionCancel(journey: SimpleJourney)
    fun disruptionRebook(journey: SimpleJourney)
    fun logEvent(action: String, label: String)

    //Navigator
    fun showTrafficInfo(trainDetailsParameters: Navigator.TrainDetailParameters)
    /**
     * The loyalty card parameter is nullable, so implementations must handle a missing card.
     */
    fun showLoyaltyCard(loyaltyCard: SJAPILoyaltyCard?)
}
