/*
 * Holds the timetable's "time" column key and the text used to label a route affected by a planned
 * disturbance.
 */
@file:JvmName("PurchaseTimetableViewHolderKt")

package se.sj.android.purchase2.timetable

import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase2.ui.TimetableRoute
import se.sj.android.util.PresentationUtils

const val PURCHASE_TIMETABLE_COLUMN_TIME = "time"

/**
 * The when is exhaustive over the four disturbance types, so adding a new type stops this from
 * compiling until it is handled. Departure shows only the origin name, and arrival only the
 * destination name.
 */
internal fun TimetableRoute.formatForType(type: PlannedDisturbanceType): String = when (type) {
    PlannedDisturbanceType.DEPARTURE_DISTURBANCE -> fromStation.name
    PlannedDisturbanceType.ARRIVAL_DISTURBANCE -> toStation.name
    PlannedDisturbanceType.INTERMEDIATE_DISTURBANCE -> PresentationUtils.formatJourneyLocations(fromStation, toStation)
    PlannedDisturbanceType.PLANNED_DISTURBANCE -> PresentationUtils.formatJourneyLocations(fromStation, toStation)
}
