/*
 * Checked exception for JWS parsing, verification and creation; other failures arrive as its
 * cause.
 */
package se.prineza.x2ab.mtb.jws;

public class JwsException extends Exception {

    private static final long serialVersionUID = 1L;

    public JwsException(String message) {
        super(message);
    }

    public JwsException(String message, Exception cause) {
        super(message, cause);
    }

}
