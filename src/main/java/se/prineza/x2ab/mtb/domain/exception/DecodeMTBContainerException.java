/*
 * Checked exception for failures while decoding an MTB container; catching it also catches
 * ParseMTBException.
 */
package se.prineza.x2ab.mtb.domain.exception;

public class DecodeMTBContainerException extends MTBException {

    private static final long serialVersionUID = 1L;

    public DecodeMTBContainerException(String message) {
        super(message);
    }

    public DecodeMTBContainerException(String message, Throwable cause) {
        super(message, cause);
    }

}
