/*
 * Checked failure raised when a JWK can't be parsed or turned into a JCA key.
 */
package se.sj.android.mtb.jwk;

public class JwkException extends Exception {

    private static final long serialVersionUID = 1L;


    public JwkException(String message) {
        super(message);
    }

    public JwkException(String message, Exception cause) {
        super(message, cause);
    }
}
