/*
 * Unchecked exception that carries no message or cause; only its type identifies it.
 */
package se.sj.android.analytics

class NoBookingSessionStartedException : RuntimeException()
