/*
 * Root checked exception of this package; every other exception here extends it, directly or
 * through DecodeMTBContainerException.
 */
package se.prineza.x2ab.mtb.domain.exception;

public class MTBException extends Exception {

    private static final long serialVersionUID = 1L;

    public MTBException(String message) {
        super(message);
    }

    public MTBException(String message, Throwable cause) {
        super(message, cause);
    }
}
