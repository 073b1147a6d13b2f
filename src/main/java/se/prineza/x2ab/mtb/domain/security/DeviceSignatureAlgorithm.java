/*
 * Maps each device signature choice to a JCA Mac algorithm name and a JWA identifier, and looks a
 * constant up by that JWA identifier.
 */
package se.prineza.x2ab.mtb.domain.security;

public enum DeviceSignatureAlgorithm {

    // The standard Java name of the algorithm

    HMAC_SHA_256("HmacSHA256", "HS256"),
    /**
     * Shares the JCA name with HMAC_SHA_256, so only the JWA name tells the two apart;
     * getSignatureAlgorithm alone cannot recover which was chosen.
     */
    HMAC_SHA_256_TRUNCATED_128("HmacSHA256", "HS256-128");

    private String signatureAlgorithm;
    private String jwaAlgorithm;

    private DeviceSignatureAlgorithm(String signatureAlgorithm, String jwaAlgorithm) {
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
     * Linear, case-sensitive scan: "HS256" matches, but "hs256" or null match nothing and end in
     * IllegalArgumentException, never a null return.
     */
    public static DeviceSignatureAlgorithm fromJwaAlgorithm(String jwaAlgorithm) {
        for (DeviceSignatureAlgorithm algorithm : DeviceSignatureAlgorithm.values()) {
            if (algorithm.getJwaAlgorithm().equals(jwaAlgorithm)) {
                return algorithm;
            }
        }
        String message = String.format("No device signature algorithm found for JWA algorithm %s.", jwaAlgorithm);
        throw new IllegalArgumentException(message);
    }

}
