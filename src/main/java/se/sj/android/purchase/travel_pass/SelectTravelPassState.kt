/*
 * Data the pass selection step reads: the search result it stores, the current route and
 * passenger, the chosen offer, the agreement id and the travel date.
 */
package se.sj.android.purchase.travel_pass

import kotlinx.coroutines.flow.Flow
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.travel_pass.search.InitSearchTravelPassResult
import java.time.LocalDate

interface SelectTravelPassState {
    val searchResult: InitSearchTravelPassResult
    fun setSearchResult(result: InitSearchTravelPassResult)
    val route: Route
    val passenger: Passenger
    val passengerFlow: Flow<Passenger>
    val selectedTravelPass: TravelPassOffer?
    val corporateAgreementId: String?
    val date: LocalDate
}
