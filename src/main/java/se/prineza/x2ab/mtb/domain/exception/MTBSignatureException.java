/*
 * Checked MTBException built from a message alone or a message plus cause; a catch of MTBException
 * also catches it.
 */
package se.prineza.x2ab.mtb.domain.exception;

public class MTBSignatureException extends MTBException {

    private static final long serialVersionUID = 1L;

    public MTBSignatureException(String message) {
        super(message);
    }

    public MTBSignatureException(String message, Throwable cause) {
        super(message, cause);
    }

}
