/*
 * Defines the contract the root purchase journey view calls. It exposes the current travellers and
 * promotion code, and receives the view's events: traveller edits, station and company contract
 * choices, location updates, claim toggles, back presses and journey searches. Two factory methods
 * return nullable parameters built for the discount and journey screens.
 */
package se.sj.android.purchase2.root

import android.app.Activity
import android.location.Location
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.discounts.PurchaseDiscountTravellerParameter
import se.sj.android.purchase2.ui.TravellerClaim

interface PurchaseJourneyRootPresenter : Presenter<PurchaseJourneyRootView> {

    /**
     * Read-only here, so the view changes travellers only through the add, update and remove calls
     * below.
     */
    val travellerParameters: ImmutableList<PurchaseJourneyTravellerParameter>
    var promotionCode: String?
    fun removeTraveller(travellerId: String)
    fun addTraveller(traveller: PurchaseJourneyTravellerParameter)
    fun updateTraveller(traveller: PurchaseJourneyTravellerParameter)
    fun onViewSummary()
    fun onFindJourney()
    fun onFromStationSelected(id: String)
    fun onToStationSelected(id: String)
    /**
     * The key is nullable, so a caller can pass null to clear the company contract choice.
     */
    fun onCompanyContractSelected(companyContractKey: String?)
    fun onToStationSelectionCancelled()
    /**
     * onLocationUnavailable is the alternative to this call, for when the view cannot get a
     * location fix.
     */
    fun onLocationUpdated(location: Location)
    fun onLocationUnavailable()
    fun swapStations()
    fun onBackPressed(): Boolean
    fun onClaimSelected(travellerId: String, option: TravellerClaim)
    fun onClaimDeselected(travellerId: String, option: TravellerClaim)
    fun createPurchaseDiscountTravellerParameter(): PurchaseDiscountTravellerParameter?
    fun createPurchaseJourneyParameter(): PurchaseJourneyParameter?
    fun onEnqueueFindJourney(parent: Activity)

}
