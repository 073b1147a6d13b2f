/*
 * Maps each device signature variant to the JCA MAC name used to build the HMAC and to its JWA
 * label. Both variants compute HmacSHA256, and DeviceSignatureUtil.createSignature cuts the
 * truncated one to its first 16 bytes.
 */
package se.sj.android.mtb.domain.security;

/**
 * Contains various device signature algorithms used when creating signatures.
 */
public enum DeviceSignatureAlgorithm {
    HMAC_SHA_256("HmacSHA256", "HS256"),
    HMAC_SHA_256_TRUNCATED_128("HmacSHA256", "HS256-128");

    private String signatureAlgorithm;
    private String jwaAlgorithm;

    DeviceSignatureAlgorithm(String signatureAlgorithm, String jwaAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
        this.jwaAlgorithm = jwaAlgorithm;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public String getJwaAlgorithm() {
        return jwaAlgorithm;
    }

    /**
     * Searches by exact, case-sensitive label; an unknown or null label throws
     * IllegalArgumentException instead of returning null.
     */
    public static DeviceSignatureAlgorithm fromJwaAlgorithm(String jwaAlgorithm) {
        for (DeviceSignatureAlgorithm algorithm : DeviceSignatureAlgorithm.values()) {
            if (algorithm.getJwaAlgorithm().equals(jwaAlgorithm)) {
                return algorithm;
            }
        }
        throw new IllegalArgumentException(String.format("No device signature algorithm found for JWA algorithm %s.", jwaAlgorithm));
    }
}
