/*
 * Builds Mobile Ticket Binary containers as a CBOR map whose "v" holds the encoded version and
 * whose "p" holds an encoded three-element payload. encodeMTBData puts the CBOR-encoded issuer
 * header and ticket bundle into an array and signs the encoding of that two-element array. It then
 * appends the signature as the third element. addDeviceDetailsToMTB wraps an already issuer-signed
 * payload the same way, using a device header and a device signature. The layout matches what
 * MTBDecoder unwraps and the signed bytes it rebuilds.
 */
package se.prineza.x2ab.mtb;

import com.upokecenter.cbor.CBORObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;

import se.prineza.x2ab.mtb.domain.common.CBOREncodedMTBContainer;
import se.prineza.x2ab.mtb.domain.common.IssuerDetails;
import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.device.DeviceHeader;
import se.prineza.x2ab.mtb.domain.container.issuer.IssuerHeader;
import se.prineza.x2ab.mtb.domain.container.ticket.Ticket;
import se.prineza.x2ab.mtb.domain.container.ticket.TicketBundle;
import se.prineza.x2ab.mtb.domain.exception.EncodeMTBContainerException;
import se.prineza.x2ab.mtb.domain.exception.MTBSignatureException;
import se.prineza.x2ab.mtb.domain.security.IssuerSignatureAlgorithm;
import se.prineza.x2ab.mtb.domain.security.IssuerSignatureKey;
import se.prineza.x2ab.mtb.util.DeviceSignatureUtil;
import se.prineza.x2ab.mtb.util.IssuerSignatureUtil;

/**
 * A Mobile Ticket Binary encoder of data to MTB data.
 */
public class MTBEncoder {

    /**
     * Creates an MTBEncoder.
     */
    public MTBEncoder() {
    }

    /**
     * Encodes the ticket bundle into a byte array according to the MTS version.
     * @param ticketBundle The TicketBundle.
     * @param issuerDetails The IssuerDetails.
     * @param mtsMobileTicketSpecificationVersion What MTS version the MTB formatted data should use.
     * @return A byte array containing MTB formatted data.
     * @throws EncodeMTBContainerException Failed to create the MTB container.
     */
    public byte[] encodeMTBData(TicketBundle ticketBundle,
                                IssuerDetails issuerDetails,
                                MTSVersion mtsMobileTicketSpecificationVersion)
            throws EncodeMTBContainerException {
        // Version checks run before the try block, so their EncodeMTBContainerException reaches
        // the caller unwrapped.
        verifyMTSVersion(mtsMobileTicketSpecificationVersion, ticketBundle);
        try {
            IssuerSignatureKey issuerSignatureKey = issuerDetails.getIssuerSignatureKey();
            ParticipantId issuerId = issuerDetails.getIssuerId();

            IssuerHeader header = new IssuerHeader(
                    issuerSignatureKey.getSignatureAlgorithm(),
                    issuerId,
                    issuerSignatureKey.getKeyId(),
                    mtsMobileTicketSpecificationVersion,
                    issuerDetails.getSignatureExpiryDate());

            // Each element is the CBOR encoding of the JSON, added as a byte string; the decoder
            // decodes each element from those bytes.
            CBORObject payload = CBORObject.NewArray()
                    .Add(CBORObject.FromJSONString(header.toJSON()).EncodeToBytes())
                    .Add(CBORObject.FromJSONString(ticketBundle.toJSON()).EncodeToBytes());

            // The signature is computed over the encoded two-element array, the same bytes the
            // decoder rebuilds as cborDataUsedForIssuerSignature; it is added only afterwards as
            // the third element.
            payload = payload.Add(createIssuerSignature(payload.EncodeToBytes(),
                    issuerSignatureKey.getPrivateKey(),
                    issuerSignatureKey.getSignatureAlgorithm()));

            CBORObject mtbContainer = createMTBContainer(
                    createVersionObject(mtsMobileTicketSpecificationVersion),
                    payload);

            return toByteArray(mtbContainer);
        } catch (Exception e) {
            // The message carries the ticket bundle JSON, so a failing bundle can be identified.
            throw new EncodeMTBContainerException(String.format(
                    "Failed to encode MTB container for ticket bundle '%s'.",
                    ticketBundle.toJSON()), e);
        }
    }

    /**
     * Adds the device signature to an MTB container and returns an updated MTB container.
     * @param deviceHeader The device header containing the DeviceId, key id and the signature
     *                     algorithm to use.
     * @param deviceKeyPassword The key password to be able to use the device private key.
     * @param cborEncodedMTBContainer The CBOR encoded MTB container signed by the issuer.
     * @return An updated MTB container including the device header and signature.
     * @throws EncodeMTBContainerException Failed to add the device signature to the MTB container.
     */
    public byte[] addDeviceDetailsToMTB(DeviceHeader deviceHeader,
                                        String deviceKeyPassword,
                                        CBOREncodedMTBContainer cborEncodedMTBContainer)
            throws EncodeMTBContainerException {
        try {
            CBORObject mtbContainer;

            CBORObject versionCBOR = cborEncodedMTBContainer.getVersion();
            CBORObject payloadCBOR = cborEncodedMTBContainer.getIssuerSignedTicketBundle();

            // The whole issuer-signed array is encoded into one byte string as the second element,
            // which the decoder unwraps with a second payload decode.
            CBORObject payload = CBORObject.NewArray()
                    .Add(CBORObject.FromJSONString(deviceHeader.toJSON()).EncodeToBytes())
                    .Add(payloadCBOR.EncodeToBytes());

            // As on the issuer side, the signature covers only the two-element array and is
            // appended after signing.
            payload = payload.Add(createDeviceSignature(deviceHeader, deviceKeyPassword, payload.EncodeToBytes()));

            mtbContainer = createMTBContainer(versionCBOR, payload);

            return toByteArray(mtbContainer);
        } catch (Exception e) {
            throw new EncodeMTBContainerException(
                    "Failed to add device header and signature to the MTB container.", e);
        }
    }

    private CBORObject createMTBContainer(CBORObject version, CBORObject payload) {
        // Both values are stored as byte strings holding their CBOR encoding, because the decoder
        // requires byte strings for "v" and "p" and decodes them again.
        return CBORObject.NewMap()
                .Add("v", version.EncodeToBytes())
                .Add("p", payload.EncodeToBytes());
    }

    private byte[] toByteArray(CBORObject mtbContainerCBOR) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CBORObject.Write(mtbContainerCBOR, outputStream);
        return outputStream.toByteArray();
    }

    private CBORObject createVersionObject(MTSVersion mobileTicketSpecificationVersion) {
        CBORObject versionObject;
        if (mobileTicketSpecificationVersion.equals(MTSVersion.MTS_VERSION_1_2)) {
            // Version 1.2 writes the major number as an integer and every other version as a digit
            // string; decodeMTBData accepts both, while decodeOuterIssuerSignedMTBContainer
            // accepts only the string form.
            versionObject = CBORObject.FromObject(mobileTicketSpecificationVersion.getMajorVersion());
        } else {
            versionObject = CBORObject.FromObject(String.valueOf(mobileTicketSpecificationVersion.getMajorVersion()));
        }
        return versionObject;
    }

    private byte[] createIssuerSignature(byte[] cborData, PrivateKey issuerPrivateKey, IssuerSignatureAlgorithm issuerSignatureAlgorithm)
            throws InvalidKeyException, MTBSignatureException {
        return IssuerSignatureUtil.createJWSSignature(cborData, issuerPrivateKey, issuerSignatureAlgorithm);
    }

    private byte[] createDeviceSignature(DeviceHeader deviceHeader,String keyPassword, byte[] cborData)
            throws InvalidKeyException, NoSuchAlgorithmException, IOException {
        // The private key is looked up by the header's device id and key id and unlocked with the
        // password; the header also selects the algorithm.
        return DeviceSignatureUtil.createSignature(cborData,
                DeviceSignatureUtil.getDeviceKey(deviceHeader.getDeviceId(),
                        deviceHeader.getKeyId(), keyPassword),
                deviceHeader.getDeviceSignatureAlgorithm());
    }

    private void verifyMTSVersion(MTSVersion version, TicketBundle ticketBundle) throws EncodeMTBContainerException {
        if (!MTSVersion.isVersionSupported(version)) {
            throw new EncodeMTBContainerException(String.format(
                    "Unsupported MTS version %s.%s found.",
                    version.getMajorVersion(),
                    version.getMinorVersion()));
        }

        // Every ticket in the bundle must also support the chosen version, and the first ticket
        // that does not aborts encoding.
        for (Ticket ticket : ticketBundle.getAllTickets()) {
            if (!ticket.isVersionSupported(version)) {
                throw new EncodeMTBContainerException(String.format(
                        "Ticket %s does not support MTS version %s.%s.",
                        ticket.getTicketId(),
                        version.getMajorVersion(),
                        version.getMinorVersion()));
            }
        }
    }
}
