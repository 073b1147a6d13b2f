/*
 * Wraps a Nimbus RSAKey as a Jwk of type RSA, built either from JWK JSON or from Java RSA keys
 * through the nested builder. The key ID comes from the RSAKey at construction. Key conversion
 * rethrows JOSEException as JwkException.
 */
package se.prineza.x2ab.mtb.jwk;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.RSAKey;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;

public class RSAJwk extends Jwk {

    private RSAKey rsaKey;

    private RSAJwk(RSAKey rsaKey) {
        super(JwkKeyType.RSA, rsaKey.getKeyID());
        this.rsaKey = rsaKey;
    }

    /**
     * A Nimbus ParseException propagates unchanged; Jwk.fromJSON wraps it.
     */
    public static RSAJwk parseJSON(String json) throws ParseException {
        RSAKey key = RSAKey.parse(json);
        return new RSAJwk(key);
    }

    @Override
    public String toJSON() {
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

        public Builder keyId(String keyId) {
            this.keyId = keyId;
            return this;
        }

        /**
         * The public key is always passed to RSAKey.Builder; a null keyId leaves the JWK without a
         * kid, and JWS headers signed with it by Jws then carry none either.
         */
        public RSAJwk build() {
            RSAKey.Builder builder = new RSAKey.Builder(publicKey)
                    .keyID(keyId);
            // Adding the private key only when set lets the builder produce a public-only key,
            // which suits Jws.verify but not signing.
            if (privateKey != null) {
                builder = builder.privateKey(privateKey);
            }
            RSAKey key = builder.build();
            return new RSAJwk(key);
        }

    }
}
