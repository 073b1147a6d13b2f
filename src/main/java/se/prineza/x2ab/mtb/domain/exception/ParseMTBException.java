/*
 * Narrower DecodeMTBContainerException, so a catch of DecodeMTBContainerException or MTBException
 * also catches it.
 */
package se.prineza.x2ab.mtb.domain.exception;

public class ParseMTBException extends DecodeMTBContainerException {

    private static final long serialVersionUID = 1L;

    public ParseMTBException(String message) {
        super(message);
    }

    public ParseMTBException(String message, Throwable cause) {
        super(message, cause);
    }

}
