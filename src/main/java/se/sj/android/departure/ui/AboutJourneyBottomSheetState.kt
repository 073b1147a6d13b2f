/*
 * Immutable value holding a journey's service properties, its producer and nullable operator
 * travel info, compared field by field as a data class.
 */
package se.sj.android.departure.ui

import se.sj.android.departure.model.OperatorTravelInfoPurchase
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.shared.Producer

data class AboutJourneyBottomSheetState(
    val serviceProperties: List<ServiceProperty>,
    val producer: Producer,
    val operatorTravelInfo: OperatorTravelInfoPurchase?,
)
