/*
 * Pairs each issuer signature scheme with three names: the KeyFactory key algorithm, the JCA
 * algorithm passed to Signature.getInstance, and the JWA label. IssuerSignatureUtil reads these to
 * sign, verify and rebuild X.509-encoded public keys, and both schemes hash with SHA-256.
 */
package se.sj.android.mtb.domain.security;

/**
 * Contains various issuer signature algorithms used when creating and verifying signatures.
 */
public enum IssuerSignatureAlgorithm {
    ELLIPTIC_CURVE("EC", "SHA256withECDSA", "ES256"),
    RSA("RSA", "SHA256withRSA", "RS256");

    private String keyAlgorithm;
    private String signatureAlgorithm;
    private String jwaAlgorithm;

    IssuerSignatureAlgorithm(String keyAlgorithm, String signatureAlgorithm, String jwaAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
        this.signatureAlgorithm = signatureAlgorithm;
        this.jwaAlgorithm = jwaAlgorithm;
    }

    public String getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public String getJwaAlgorithm() {
        return jwaAlgorithm;
    }

    /**
     * Matches the JWA label exactly, so "RS256" gives RSA; unmatched or null input throws
     * IllegalArgumentException.
     */
    public static IssuerSignatureAlgorithm fromJwaAlgorithm(String jwaAlgorithm) {
        for (IssuerSignatureAlgorithm algorithm : IssuerSignatureAlgorithm.values()) {
            if (algorithm.getJwaAlgorithm().equals(jwaAlgorithm)) {
                return algorithm;
            }
        }
        throw new IllegalArgumentException(String.format("No issuer signature algorithm found for JWA algorithm %s.", jwaAlgorithm));
    }

    /**
     * Does the same lookup keyed on the key algorithm, so "EC" gives ELLIPTIC_CURVE; the match is
     * case-sensitive, so "ec" throws IllegalArgumentException.
     */
    public static IssuerSignatureAlgorithm fromKeyAlgorithm(String keyAlgorithm) {
        for (IssuerSignatureAlgorithm algorithm : IssuerSignatureAlgorithm.values()) {
            if (algorithm.getKeyAlgorithm().equals(keyAlgorithm)) {
                return algorithm;
            }
        }
        throw new IllegalArgumentException(String.format("No issuer signature algorithm found for key algorithm %s.", keyAlgorithm));
    }
}
