/*
 * Holds the whole snapshot that the rebook departure details screen draws, with one sub-state for
 * each section.
 */
package se.sj.android.ticket.rebook.departure_details.ui

import se.sj.android.departure.ui.ClassPickerState
import se.sj.android.departure.ui.DepartureSummaryState
import se.sj.android.departure.ui.FlexibilityPickerState
import se.sj.android.departure.ui.night_train.NightTrainOfferPickerState
import se.sj.android.departure.ui.travel_details.TravelDetailsState
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * As a data class it is changed through copy, and equals compares all ten fields. errorDialog and
 * originalJourneyPrice are the only nullable fields.
 */
data class RebookDepartureDetailsContentState(
    val isLoading: Boolean,
    val errorDialog: ErrorDialogState?,
    val direction: SearchJourneyDirection,
    val originalJourneyPrice: Price?,
    val summaryState: DepartureSummaryState,
    val travelDetailsState: TravelDetailsState,
    val classPickerState: ClassPickerState,
    val flexibilityPickerState: FlexibilityPickerState,
    val nightTrainOfferPickerState: NightTrainOfferPickerState,
    val isNightTrain: Boolean
)
