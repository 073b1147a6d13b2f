/*
 * Planned disturbance of a type and category, with the alternate routes offered instead; that list
 * can be empty.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase2.ui.TimetableRoute

data class PlannedDisturbance(
    val type: PlannedDisturbanceType,
    val category: String,
    val alternateRoutes: ImmutableList<TimetableRoute>,
)
