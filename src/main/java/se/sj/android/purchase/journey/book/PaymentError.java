/*
 * Holds one payment error as an immutable type, message and severity flag, set once in the
 * constructor.
 */
package se.sj.android.purchase.journey.book;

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
