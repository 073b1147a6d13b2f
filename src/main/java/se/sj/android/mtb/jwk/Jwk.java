package se.sj.android.mtb.jwk;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Jwk {

    private JwkKeyType keyType;
    private String keyId;


    /**
     * Common constructor for the concrete jwk classes.
     *
     * @param keyType the type of the key, see {@link JwkKeyType}
     * @param keyId   an optional id for the key. Can be null.
     */
    protected Jwk(JwkKeyType keyType, String keyId) {
        this.keyType = keyType;
        this.keyId = keyId;
    }

    /**
     * Parse a JSON structure to a concrete jwk
     *
     * @param jwkAsJson the JSON structure as a String
     * @return a concrete instance of {@link Jwk}
     * @throws JwkException when there's a problem parsing the JSON-structure
     */
    public static Jwk fromJSON(String jwkAsJson) throws JwkException {
        // kty is checked first so the matching subclass parser is chosen; the JSON string is then
        // parsed a second time by that parser.
        try {
            JSONObject jsonObject = new JSONObject(jwkAsJson);
            String keyType = jsonObject.getString("kty");
            Jwk keyPair;

            // Key types are matched against the enum names, so "EC" and "RSA" must be exactly
            // uppercase.
            if (keyType.equals(JwkKeyType.EC.name())) {
                keyPair = EllipticCurveJwk.parseJSON(jwkAsJson);
            } else if (keyType.equals(JwkKeyType.RSA.name())) {
                keyPair = RSAJwk.parseJSON(jwkAsJson);
            } else {
                // An unsupported kty is raised as ParseException so the single catch below wraps
                // it like any other parse failure.
                throw new ParseException(String.format("Unsupported key type '%s'.", keyType), 0);
            }

            return keyPair;
        } catch (ParseException | JSONException e) {
            // The input JSON is kept out of the message, as it may contain private key fields.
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
