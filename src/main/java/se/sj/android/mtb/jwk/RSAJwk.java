/*
 * Adapts a Nimbus RSAKey to the Jwk contract. The key is either parsed from JSON or built from JCA
 * keys, and is exposed again as JSON or as JCA public and private keys. Conversion failures from
 * the library are rethrown as JwkException.
 */
package se.sj.android.mtb.jwk;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.RSAKey;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;

public class RSAJwk extends Jwk {

    private RSAKey rsaKey;

    /**
     * The key id is read from the wrapped key, so a parsed "kid" and an id set on the builder both
     * reach getKeyId; it may be null.
     */
    private RSAJwk(RSAKey rsaKey) {
        super(JwkKeyType.RSA, rsaKey.getKeyID());
        this.rsaKey = rsaKey;
    }

    /**
     * Create a {@link RSAJwk} from a JSON structure
     *
     * @param rsaJwkAsJson the JSON structure as a String
     * @return an {@link RSAJwk}
     * @throws ParseException if the JSON structure can't be parsed
     */
    public static RSAJwk parseJSON(String rsaJwkAsJson) throws ParseException {
        // Throws ParseException when the library rejects the JSON; Jwk.fromJSON wraps that in
        // JwkException.
        RSAKey rsaKey = RSAKey.parse(rsaJwkAsJson);

        return new RSAJwk(rsaKey);
    }

    public static class Builder {
        private String keyId;
        private RSAPrivateKey privateKey;
        private RSAPublicKey publicKey;


        public Builder publicKey(RSAPublicKey publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public Builder privateKey(RSAPrivateKey privateKey) {
            this.privateKey = privateKey;
            return this;
        }

        /**
         * Sets a user-specified Key ID (optional).
         */
        public Builder keyId(String keyId) {
            this.keyId = keyId;
            return this;
        }

        /**
         * Builds a jwk from the provided parameters
         *
         * @return an {@link RSAJwk}
         */
        public RSAJwk build() {
            RSAKey.Builder builder = new RSAKey.Builder(publicKey)
                    .keyID(keyId);
            // The private key is optional; without it the result holds only the public part, which
            // is enough for verification.
            if (privateKey != null) {
                builder = builder.privateKey(privateKey);
            }
            RSAKey rsaKey = builder.build();

            return new RSAJwk(rsaKey);
        }
    }

    @Override
    public String toJSON() {
        // The output carries the private key parameters when a private key is present, so treat it
        // as secret in that case.
        return rsaKey.toJSONString();
    }

    @Override
    public PrivateKey getPrivateKey() throws JwkException {
        try {
            return rsaKey.toPrivateKey();
        } catch (JOSEException e) {
            throw new JwkException("Failed to get private key", e);
        }
    }

    @Override
    public PublicKey getPublicKey() throws JwkException {
        try {
            return rsaKey.toPublicKey();
        } catch (JOSEException e) {
            throw new JwkException("Failed to get public key", e);
        }
    }
}
