/*
 * Exception with no message or cause of its own, so callers can tell it apart only by its type.
 */
package se.sj.android.ticket.mvp

class DiscountSecurityMissingException : Exception()
