/*
 * Describes a station offering in which every field is optional.
 */
package se.sj.android.api.objects

/**
 * Every field defaults to null, so any subset may be supplied; opening hours exist both as raw
 * text and structured.
 */
data class StationInfoAPIOffering(
    val name : String? = null,
    val serviceName : String? = null,
    val area : String? = null,
    val rawOpeningHours : String? = null,
    val openingHours : StationInfoAPIOpeningHours? = null,
    val url : String? = null,
    val body : String? = null
)
