/*
 * Abstract JWK holding the key type and key ID shared by EllipticCurveJwk and RSAJwk, plus a
 * factory that picks the subclass from JSON. Subclasses supply JSON output and conversion to Java
 * keys. Callers such as Jws branch on getKeyType() and cast the returned keys to match.
 */
package se.prineza.x2ab.mtb.jwk;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Jwk {

    private JwkKeyType keyType;
    private String keyId;

    /**
     * Each subclass passes the constant for its own key class; Jws relies on this pairing when
     * casting keys.
     */
    protected Jwk(JwkKeyType keyType, String keyId) {
        this.keyType = keyType;
        this.keyId = keyId;
    }

    /**
     * Dispatches on the "kty" field; JSON errors, a missing "kty" and unsupported types all become
     * JwkException; the input JSON is not included in the message.
     */
    public static Jwk fromJSON(String json) throws JwkException {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String keyTypeName = jsonObject.getString("kty");

            Jwk jwk;
            // "kty" is compared with the enum constant names exactly, so "EC" and "RSA" match but
            // "ec" or "oct" fall through; the chosen subclass then re-parses the whole JSON
            // string.
            if (keyTypeName.equals(JwkKeyType.EC.name())) {
                jwk = EllipticCurveJwk.parseJSON(json);
            } else if (keyTypeName.equals(JwkKeyType.RSA.name())) {
                jwk = RSAJwk.parseJSON(json);
            } else {
                // ParseException with offset 0 is thrown only so the shared catch below turns it
                // into JwkException.
                throw new ParseException(String.format("Unsupported key type '%s'.", keyTypeName), 0);
            }

            return jwk;
        } catch (JSONException | ParseException e) {
            throw new JwkException("Failed to parse JWK.", e);
        }
    }

    public JwkKeyType getKeyType() {
        return keyType;
    }

    public String getKeyId() {
        return keyId;
    }

    public abstract String toJSON();

    public abstract PrivateKey getPrivateKey() throws JwkException;

    public abstract PublicKey getPublicKey() throws JwkException;

}
