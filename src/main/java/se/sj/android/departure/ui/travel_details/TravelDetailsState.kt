package se.sj.android.departure.ui.travel_details

/** UI-layer model for presenting data. */
data class TravelDetailsState(
    val itemStates: List<TravelDetailsItemState>,
)
