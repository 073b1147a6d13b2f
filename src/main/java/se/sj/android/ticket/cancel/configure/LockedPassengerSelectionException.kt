/*
 * Error stored when a passenger is toggled on a locked journey.
 */
package se.sj.android.ticket.cancel.configure

internal class LockedPassengerSelectionException(message: String) : Exception(message)
