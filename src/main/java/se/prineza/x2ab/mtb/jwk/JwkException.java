/*
 * Checked exception for JWK parsing and key extraction; its cause must be an Exception, not any
 * Throwable.
 */
package se.prineza.x2ab.mtb.jwk;

public class JwkException extends Exception {

    private static final long serialVersionUID = 1L;

    public JwkException(String message) {
        super(message);
    }

    public JwkException(String message, Exception cause) {
        super(message, cause);
    }

}
