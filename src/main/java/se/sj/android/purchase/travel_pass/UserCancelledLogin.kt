/*
 * Internal exception that only forwards a nullable message to Exception.
 */
package se.sj.android.purchase.travel_pass

internal class UserCancelledLogin(message: String?) : Exception(message)
