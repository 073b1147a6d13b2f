/*
 * Holds the constant route string that identifies the remarks destination.
 */
package se.sj.android.features.remarks

object RemarksDestination {
    const val route = "remarks"
}
