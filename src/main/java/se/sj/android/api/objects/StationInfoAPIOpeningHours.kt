/*
 * Holds a station's opening hours as one optional hour listing per weekday, each left null when
 * that day has no listing.
 */
package se.sj.android.api.objects

data class StationInfoAPIOpeningHours(
    val MONDAY: StationInfoAPIHourListing? = null,
    val TUESDAY: StationInfoAPIHourListing? = null,
    val WEDNESDAY: StationInfoAPIHourListing? = null,
    val THURSDAY: StationInfoAPIHourListing? = null,
    val FRIDAY: StationInfoAPIHourListing? = null,
    val SATURDAY: StationInfoAPIHourListing? = null,
    val SUNDAY: StationInfoAPIHourListing? = null,
)
