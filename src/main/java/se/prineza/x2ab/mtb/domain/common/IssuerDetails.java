/*
 * Groups the issuer id, the signing key and the signature expiry date that
 * MTBService.encodeMTBContainer passes to MTBEncoder with each ticket bundle. Instances come only
 * from the nested Builder, whose setters each return the builder so calls can be chained, and the
 * built object exposes only getters.
 */
package se.prineza.x2ab.mtb.domain.common;

import java.util.Date;

import se.prineza.x2ab.mtb.domain.security.IssuerSignatureKey;

/**
 * Holds issuer details which is mandatory when encoding a mtb container.
 */
public class IssuerDetails {

    private ParticipantId issuerId;
    private IssuerSignatureKey issuerSignatureKey;
    /**
     * Stores the caller's Date object itself, not a copy, so changing that Date later also changes
     * what getSignatureExpiryDate returns.
     */
    private Date signatureExpiryDate;


    private IssuerDetails(ParticipantId issuerId,
                          IssuerSignatureKey issuerSignatureKey,
                          Date signatureExpiryDate) {

        this.issuerId = issuerId;
        this.issuerSignatureKey = issuerSignatureKey;
        this.signatureExpiryDate = signatureExpiryDate;
    }


    public ParticipantId getIssuerId() {
        return issuerId;
    }

    public IssuerSignatureKey getIssuerSignatureKey() {
        return issuerSignatureKey;
    }

    public Date getSignatureExpiryDate() {
        return signatureExpiryDate;
    }


    public static class Builder {
        private ParticipantId issuerId;
        private IssuerSignatureKey issuerSignatureKey;
        private Date signatureExpiryDate;


        public Builder issuerId(ParticipantId issuerId) {
            this.issuerId = issuerId;
            return this;
        }

        public Builder issuerSignatureKey(IssuerSignatureKey issuerSignatureKey) {
            this.issuerSignatureKey = issuerSignatureKey;
            return this;
        }

        public Builder signatureExpiryDate(Date signatureExpiryDate) {
            this.signatureExpiryDate = signatureExpiryDate;
            return this;
        }
        

        /**
         * No validation happens here, so any field not set on the builder reaches the issuer
         * details as null.
         */
        public IssuerDetails build() {
            return new IssuerDetails(issuerId,
                                     issuerSignatureKey,
                                     signatureExpiryDate);
        }

    }

}
