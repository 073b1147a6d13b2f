/*
 * Holds the fields of one decoded MTB container, together with the exact CBOR bytes that each
 * signature was computed over; instances are built only through the nested Builder. The two verify
 * methods pair a stored signature with its stored signed bytes and a key from the caller. They
 * then hand off to IssuerSignatureUtil or DeviceSignatureUtil, using the algorithm named in the
 * matching header. Whether the container counts as device signed or only issuer signed depends
 * only on whether a device header was set.
 */
package se.prineza.x2ab.mtb.domain.container;

import java.security.PublicKey;

import se.prineza.x2ab.mtb.domain.common.DeviceKey;
import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.container.device.DeviceHeader;
import se.prineza.x2ab.mtb.domain.container.issuer.IssuerHeader;
import se.prineza.x2ab.mtb.domain.container.ticket.TicketBundle;
import se.prineza.x2ab.mtb.domain.exception.MTBException;
import se.prineza.x2ab.mtb.domain.exception.MTBSignatureException;
import se.prineza.x2ab.mtb.util.DeviceSignatureUtil;
import se.prineza.x2ab.mtb.util.IssuerSignatureUtil;

/**
 * Represents a decoded MTB Container, returned when calling {@link se.prineza.x2ab.mtb.MTBService#decodeMTBAztecCode(byte[])}
 * , {@link se.prineza.x2ab.mtb.MTBService#decodeCompressedMTBContainer(byte[])} or {@link se.prineza.x2ab.mtb.MTBService#decodeMTBContainer(byte[])}
 */
public class MTBContainer {

    private MTSVersion mtsVersion;
    private DeviceHeader deviceHeader;              // data related to the current device
    private IssuerHeader issuerHeader;              // data related to the mtb ticket issuer
    /**
     * The decoded TicketBundle and its JSON text are set separately, and nothing here keeps the
     * two consistent.
     */
    private TicketBundle ticketBundle;              // holds both device and issuer signed tickets
    private String ticketBundleJSON;                // holds the ticket-bundle in json format


    private byte[] issuerSignature;                 // jws which is used to verify header and ticket-bundle data
    private byte[] deviceSignature;                 // cose sign 1 / mac 0

    /**
     * The verify methods check signatures against these bytes rather than against the decoded
     * headers or ticket bundle, so these fields must hold exactly the payload each signature
     * covers.
     */
    private byte[] cborDataUsedForIssuerSignature;  // byte array used during issuer signature sign/verification
    private byte[] cborDataUsedForDeviceSignature;  // byte array used during device signature sign/verification


    /**
     * Copies every builder field by reference; the byte arrays are not copied here or in the
     * getters, so callers share them with whoever built the container.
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
     * Throws NullPointerException when the container was built without a version.
     */
    public int getMobileTicketSpecificationMajorVersion() {
        return mtsVersion.getMajorVersion();
    }

    public MTSVersion getMobileTicketSpecificationVersion() {
        return mtsVersion;
    }

    public DeviceHeader getDeviceHeader() {
        return deviceHeader;
    }

    public IssuerHeader getIssuerHeader() {
        return issuerHeader;
    }

    public TicketBundle getTicketBundle() {
        return ticketBundle;
    }

    public String getTicketBundleJSON() {
        return ticketBundleJSON;
    }

    public byte[] getIssuerSignature() {
        return issuerSignature;
    }

    public byte[] getDeviceSignature() {
        return deviceSignature;
    }

    public byte[] getCBORDataUsedForIssuerSignature() {
        return cborDataUsedForIssuerSignature;
    }

    public byte[] getCBORDataUsedForDeviceSignature() {
        return cborDataUsedForDeviceSignature;
    }

    /**
     * The two checks are exact opposites and both depend only on deviceHeader, so a container
     * built with a device header but no device signature still reports itself as device signed.
     */
    public boolean containsIssuerSignedTicketBundle() {
        return deviceHeader == null;
    }

    public boolean containsDeviceSignedTicketBundle() {
        return deviceHeader != null;
    }


    /**
     * Verifies that MTB data has not been manipulated, using the issuer signature.
     *
     * @param publicKey to validate signature.
     */
    public boolean verifyIssuerSignature(PublicKey publicKey) throws MTBSignatureException {
        try {
            // Any exception thrown here, including a NullPointerException when no issuer header
            // was set, is rethrown as MTBSignatureException with the cause attached.
            return IssuerSignatureUtil.verifyJWSSignature(getIssuerSignature(),
                                                          getCBORDataUsedForIssuerSignature(),
                                                          publicKey,
                                                          getIssuerHeader().getSignatureAlgorithm());

        } catch (Exception e) {
            throw new MTBSignatureException("Failed to verify issuer signature", e);
        }

    }

    /**
     * Verifies device signature, if MTB data has not been manipulated.
     *
     * @param deviceKeyJSON device key in json format.
     * @return true if device signature is valid, false otherwise.
     *
     * @throws MTBSignatureException if device signature verification fails.
     * @throws MTBException if device header is missing.
     * @see DeviceSignatureUtil#getDeviceKey
     * @see IssuerSignatureUtil
     */
    public boolean verifyDeviceSignature(String deviceKeyJSON) throws MTBSignatureException, MTBException {
        // This check sits before the try block, so a missing device header surfaces as
        // MTBException instead of being wrapped as MTBSignatureException like the failures below.
        if (!containsDeviceSignedTicketBundle()) {
            throw new MTBException("The MTB does not contain a Device Signed Ticket Bundle.");
        }

        try {
            // Derives the DeviceKey from the header's device id and key id together with the
            // caller's JSON; any exception from this step or from verification is rethrown as
            // MTBSignatureException.
            DeviceKey deviceKey = DeviceSignatureUtil.getDeviceKey(deviceHeader.getDeviceId(),
                                                                   deviceHeader.getKeyId(),
                                                                   deviceKeyJSON);

            // Uses the algorithm from the device header, so the header, the signature and the
            // signed bytes must all come from the same container.
            return DeviceSignatureUtil.verifySignature(deviceSignature,
                                                       cborDataUsedForDeviceSignature,
                                                       deviceKey,
                                                       deviceHeader.getDeviceSignatureAlgorithm());

        } catch (Exception e) {
            throw new MTBSignatureException("Failed to verify device signature", e);
        }
    }


    // Helper class used to create a MTB container
    public static class Builder {

        /**
         * Each field mirrors one MTBContainer field and stays null until its setter is called.
         */
        private MTSVersion mtsVersion;
        private DeviceHeader deviceHeader;
        private IssuerHeader issuerHeader;
        private TicketBundle ticketBundle;
        private String ticketBundleJSON;

        private byte[] issuerSignature;
        private byte[] deviceSignature;

        private byte[] cborDataUsedForIssuerSignature;
        private byte[] cborDataUsedForDeviceSignature;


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

        /**
         * No validation happens here, so a container can be built with any mix of headers,
         * signatures and signed bytes; each setter returns this to allow chaining.
         */
        public MTBContainer build() {
            return new MTBContainer(this);
        }

    }

}
