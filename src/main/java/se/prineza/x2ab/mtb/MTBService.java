package se.prineza.x2ab.mtb;

import java.nio.charset.StandardCharsets;

import se.prineza.x2ab.mtb.domain.common.CBOREncodedMTBContainer;
import se.prineza.x2ab.mtb.domain.common.EncodedMTBAztecCode;
import se.prineza.x2ab.mtb.domain.common.EncodedMTBContainer;
import se.prineza.x2ab.mtb.domain.common.IssuerDetails;
import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.container.MTBContainer;
import se.prineza.x2ab.mtb.domain.container.device.DeviceHeader;
import se.prineza.x2ab.mtb.domain.container.ticket.TicketBundle;
import se.prineza.x2ab.mtb.domain.exception.DecodeMTBContainerException;
import se.prineza.x2ab.mtb.domain.exception.EncodeMTBContainerException;
import se.prineza.x2ab.mtb.domain.exception.MTBAztecException;
import se.prineza.x2ab.mtb.domain.exception.MTBException;
import se.prineza.x2ab.mtb.util.AztecUtil;
import se.prineza.x2ab.mtb.util.ZipUtil;

public class MTBService {

    /**
     * ISO-8859-1 maps each byte 0-255 to exactly one character, so compressed binary data survives
     * the round trip through the Aztec text encoding and back.
     */
    private static final String CHARACTER_SET = StandardCharsets.ISO_8859_1.name();

    private MTBEncoder mtbEncoder;
    private MTBDecoder mtbDecoder;

    /**
     * Builds its own encoder and decoder; use the two-argument constructor to supply other
     * instances.
     */
    public MTBService() {
        mtbEncoder = new MTBEncoder();
        mtbDecoder = new MTBDecoder();
    }

    /**
     * The arguments are stored as given and not checked, so a null encoder or decoder fails only
     * when the first call reaches it.
     */
    public MTBService(MTBEncoder mtbEncoder, MTBDecoder mtbDecoder) {
        this.mtbEncoder = mtbEncoder;
        this.mtbDecoder = mtbDecoder;
    }

    // Encoder API section

    /**
     * <b>Encodes a uncompressed mtb container and compresses it.</b>
     *
     * @param ticketBundle contains the mtb tickets.
     * @param issuerDetails holds the mandatory issuer fields.
     * @param mtsVersion mts version.
     * @return a {@link EncodedMTBContainer} which contains both a uncompressed and compressed mtb data.
     * @throws MTBException if unexpected error occurs
     * @throws EncodeMTBContainerException if errors occurs during parsing/validation of ticket bundle json.
     */
    public EncodedMTBContainer encodeMTBContainer(TicketBundle ticketBundle,
                                                  IssuerDetails issuerDetails,
                                                  MTSVersion mtsVersion) throws MTBException, EncodeMTBContainerException {
        // The uncompressed bytes are kept alongside the compressed ones, so callers can later
        // decode them without decompressing.
        try {
            byte[] uncompressedMtbData = mtbEncoder.encodeMTBData(ticketBundle, issuerDetails, mtsVersion);
            byte[] compressedMtbData = ZipUtil.compress(uncompressedMtbData);

            return new EncodedMTBContainer(uncompressedMtbData, compressedMtbData);

        } catch (MTBException e) {
            throw e;

        } catch (Exception e) {
            String exceptionMessage = String.format("Failed to encode MTB container for ticket bundle '%s'.", ticketBundle.toJSON());
            throw new MTBException(exceptionMessage, e);
        }

    }

    /**
     * <b>Encodes a uncompressed mtb container, compresses it, creates an aztec code.</b>
     *
     * @param ticketBundle contains the mtb tickets.
     * @param issuerDetails holds the mandatory issuer fields.
     * @param mtsVersion mts version.
     * @param optimalErrorCorrectionPerCent percentage used to get more optimal error correction.
     * @param optimalNumberOfDataLayers number of data layers used for the aztec code.
     * @return a {@link EncodedMTBAztecCode} which contains both a uncompressed mtb data and a compressed mtb aztec code.
     * @throws MTBException if unexpected error occurs
     * @throws EncodeMTBContainerException if errors occurs during parsing/validation of ticket bundle json.
     * @throws MTBAztecException if unexpected error occurs during aztec code creation.
     */
    public EncodedMTBAztecCode encodeMTBAztecCode(TicketBundle ticketBundle,
                                                  IssuerDetails issuerDetails,
                                                  MTSVersion mtsVersion,
                                                  int optimalErrorCorrectionPerCent,
                                                  int optimalNumberOfDataLayers) throws MTBException,
                                                                                        EncodeMTBContainerException,
                                                                                        MTBAztecException {

        // Encoding and compression come first; only the compressed bytes go into the Aztec code,
        // while the uncompressed bytes are returned next to it.
        EncodedMTBContainer encodedMTBContainer = encodeMTBContainer(ticketBundle, issuerDetails, mtsVersion);

        byte[] compressedAztecMTBData = encodeMTBAztecCode(encodedMTBContainer.getCompressedMtbData(),
                                                           optimalErrorCorrectionPerCent,
                                                           optimalNumberOfDataLayers);

        return new EncodedMTBAztecCode(encodedMTBContainer.getMtbData(), compressedAztecMTBData);
    }

    /**
     * <b>Creates a aztec code for the compressed mtb data.</b>
     *
     * @param compressedMTBData mtb data in compressed form.
     * @param optimalErrorCorrectionPerCent percentage used to get more optimal error correction.
     * @param optimalNumberOfDataLayers number of data layers used for the aztec code.
     *
     * @throws MTBAztecException encoding error.
     */
    public byte[] encodeMTBAztecCode(byte[] compressedMTBData,
                                     int optimalErrorCorrectionPerCent,
                                     int optimalNumberOfDataLayers) throws MTBAztecException {

        // Error correction and layer count are passed straight to AztecUtil and not checked here.
        return AztecUtil.createAztecCode(compressedMTBData,
                                         CHARACTER_SET,
                                         optimalErrorCorrectionPerCent,
                                         optimalNumberOfDataLayers);
    }


    // Decoder API section

    /**
     * Decompresses and decodes mtb data.
     *
     * @param compressedMTBData compressed mtb data.
     * @return a {@link MTBContainer} if decoding succeed.
     * @throws MTBException if unexpected error occurs.
     * @throws DecodeMTBContainerException if errors occurs during parsing/validation/verification of compressed mtb data.
     */
    public MTBContainer decodeCompressedMTBContainer(byte[] compressedMTBData) throws MTBException, DecodeMTBContainerException {
        // The order is the reverse of encoding: decompress first, then decode.
        try {
            byte[] uncompressedMTBData = ZipUtil.decompress(compressedMTBData);

            return mtbDecoder.decodeMTBData(uncompressedMTBData);

        } catch (MTBException e) {
            throw e;

        } catch (Exception e) {
            throw new MTBException("Failed to decode MTB container.", e);
        }
    }

    /**
     * Decodes uncompressed mtb data, such as mtb data created by using {@link MTBService#encodeMTBContainer(TicketBundle, IssuerDetails, MTSVersion)}
     * .<p/>
     * This method does not decompress the mtb data.
     *
     * @param mtbData uncompressed {@link EncodedMTBContainer#getMtbData()}
     * @return a {@link MTBContainer} if decoding succeed.
     * @throws MTBException if unexpected error occurs.
     * @throws DecodeMTBContainerException if errors occurs during parsing/validation/verification of mtb data.
     */
    public MTBContainer decodeMTBContainer(byte[] mtbData) throws MTBException, DecodeMTBContainerException {
        // The input must already be uncompressed; passing compressed bytes makes decoding fail.
        try {
            return mtbDecoder.decodeMTBData(mtbData);

        } catch (MTBException e) {
            throw e;

        } catch (Exception e) {
            throw new MTBException("Failed to decode MTB container.", e);
        }
    }

    /**
     * Decodes an aztec code, then decompresses and decodes the data.
     *
     * @param mtbAztecCode compressed mtb data which has been aztec encoded.
     * @return a {@link MTBContainer} if decoding succeed.
     * @throws MTBException if unexpected error occurs.
     * @throws DecodeMTBContainerException if errors occurs during parsing/validation/verification
     *                                     of compressed aztec mtb data.
     * @throws MTBAztecException if decoding of aztec mtb code fails.
     */
    public MTBContainer decodeMTBAztecCode(byte[] mtbAztecCode) throws MTBException,
                                                                       DecodeMTBContainerException,
                                                                       MTBAztecException {

        // decodes the aztec code into compressed mtb data
        byte[] compressedMTBData = AztecUtil.decodeAztecCode(mtbAztecCode, CHARACTER_SET);

        // decompresses and decodes the mtb data
        return decodeCompressedMTBContainer(compressedMTBData);
    }

    // Ticket API section

    /**
     * Adds Device Header and Device Signature to the MTB container.
     *
     * @param deviceHeader contains data related to the current device.
     * @param devicePrivateKey is private key in PEM format.
     * @param outerIssuerSignedMTBData mtb data which contains Issuer Header, Ticket Bundle and Issuer Signature.
     * @return a {@link EncodedMTBContainer} which contains both a uncompressed and compressed mtb data.
     * @throws MTBException if unexpected error occurs.
     */
    public EncodedMTBContainer addDeviceDetails(DeviceHeader deviceHeader,
                                                String devicePrivateKey,
                                                byte[] outerIssuerSignedMTBData) throws MTBException {
        // The input must be the uncompressed, issuer-signed container, meaning it carries no
        // device parts yet; it is decoded only far enough to reach its CBOR fields before the
        // device header and signature are added.
        try {
            // parse mtb data
            CBOREncodedMTBContainer cborEncodedMTBContainer = mtbDecoder.decodeOuterIssuerSignedMTBContainer(outerIssuerSignedMTBData);

            // adds device header and device signature to the mtb container
            byte[] uncompressedMtbData = mtbEncoder.addDeviceDetailsToMTB(deviceHeader,
                                                                           devicePrivateKey,
                                                                           cborEncodedMTBContainer);

            // compress mtb data
            byte[] compressedMtbData = ZipUtil.compress(uncompressedMtbData);

            // As with encodeMTBContainer, both the uncompressed and the compressed bytes are
            // returned.
            return new EncodedMTBContainer(uncompressedMtbData, compressedMtbData);

        } catch (MTBException e) {
            throw e;

        } catch (Exception e) {
            throw new MTBException("Failed to add device header and signature to the MTB container.", e);
        }
    }

}
