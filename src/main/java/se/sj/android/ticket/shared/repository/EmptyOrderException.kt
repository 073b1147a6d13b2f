/*
 * A plain exception with no fields or message, so only its type signals the failure.
 */
package se.sj.android.ticket.shared.repository

class EmptyOrderException : Exception()
