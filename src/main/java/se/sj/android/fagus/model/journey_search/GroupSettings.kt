/*
 * Bundles four integer booking limits; a plain data class, not parcelable.
 */
package se.sj.android.fagus.model.journey_search

data class GroupSettings(
    val bookingGroupStart: Int,
    val bookingMaxAdults: Int,
    val bookingMaxChildren: Int,
    val bookingMaxPersons: Int
)
