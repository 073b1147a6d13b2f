/*
 * Error set when nothing is selected and all remaining passengers need assistance.
 */
package se.sj.android.ticket.cancel.configure

internal class PassengerHasTravelAssistanceException : Exception()
