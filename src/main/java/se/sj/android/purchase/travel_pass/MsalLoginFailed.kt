/*
 * Declares an Exception subclass that only forwards its message to the superclass.
 */
package se.sj.android.purchase.travel_pass

class MsalLoginFailed(
    message: String,
) : Exception(message)
