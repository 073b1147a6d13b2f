/*
 * Checked exception for failures while encoding an MTB container, built from a message and
 * optionally a cause.
 */
package se.prineza.x2ab.mtb.domain.exception;

public class EncodeMTBContainerException extends MTBException {

    private static final long serialVersionUID = 1L;

    public EncodeMTBContainerException(String message) {
        super(message);
    }

    public EncodeMTBContainerException(String message, Throwable cause) {
        super(message, cause);
    }

}
