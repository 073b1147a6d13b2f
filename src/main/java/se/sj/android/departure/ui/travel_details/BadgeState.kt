package se.sj.android.departure.ui.travel_details

/**
 * Pairs the badge text with the style that Badge turns into colors.
 */
data class BadgeState(
    val text: String,
    val style: BadgeStyle,
)
