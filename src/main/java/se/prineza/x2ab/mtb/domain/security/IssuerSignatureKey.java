/*
 * Holds an issuer's private signing key with its KeyId and the algorithm to sign with. The
 * constructor checks neither nulls nor that the key fits the algorithm, so callers must keep the
 * three consistent.
 */
package se.prineza.x2ab.mtb.domain.security;

import java.security.PrivateKey;

import se.prineza.x2ab.mtb.domain.common.KeyId;

public class IssuerSignatureKey {

    private KeyId keyId;
    private PrivateKey privateKey;
    private IssuerSignatureAlgorithm signatureAlgorithm;

    public IssuerSignatureKey(KeyId keyId, PrivateKey privateKey, IssuerSignatureAlgorithm signatureAlgorithm) {
        this.keyId = keyId;
        this.privateKey = privateKey;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public KeyId getKeyId() {
        return keyId;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public IssuerSignatureAlgorithm getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

}
