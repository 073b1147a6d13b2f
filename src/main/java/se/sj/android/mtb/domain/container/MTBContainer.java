package se.sj.android.mtb.domain.container;

import java.security.PublicKey;

import se.sj.android.mtb.domain.common.DeviceKey;
import se.sj.android.mtb.domain.common.MTSVersion;
import se.sj.android.mtb.domain.container.device.DeviceHeader;
import se.sj.android.mtb.domain.container.issuer.IssuerHeader;
import se.sj.android.mtb.domain.container.ticket.TicketBundle;
import se.sj.android.mtb.domain.exception.MTBException;
import se.sj.android.mtb.domain.exception.MTBSignatureException;
import se.sj.android.mtb.util.DeviceSignatureUtil;
import se.sj.android.mtb.util.IssuerSignatureUtil;

/**
 * Represents the actual Mobile Ticket Bundle (MTB).
 * The MTB contains device specific information (DeviceHeader and ApplicationExtensions), issuer speciic information (IssuerHeader and ApplicationExtensions), the actual Ticket Bundle and both the Issuer Signature and the Device Signature for the Signed Ticket Bundle Payload contained in the Ticket Bundle.
 */
public class MTBContainer {

    /**
     * This is the Mobile Ticket Specification version (this has nothing to do with the version of the MTB).
     */
    private MTSVersion mtsVersion;

    /**
     * The header for a Device Signed Ticket Bundle. If the MTB is issuer signed, then this should be null.
     */
    private DeviceHeader deviceHeader;

    /**
     * The header for an Issuer Signed Ticket Bundle.
     */
    private IssuerHeader issuerHeader;

    /**
     * A Ticket Bundle can either be Device Signed or Issuer Signed (this depends on the container type).
     */
    private TicketBundle ticketBundle;

    /**
     * The entire TicketBundle in JSON format (this is to be kept in case of data corruption in the JSON message).
     */
    private String ticketBundleJSON;

    /**
     * The issuer signature for an issuer signed MTB, or the issuer signature belonging to a device signed MTB (as specified in the newest MTS version).
     */
    private byte[] issuerSignature;

    /**
     * The device signature for a device signed MTB. If the MTB is issuer signed, then this signature should be null.
     */
    private byte[] deviceSignature;

    /**
     * The raw CBOR data received and used for the issuer signature.
     */
    private byte[] cborDataUsedForIssuerSignature;

    /**
     * The raw CBOR data received and used for the device signature (this should only be present for device signed MTBs).
     */
    private byte[] cborDataUsedForDeviceSignature;

    /**
     * Copies every builder field as is; nothing is validated, so any of them may be null after
     * build.
     */
    private MTBContainer(Builder builder) {
        this.mtsVersion = builder.mtsVersion;
        this.deviceHeader = builder.deviceHeader;
        this.issuerHeader = builder.issuerHeader;
        this.ticketBundle = builder.ticketBundle;
        this.ticketBundleJSON = builder.ticketBundleJSON;
        this.issuerSignature = builder.issuerSignature;
        this.deviceSignature = builder.deviceSignature;
        this.cborDataUsedForIssuerSignature = builder.cborDataUsedForIssuerSignature;
        this.cborDataUsedForDeviceSignature = builder.cborDataUsedForDeviceSignature;
    }

    /**
     * @return The major version number of the Mobile Ticket Specification, for example 1 for version 1.2.
     */
    public int getMobileTicketSpecificationMajorVersion() {
        // Throws NullPointerException when the container was built without a version.
        return mtsVersion.getMajorVersion();
    }

    /**
     * @return The full Mobile Ticket Specification version (this has nothing to do with the version of the MTB).
     */
    public MTSVersion getMobileTicketSpecificationVersion() {
        return mtsVersion;
    }

    /**
     * The deviceId, timestamp and geographical position (if available) for a device signed MTB. The deviceHeader should only be available when the MTB is device signed.
     */
    public DeviceHeader getDeviceHeader() {
        return deviceHeader;
    }

    public IssuerHeader getIssuerHeader() {
        return this.issuerHeader;
    }

    /**
     * Gets the ticket data inside the MTB.
     */
    public TicketBundle getTicketBundle() {
        return ticketBundle;
    }

    /**
     * Gets the ticket data inside the MTB ina  JSON format.
     */
    public String getTicketBundleJSON() {
        return this.ticketBundleJSON;
    }

    /**
     * Gets the signature issued by the Ticket Issuing service (TIS).
     */
    public byte[] getIssuerSignature() {
        return this.issuerSignature;
    }

    /**
     * Gets the device signature (if the MTB is device signed).
     * If this MBT is issuer signed then null will bde returned.
     * See the device signature algorithm specification for details about how the device signature is established, and how it can be validated.
     */
    public byte[] getDeviceSignature() {
        return deviceSignature;
    }

    /**
     * This is the CBOR data used to construct the Signed Ticket Bundle Payload for the Issuer Signature verification.
     * This data should be used if the Signed Ticket Bundle Payload needs to be re-created, for example when supporting a new version of the Mobile Ticket Specification. 
     */
    public byte[] getCBORDataUsedForIssuerSignature() {
        return cborDataUsedForIssuerSignature;
    }

    /**
     * This is the CBOR data used to construct the Signed Ticket Bundle Payload for the Device Signature verification.
     * This data should be used if the Signed Ticket Bundle Payload needs to be re-created, for example when supporting a new version of the Mobile Ticket Specification. 
     */
    public byte[] getCBORDataUsedForDeviceSignature() {
        return cborDataUsedForDeviceSignature;
    }

    /**
     * Use this function to see if the Signed Ticket Bundle Payload in the MTB is signed by the Ticket Issuing Service (TIS).
     */
    public boolean containsIssuerSignedTicketBundle() {
        // The signing type is derived only from whether a device header is present, not from the
        // signatures that were set.
        return deviceHeader == null;
    }

    /**
     * Use this function to see if the Signed Ticket Bundle Payload in the MTB is signed by the device app.
     */
    public boolean containsDeviceSignedTicketBundle() {
        return deviceHeader != null;
    }

    /**
     * Verifies the Issuer Signature (see MTS specification for details) of the MTB.
     * @param publicKey public key of the ticket issuer extracted from X509 from the JWS header/kid field
     * @return true if Issuer Signature can be verified
     * @throws MTBSignatureException
     */
    public boolean verifyIssuerSignature(PublicKey publicKey) throws MTBSignatureException {
        boolean isSignatureVerified;
        try {
            // Any failure inside, including a missing issuer header, is wrapped as
            // MTBSignatureException; a signature that simply does not match returns false instead.
            isSignatureVerified = IssuerSignatureUtil.verifyJWSSignature(getIssuerSignature(), getCBORDataUsedForIssuerSignature(),
                    publicKey, getIssuerHeader().getSignatureAlgorithm());
        } catch (Exception e) {
            throw new MTBSignatureException("Failed to verify issuer signature", e);
        }
        return isSignatureVerified;
    }

    /**
     * Verify signature over the (entire) CBOR payload of the Ticket Bundle (see MTS specification for details). Used for device signed MTBs.
     *
     * @param epk private key of the EC key pair used for the AES encryption. This must be in an EC PEM format!
     * @return true if Device Signature can be verified
     * @throws MTBSignatureException
     * @throws MTBException
     *
     */
    public boolean verifyDeviceSignature(String epk) throws MTBSignatureException, MTBException {
        // Checked first so an issuer signed MTB fails with MTBException rather than a
        // NullPointerException on the device header.
        if (!containsDeviceSignedTicketBundle()) {
            throw new MTBException("The MTB does not contain a Device Signed Ticket Bundle.");
        }
        try {
            // The device key is derived from the device id, key id and the given epk before the
            // signature can be checked, so a bad epk also surfaces as MTBSignatureException.
            DeviceKey deviceKey = DeviceSignatureUtil.getDeviceKey(deviceHeader.getDeviceId(), deviceHeader.getKeyId(), epk);
            return DeviceSignatureUtil.verifySignature(deviceSignature, cborDataUsedForDeviceSignature, deviceKey, deviceHeader.getDeviceSignatureAlgorithm());
        } catch (Exception e) {
            throw new MTBSignatureException("Failed to verify device signature", e);
        }
    }

    public static class Builder {

        private MTSVersion mtsVersion;
        private DeviceHeader deviceHeader;
        private IssuerHeader issuerHeader;
        private TicketBundle ticketBundle;
        private String ticketBundleJSON;
        private byte[] issuerSignature;
        private byte[] deviceSignature;
        private byte[] cborDataUsedForIssuerSignature;
        private byte[] cborDataUsedForDeviceSignature;

        public Builder() {
        }

        public Builder version(MTSVersion mtsVersion) {
            this.mtsVersion = mtsVersion;
            return this;
        }

        public Builder deviceHeader(DeviceHeader deviceHeader) {
            this.deviceHeader = deviceHeader;
            return this;
        }

        public Builder issuerHeader(IssuerHeader issuerHeader) {
            this.issuerHeader = issuerHeader;
            return this;
        }

        public Builder ticketBundle(TicketBundle ticketBundle) {
            this.ticketBundle = ticketBundle;
            return this;
        }

        public Builder ticketBundleJSON(String ticketBundleJSON) {
            this.ticketBundleJSON = ticketBundleJSON;
            return this;
        }

        public Builder issuerSignature(byte[] issuerSignature) {
            this.issuerSignature = issuerSignature;
            return this;
        }

        public Builder deviceSignature(byte[] deviceSignature) {
            this.deviceSignature = deviceSignature;
            return this;
        }

        public Builder cborDataUsedForIssuerSignature(byte[] cborDataUsedForIssuerSignature) {
            this.cborDataUsedForIssuerSignature = cborDataUsedForIssuerSignature;
            return this;
        }

        public Builder cborDataUsedForDeviceSignature(byte[] cborDataUsedForDeviceSignature) {
            this.cborDataUsedForDeviceSignature = cborDataUsedForDeviceSignature;
            return this;
        }

        public MTBContainer build() {
            return new MTBContainer(this);
        }
    }
}
