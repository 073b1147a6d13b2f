/*
 * Carries the version and the issuer-signed ticket bundle of an MTB container as raw CBOR values,
 * so the outer container can be handled without decoding it fully; MTBService.addDeviceDetails
 * gets one from MTBDecoder and passes it straight to MTBEncoder.
 */
package se.prineza.x2ab.mtb.domain.common;

import com.upokecenter.cbor.CBORObject;

/**
 * Holds partially decoded MTB fields represented as CBOR.
 * <p>
 * <p/>
 * Is used by the {@link se.prineza.x2ab.mtb.MTBDecoder}.
 */
public class CBOREncodedMTBContainer {
    private CBORObject version;
    private CBORObject issuerSignedTicketBundle;

    /**
     * Private, so instances come only from the Builder.
     */
    private CBOREncodedMTBContainer(CBORObject version, CBORObject issuerSignedTicketBundle) {
        this.version = version;
        this.issuerSignedTicketBundle = issuerSignedTicketBundle;
    }

    public CBORObject getVersion() {
        return version;
    }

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
         * Fields never set on the builder stay null, because build does no checks.
         */
        public CBOREncodedMTBContainer build() {
            return new CBOREncodedMTBContainer(version, issuerSignedTicketBundle);
        }

    }
}
