package se.sj.android.mtb.domain.common;

import com.upokecenter.cbor.CBORObject;

/**
 * This class represents the container that acts as a top-level container for both Issuer Signed and Device Signed Ticket Bundles.
 * The difference between an Issuer Signed and a Device Signed Ticket Bundle is that they follow different CDDL specifications (where the Device Signed Ticket Bundle contains Device Header and has a Device Signature whereas the Issuer Signed Ticket Bundle does not contain a Device Header and lacks the Device Signature.
 * Both containers follows the data structure: [VERSION, SIGNED_TICKET_BUNDLE].
 * See the MTS specification for details about the MTB structure.
 * In the SDK, this container is used to simplify the parsing of arbitrary Ticket Bundles (issuer signed and device signed).
 */
public class CBOREncodedMTBContainer {

    /**
     * Represents the Version (part of both the Issuer Signed Ticket Bundle, and the Device Signed Ticket Bundle).
     */
    private CBORObject version;

    /**
     * Represents the SignedTicketBundle (both the Issuer Signed Ticket Bundle, and the Device Signed Ticket Bundle).
     */
    private CBORObject issuerSignedTicketBundle;

    /**
     * Both parts are stored as given, with no check, so either may be null if the builder setter
     * was not called.
     */
    private CBOREncodedMTBContainer(CBORObject version, CBORObject issuerSignedTicketBundle) {
        this.version = version;
        this.issuerSignedTicketBundle = issuerSignedTicketBundle;
    }

    public CBORObject getVersion() {
        return version;
    }

    /**
     * Despite its name, this returns whichever signed ticket bundle was set, issuer signed or
     * device signed alike.
     */
    public CBORObject getIssuerSignedTicketBundle() {
        return issuerSignedTicketBundle;
    }

    public static class Builder {

        private CBORObject version;
        private CBORObject issuerSignedTicketBundle;

        public Builder version(CBORObject version) {
            this.version = version;
            return this;
        }

        public Builder issuerSignedTicketBundle(CBORObject issuerSignedTicketBundle) {
            this.issuerSignedTicketBundle = issuerSignedTicketBundle;
            return this;
        }

        /**
         * No field is required here, so an empty builder yields a container whose getters both
         * return null.
         */
        public CBOREncodedMTBContainer build() {
            return new CBOREncodedMTBContainer(version, issuerSignedTicketBundle);
        }
    }
}
