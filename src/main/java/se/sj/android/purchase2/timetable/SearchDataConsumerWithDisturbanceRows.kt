/*
 * Pairs one search-data consumer parameter with traveller metadata that may be null; visible only
 * inside this module.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.api.parameters.SJAPISearchDataConsumerParameter
import se.sj.android.purchase2.MvkTravellerMetaData

internal data class SearchDataConsumerWithDisturbanceRows (
    val parameter: SJAPISearchDataConsumerParameter,
    val mvkTravellerMetaData: MvkTravellerMetaData?,
)
