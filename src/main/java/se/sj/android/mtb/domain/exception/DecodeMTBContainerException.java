package se.sj.android.mtb.domain.exception;

/**
 * Thrown when there's a problem decoding an {@link MTBContainer}. This is the base class for all
 * errors caused during the decoding process.
 */
public class DecodeMTBContainerException extends MTBException {

    /**
     * Serialization version of this exception type; change it only if the serialized form must
     * stop matching earlier instances.
     */
    private static final long serialVersionUID = 1L;


    public DecodeMTBContainerException(String message) {
        super(message);
    }

    public DecodeMTBContainerException(String message, Throwable cause) {
        super(message, cause);
    }
}
