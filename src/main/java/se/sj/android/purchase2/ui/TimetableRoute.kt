/*
 * Pairs a departure station and an arrival station as a parcelable route, and two routes count as
 * equal when both station ids match.
 */
package se.sj.android.purchase2.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import se.sj.android.api.objects.RequiredBasicObject

@Parcelize
data class TimetableRoute(
    val fromStation: RequiredBasicObject,
    val toStation: RequiredBasicObject,
): Parcelable {

    // Routes are equal when their station ids match
    override fun equals(other: Any?): Boolean {
        // Only the ids are compared, so two routes whose station objects differ in other fields
        // still count as equal.
        if (other is TimetableRoute) {
            return this.fromStation.id == other.fromStation.id
                && this.toStation.id == other.toStation.id
        }
        return false
    }
}
