package se.sj.android.mtb.jwk;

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

    private EllipticCurveJwk(ECKey ecKey) {
        // The key id is taken from the parsed or built ECKey, so it is null when the JSON or
        // builder gives none.
        super(JwkKeyType.EC, ecKey.getKeyID());
        this.ecKey = ecKey;
    }

    /**
     * Create a {@link EllipticCurveJwk} from a JSON structure
     *
     * @param jwkAsJson the JSON structure as a String
     * @return an {@link EllipticCurveJwk}
     * @throws ParseException if the JSON structure can't be parsed
     */
    public static EllipticCurveJwk parseJSON(String jwkAsJson) throws ParseException {
        // Throws ParseException when the JSON is not a valid EC JWK, including when kty is not EC.
        ECKey ecKey = ECKey.parse(jwkAsJson);

        return new EllipticCurveJwk(ecKey);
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

        /**
         * Sets a user-specified Key ID (optional).
         */
        public Builder keyId(String keyId) {
            this.keyId = keyId;
            return this;
        }

        /**
         * Builds a jwk on curve P-256 from the provided parameters
         *
         * @return an {@link EllipticCurveJwk}
         */
        public EllipticCurveJwk build() {
            ECKey ecKey = new ECKey.Builder(Curve.P_256, publicKey)
                    .keyID(keyId)
                    .privateKey(privateKey)
                    .build();

            return new EllipticCurveJwk(ecKey);
        }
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
}
