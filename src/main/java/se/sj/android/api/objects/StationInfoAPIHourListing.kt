/*
 * Holds one opening and closing pair as unparsed strings.
 */
package se.sj.android.api.objects

data class StationInfoAPIHourListing(val open : String, val close : String)
