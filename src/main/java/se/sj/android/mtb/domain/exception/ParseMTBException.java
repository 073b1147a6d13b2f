package se.sj.android.mtb.domain.exception;

/**
 * Thrown when there's a problem parsing an {@link MTBContainer} from a binary or JSON structure
 * raising from the structure itself.
 */
public class ParseMTBException extends DecodeMTBContainerException {

    /**
     * Serialization version; callers catching DecodeMTBContainerException also catch this type.
     */
    private static final long serialVersionUID = 1L;


    public ParseMTBException(String message) {
        super(message);
    }

    public ParseMTBException(String message, Throwable cause) {
        super(message, cause);
    }
}
