/*
 * Checked MTBException that always carries a cause; there is no message-only constructor.
 */
package se.prineza.x2ab.mtb.domain.exception;

public class MTBAztecException extends MTBException {

    private static final long serialVersionUID = 1L;

    public MTBAztecException(String message, Throwable cause) {
        super(message, cause);
    }

}
