/*
 * Internal pairing of a timetable token with its API filter parameter.
 */
package se.sj.android.purchase2

import se.sj.android.api.parameters.SJAPITimetableFilterParameter

internal data class TimetableFetchToken(
    val timetableToken: String,
    val filter: SJAPITimetableFilterParameter,
)
