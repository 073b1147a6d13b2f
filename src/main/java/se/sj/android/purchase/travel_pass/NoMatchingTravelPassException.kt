/*
 * Declares an exception with no fields or behaviour beyond the message passed in.
 */
package se.sj.android.purchase.travel_pass

class NoMatchingTravelPassException(
    message: String,
) : Exception(message)
