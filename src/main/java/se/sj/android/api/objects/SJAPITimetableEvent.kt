/*
 * Holds a parcelable timetable event made of an id, a category and a type string. The companion
 * object names four disturbance type strings and gathers them into one list.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SJAPITimetableEvent(
    val id: String,
    val category: String,
    val type: String,
) : Parcelable {

    companion object {
        const val TYPE_DEPARTURE_DISTURBANCE = "DEPARTURE_DISTURBANCE"
        const val TYPE_ARRIVAL_DISTURBANCE = "ARRIVAL_DISTURBANCE"
        const val TYPE_INTERMEDIATE_DISTURBANCE = "INTERMEDIATE_DISTURBANCE"
        const val TYPE_PLANNED_DISTURBANCE = "PLANNED_DISTURBANCE"

        /**
         * Holds all four disturbance type constants, in an order that differs from their
         * declaration: arrival comes first here.
         */
        val disturbanceTypes = listOf(
            TYPE_ARRIVAL_DISTURBANCE,
            TYPE_DEPARTURE_DISTURBANCE,
            TYPE_INTERMEDIATE_DISTURBANCE,
            TYPE_PLANNED_DISTURBANCE,
        )
    }
}
