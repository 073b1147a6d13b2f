/*
 * Declares an empty class with no fields or behaviour.
 */
package se.sj.android.ticket;

public class CustomerServiceItem {
}
