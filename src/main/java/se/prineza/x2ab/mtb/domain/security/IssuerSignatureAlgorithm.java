/*
 * Pairs each issuer key type with a JCA signature name and a JWA identifier, and resolves a
 * constant from either the JWA identifier or the key algorithm name. The key algorithm names are
 * the ones java.security keys report from getAlgorithm() for EC and RSA keys. Both lookups scan
 * all constants and throw rather than return null.
 */
package se.prineza.x2ab.mtb.domain.security;

public enum IssuerSignatureAlgorithm {

    // Key algorithm names of the algorithm
    // Either EC (Elliptic Curve) or RSA keys are used. These must be compatible with the algorithm ES256 or
    // RS256, respectively.

    ELLIPTIC_CURVE("EC", "SHA256withECDSA", "ES256"),
    RSA("RSA", "SHA256withRSA", "RS256");

    private String keyAlgorithm;
    private String signatureAlgorithm;
    private String jwaAlgorithm;

    private IssuerSignatureAlgorithm(String keyAlgorithm, String signatureAlgorithm, String jwaAlgorithm) {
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
     * Exact, case-sensitive match on the JWA name: "ES256" yields ELLIPTIC_CURVE, "RS256" yields
     * RSA, and anything else, null included, throws IllegalArgumentException.
     */
    public static IssuerSignatureAlgorithm fromJwaAlgorithm(String jwaAlgorithm) {
        for (IssuerSignatureAlgorithm algorithm : IssuerSignatureAlgorithm.values()) {
            if (algorithm.getJwaAlgorithm().equals(jwaAlgorithm)) {
                return algorithm;
            }
        }
        String message = String.format("No issuer signature algorithm found for JWA algorithm %s.", jwaAlgorithm);
        throw new IllegalArgumentException(message);
    }

    /**
     * Same scan keyed on the key algorithm: "RSA" yields RSA, while "ec", "ECDSA" or null match
     * nothing and throw IllegalArgumentException.
     */
    public static IssuerSignatureAlgorithm fromKeyAlgorithm(String keyAlgorithm) {
        for (IssuerSignatureAlgorithm algorithm : IssuerSignatureAlgorithm.values()) {
            if (algorithm.getKeyAlgorithm().equals(keyAlgorithm)) {
                return algorithm;
            }
        }
        String message = String.format("No issuer signature algorithm found for key algorithm %s.", keyAlgorithm);
        throw new IllegalArgumentException(message);
    }

}
