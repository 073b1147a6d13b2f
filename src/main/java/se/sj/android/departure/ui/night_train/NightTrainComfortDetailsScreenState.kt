/*
 * Holds the comfort type that the night-train comfort details screen reads.
 */
package se.sj.android.departure.ui.night_train

import se.sj.android.fagus.model.journey_search.ComfortType

data class NightTrainComfortDetailsScreenState(
    val comfortType: ComfortType,
)
