/*
 * Declares a plain Exception subclass that adds nothing besides its constructor message.
 */
package se.sj.android.purchase.travel_pass

class NoMatchingTravelPassPriceException(
    message: String,
) : Exception(message)
