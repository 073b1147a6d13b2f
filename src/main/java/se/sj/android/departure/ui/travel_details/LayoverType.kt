package se.sj.android.departure.ui.travel_details

/**
 * Labels a layover as one of three kinds: Normal, Short or Long.
 */
enum class LayoverType {
    Normal, Short, Long
}
