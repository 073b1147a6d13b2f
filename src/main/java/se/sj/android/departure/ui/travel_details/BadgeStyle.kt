package se.sj.android.departure.ui.travel_details

/**
 * Each value picks one content and background color pair in Badge.
 */
enum class BadgeStyle {
    Default,
    Canceled,
    SoldOut,
}
