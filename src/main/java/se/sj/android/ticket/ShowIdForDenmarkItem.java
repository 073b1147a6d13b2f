/*
 * Declares an empty public class with no fields or methods.
 */
package se.sj.android.ticket;

public class ShowIdForDenmarkItem {
}
