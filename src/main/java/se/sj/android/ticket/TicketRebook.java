/*
 * Declares an empty class with no fields or methods.
 */
package se.sj.android.ticket;

public class TicketRebook {
}
