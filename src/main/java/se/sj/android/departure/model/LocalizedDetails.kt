/*
 * Holds detail text for Swedish and English, each defaulting to empty details.
 */
package se.sj.android.departure.model

data class LocalizedDetails(
    val sv: Details = Details(""),
    val en: Details = Details(""),
) {
    data class Details(
        val details: String = "",
    )
}
