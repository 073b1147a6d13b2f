/*
 * Holds three required, non-null opening-hours text fields.
 */
package se.sj.android.api.objects

data class StationInfoAPIExtraInfo(
    val openingHours1 : String,
    val openingHours2 : String,
    val openingHours3 : String
)
