/*
 * Holds an immutable snapshot of the travel pass picking screen: personal passes grouped in a map
 * keyed by string, non-personal passes as a set, the current selection, the available card types,
 * fetch progress and its error, and the error, dialog and InterRail substates.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.pick_passenger.ui.AddPassengerDialogState
import se.sj.android.purchase.pick_passenger.ui.ErrorState
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

/**
 * As a data class, copy() derives each next state from the previous one, and equals compares every
 * field.
 */
data class PickTravelPassScreenState(
    val loggedInPassengerName: String?,
    val personalTravelPasses: Map<String, List<TravelPassInstance>>,
    val nonPersonalTravelPasses: Set<TravelPassInstance>,
    val selectedTravelPass: TravelPassInstance?,
    val travelPassTypes: List<CardConfig>,
    val isFetchingTravelPass: Boolean,
    val travelPassFetchError: AddPassengerError.TravelPassError?,
    val errorState: ErrorState,
    val dialogState: AddPassengerDialogState,
    val interRailState: InterRailState,
    val showImportEmployeePass: Boolean,
)
