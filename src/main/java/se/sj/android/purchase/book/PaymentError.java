/*
 * Immutable record of a payment error: its type, its message text and whether it is severe.
 */
package se.sj.android.purchase.book;

public class PaymentError {

    public final String type;
    public final String message;
    public final boolean severe;

    public PaymentError(String type, String message, boolean severe) {
        this.type = type;
        this.message = message;
        this.severe = severe;
    }

}
