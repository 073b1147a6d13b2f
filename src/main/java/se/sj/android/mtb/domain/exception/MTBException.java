package se.sj.android.mtb.domain.exception;

/**
 * Base class for all MTB related exceptions.
 */
public class MTBException extends Exception {

    /**
     * Serialization version for the checked base of all MTB exceptions.
     */
    private static final long serialVersionUID = 1L;


    public MTBException(String message) {
        super(message);
    }

    public MTBException(String message, Throwable cause) {
        super(message, cause);
    }
}
