/*
 * Wraps a cause and extends Throwable directly rather than Exception.
 */
package se.sj.android.purchase.seatmap;

public class TooLittleMemoryException extends Throwable {
    public TooLittleMemoryException(Throwable ex) {
        super(ex);
    }
}
