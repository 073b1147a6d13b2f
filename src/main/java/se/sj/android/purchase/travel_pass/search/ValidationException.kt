/*
 * Reasons a travel pass search fails validation. Each case is a singleton with the default
 * message, so callers tell them apart by type.
 */
package se.sj.android.purchase.travel_pass.search

sealed class ValidationException(message: String = "") : Exception(message) {
    data object NoSelectedOrigin : ValidationException()
    data object NoSelectedDestination : ValidationException()
    data object SameOriginAndDestinationStation : ValidationException()
    data object NoSelectedAge : ValidationException()
    data object AgeOutsideAllowedRange : ValidationException()
}
