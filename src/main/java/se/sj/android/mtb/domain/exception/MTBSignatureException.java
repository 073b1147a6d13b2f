package se.sj.android.mtb.domain.exception;

/**
 * Thrown when there's a problem with an MTB signature. The cause of the exception can be
 * an internal technical error, not an error with an MTB signature.
 */
public class MTBSignatureException extends MTBException {

    /**
     * Serialization version; the cause may be a technical failure rather than a bad signature.
     */
    private static final long serialVersionUID = 1L;


    public MTBSignatureException(String message) {
        super(message);
    }

    public MTBSignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
