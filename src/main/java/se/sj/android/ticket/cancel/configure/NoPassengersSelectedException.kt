/*
 * Error shown when the cancel call gets the 400 no-items response.
 */
package se.sj.android.ticket.cancel.configure

internal class NoPassengersSelectedException() : Exception()
