/*
 * Describes overview state as fixed trip details plus an optional corporate agreement and flows of
 * passenger and offer, with methods that record a passenger, a search result or a chosen offer.
 */
package com.melsanor.travel_pass

import com.melsanor.travel_pass.search.InitSearchTravelPassResult

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TravelPassOffer

interface PurchaseTravelPassOverviewState {

	val date: LocalDate
	val route: Route
	val passengerListId: String
	val corporateAgreementId: String?
	val passengerFlow: Flow<Passenger>
	val travelPassFlow: Flow<TravelPassOffer>

	fun setPassenger(passenger: Passenger)
	fun setSearchResult(initSearchResult: InitSearchTravelPassResult)
	fun selectedTravelPass(travelPassOffer: TravelPassOffer)
}
