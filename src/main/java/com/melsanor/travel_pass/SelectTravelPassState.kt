/*
 * State the pass selection step uses: passenger, search result, start date, route and optional
 * agreement id, with passengerFlow for observing passenger changes.
 */
package com.melsanor.travel_pass

import com.melsanor.travel_pass.search.InitSearchTravelPassResult
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route

interface SelectTravelPassState {
    val passenger: Passenger
    val passengerFlow: Flow<Passenger>
    fun setSearchResult(result: InitSearchTravelPassResult)
    val searchResult: InitSearchTravelPassResult
    val date: LocalDate
    val corporateAgreementId: String?
    val route: Route
}
