/*
 * Holds the asset path and the merge for the planned-disturbance mock, which keeps every server
 * field except events and alternatives, taken from the template.
 */
@file:JvmName("MockPlannedDisturbanceInterceptorKt")

package se.sj.android.api

import se.sj.android.api.objects.SJAPITimetable

internal const val TIMETABLE_JSON = "disturbance/timetable_with_planned_disturbances.json"

internal fun SJAPITimetable.mockedCopy(template: SJAPITimetable) = copy(
    events = template.events,
    alternatives = template.alternatives,
)
