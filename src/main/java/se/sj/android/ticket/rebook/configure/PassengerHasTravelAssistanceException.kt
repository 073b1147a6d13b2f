/*
 * An internal exception with no message or cause, so callers can tell it apart only by its type.
 */
package se.sj.android.ticket.rebook.configure

internal class PassengerHasTravelAssistanceException : Exception()
