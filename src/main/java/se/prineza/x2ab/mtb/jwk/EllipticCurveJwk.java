/*
 * Wraps a Nimbus ECKey as a Jwk of type EC, made either by parsing JWK JSON or by the builder from
 * Java EC keys. The key ID handed to the base class is read from the ECKey once, at construction.
 * Key extraction rethrows Nimbus JOSEException as JwkException.
 */
package se.prineza.x2ab.mtb.jwk;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.text.ParseException;

public class EllipticCurveJwk extends Jwk {

    private ECKey ecKey;

    /**
     * Private, so parseJSON and Builder are the only ways in; the EC type passed up is what lets
     * Jws cast this key's Java keys to EC interfaces.
     */
    private EllipticCurveJwk(ECKey ecKey) {
        super(JwkKeyType.EC, ecKey.getKeyID());
        this.ecKey = ecKey;
    }

    /**
     * A Nimbus ParseException propagates unchanged here; Jwk.fromJSON is what wraps it into
     * JwkException.
     */
    public static EllipticCurveJwk parseJSON(String json) throws ParseException {
        ECKey key = ECKey.parse(json);
        return new EllipticCurveJwk(key);
    }

    @Override
    public String toJSON() {
        return ecKey.toJSONString();
    }

    @Override
    public PrivateKey getPrivateKey() throws JwkException {
        try {
            return ecKey.toPrivateKey();
        } catch (JOSEException e) {
            throw new JwkException("Failed to get private key", e);
        }
    }

    @Override
    public PublicKey getPublicKey() throws JwkException {
        try {
            return ecKey.toPublicKey();
        } catch (JOSEException e) {
            throw new JwkException("Failed to get public key", e);
        }
    }

    public static class Builder {
        private String keyId;
        private ECPrivateKey privateKey;
        private ECPublicKey publicKey;

        public Builder publicKey(ECPublicKey publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public Builder privateKey(ECPrivateKey privateKey) {
            this.privateKey = privateKey;
            return this;
        }

        public Builder keyId(String keyId) {
            this.keyId = keyId;
            return this;
        }

        /**
         * The curve is fixed to P_256, which fits the ES256 algorithm Jws always chooses for EC
         * keys.
         */
        public EllipticCurveJwk build() {
            ECKey key = new ECKey.Builder(Curve.P_256, publicKey)
                    .keyID(keyId)
                    .privateKey(privateKey)
                    .build();
            return new EllipticCurveJwk(key);
        }
        
    }
}
