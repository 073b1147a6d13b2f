/*
 * Declares an Exception type whose only content is the message it is given.
 */
package se.sj.android.purchase.travel_pass

class NoLoggedInCustomer(
    message: String,
) : Exception(message)
