package se.sj.android.api.objects

/**
 * The platform or stop position an Entur call departs from.
 */
data class EnturQuay(
    val id: String
)
