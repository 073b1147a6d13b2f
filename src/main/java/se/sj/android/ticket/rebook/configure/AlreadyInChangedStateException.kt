/*
 * An internal exception that carries a message from the caller and has no other state.
 */
package se.sj.android.ticket.rebook.configure

internal class AlreadyInChangedStateException(
    message: String,
) : Exception(message)
