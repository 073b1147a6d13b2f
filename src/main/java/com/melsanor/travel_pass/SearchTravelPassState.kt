/*
 * State the search step reads and writes: stations and the selected agreement are observable
 * flows, while passenger is read as a direct non-null value.
 */
package com.melsanor.travel_pass

import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station

interface SearchTravelPassState {
    val origin: StateFlow<Station?>
    val destination: StateFlow<Station?>
    val passenger: Passenger
    val selectedCorporateAgreement: StateFlow<CorporateAgreement?>
    fun setPassenger(passenger: Passenger)
    fun setRoute(route: Route)
}
