/*
 * A sealed exception with two parameterless subtypes, so a when over it can be exhaustive.
 */
package se.sj.android.ticket.shared.repository

sealed class CouldBeFagusBookingException : Exception() {
    class OrderIdFormatException : CouldBeFagusBookingException()
    class OrderNotFoundException : CouldBeFagusBookingException()
}
