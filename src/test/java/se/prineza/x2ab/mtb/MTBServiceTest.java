/*
 * Builds one ticket and fresh keys, then uses issueAndDeviceSign to encode an issuer-signed
 * container and add a device header and signature. The result is then checked from several sides.
 * The compressed form is decoded by MTBService and the plain form by the app's own decoder, and
 * both must give the same ticket with both signatures valid. The plain bytes are then edited as
 * text by replace, showing that a changed field breaks both signatures and that a changed version
 * is refused.
 */
package se.prineza.x2ab.mtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nimbusds.jose.util.Base64URL;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import se.prineza.x2ab.mtb.domain.common.DeviceId;
import se.prineza.x2ab.mtb.domain.common.EncodedMTBContainer;
import se.prineza.x2ab.mtb.domain.common.IssuerDetails;
import se.prineza.x2ab.mtb.domain.common.KeyId;
import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.MTBContainer;
import se.prineza.x2ab.mtb.domain.container.device.DeviceHeader;
import se.prineza.x2ab.mtb.domain.container.ticket.SJMoreTicket;
import se.prineza.x2ab.mtb.domain.container.ticket.TicketBundle;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Location;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;
import se.prineza.x2ab.mtb.domain.exception.DecodeMTBContainerException;
import se.prineza.x2ab.mtb.domain.security.DeviceSignatureAlgorithm;
import se.prineza.x2ab.mtb.domain.security.IssuerSignatureAlgorithm;
import se.prineza.x2ab.mtb.domain.security.IssuerSignatureKey;

/**
 * Issues an SJ More ticket through MTBService (issuer signature), adds the device signature, and
 * decodes the compressed container again. Keys and secrets are made here. Runs under Robolectric
 * for Android's org.json.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MTBServiceTest {

    private final MTBService service = new MTBService();
    /**
     * JUnit makes a new instance for each test method, so each run gets its own key pair and
     * device secret.
     */
    private final KeyPair issuerKeys = ecKeyPair();
    private final String systemSecret = randomBase64(32);
    /**
     * This is the expected ticket: decoded bundles are compared with it by assertEquals, so each
     * field set here has to survive encoding and decoding.
     */
    private final SJMoreTicket ticket = new SJMoreTicket.Builder()
            .participantId(ParticipantId.SJ)
            .ticketId(new TicketId("TKT123"))
            .serviceId(402647488L)
            .travellerCategory(TravellerCategory.ADULT)
            .validFrom(new Date(1735725600000L))
            .validTo(new Date(1735812000000L))
            .departureLocation(new Location(ParticipantId.SJ, 740000001))
            .arrivalLocation(new Location(ParticipantId.SJ, 740000002))
            .travellerName("Anna Svensson")
            .personal(true)
            .ticketClass("2")
            .productCode("SJM")
            .build();

    @Test
    public void deviceSignedContainerDecodesToTheSameTicketAndRefusesTampering() throws Exception {
        EncodedMTBContainer encoded = issueAndDeviceSign();

        // The compressed data goes through decodeCompressedMTBContainer; the plain data from
        // getMtbData is used below for the app decoder and for the edits.
        MTBContainer decoded = service.decodeCompressedMTBContainer(encoded.getCompressedMtbData());
        assertEquals(MTSVersion.MTS_VERSION_1_4, decoded.getMobileTicketSpecificationVersion());
        assertEquals(Collections.singletonList(ticket), decoded.getTicketBundle().getTicketsForParticipant(ParticipantId.SJ));
        // The expiry was given as 1767261600123 and comes back as 1767261600000, so the container
        // keeps it in whole seconds and the 123 ms are lost.
        assertEquals(new Date(1767261600000L), decoded.getIssuerHeader().getSignatureExpiryDate());
        assertTrue(decoded.verifyIssuerSignature(issuerKeys.getPublic()));
        assertTrue(decoded.verifyDeviceSignature(systemSecret));
        // Wrong keys: another issuer key pair, another device secret.
        assertFalse(decoded.verifyIssuerSignature(ecKeyPair().getPublic()));
        assertFalse(decoded.verifyDeviceSignature(randomBase64(32)));

        // The app's decoder (se.sj.android.mtb, as BarcodeValidation uses it) reads the same container.
        se.sj.android.mtb.domain.container.MTBContainer appDecoded = new se.sj.android.mtb.MTBDecoder().decodeMTBData(encoded.getMtbData());
        // The app decoder has its own container types, so the ticket is compared through its
        // string form rather than through equals.
        assertEquals(ticket.toString(), appDecoded.getTicketBundle().getAllTickets().get(0).toString());
        assertTrue(appDecoded.verifyIssuerSignature(issuerKeys.getPublic()));
        assertTrue(appDecoded.verifyDeviceSignature(systemSecret));

        // One changed digit of the service id still decodes, but neither signature holds.
        byte[] changedTicket = replace(encoded.getMtbData(), "service:402647488", "service:402647489");
        MTBContainer forged = service.decodeMTBContainer(changedTicket);
        // The decoded service id shows that the edit took effect, so the failed checks below come
        // from the changed content and not from a decode error.
        assertEquals(402647489L, ((SJMoreTicket) forged.getTicketBundle().getAllTickets().get(0)).getServiceId());
        assertFalse(forged.verifyIssuerSignature(issuerKeys.getPublic()));
        assertFalse(forged.verifyDeviceSignature(systemSecret));

        // A changed version byte ("1" -> "2") is refused by the decoder.
        byte[] changedVersion = replace(encoded.getMtbData(), "avBa1", "avBa2");
        DecodeMTBContainerException refused = Assert.assertThrows(DecodeMTBContainerException.class,
                () -> service.decodeMTBContainer(changedVersion));
        // The exception message is also passed as the assertion message, so a failure shows what
        // the decoder said.
        assertTrue(refused.getMessage(), refused.getMessage().contains("Unsupported MTS major version 2"));
    }

    private EncodedMTBContainer issueAndDeviceSign() throws Exception {
        IssuerDetails issuerDetails = new IssuerDetails.Builder()
                .issuerId(ParticipantId.SJ)
                .issuerSignatureKey(new IssuerSignatureKey(new KeyId("3"), issuerKeys.getPrivate(),
                        IssuerSignatureAlgorithm.ELLIPTIC_CURVE))
                .signatureExpiryDate(new Date(1767261600123L))
                .build();
        // Only the issuer signature exists at this point; addDeviceDetails takes the plain data of
        // this container, not the container itself.
        EncodedMTBContainer issued = service.encodeMTBContainer(TicketBundle.withTickets(ticket), issuerDetails,
                MTSVersion.MTS_VERSION_1_4);

        DeviceHeader deviceHeader = new DeviceHeader.Builder()
                .deviceSignatureAlgorithm(DeviceSignatureAlgorithm.HMAC_SHA_256_TRUNCATED_128)
                .deviceId(new DeviceId(randomBase64(16)))
                .keyId(new KeyId("1"))
                .applicationProviderId(ParticipantId.SJ)
                .currentTimestamp("20250101T100000Z")
                .build();
        return service.addDeviceDetails(deviceHeader, systemSecret, issued.getMtbData());
    }

    /** Replaces the one occurrence of {@code from} (ISO-8859-1 bytes) in {@code data} by {@code to}. */
    private static byte[] replace(byte[] data, String from, String to) throws Exception {
        // ISO-8859-1 maps each byte to one char and back, so the binary parts of the container
        // survive the round trip unchanged and only the replaced text differs.
        String text = new String(data, "ISO-8859-1");
        // indexOf and lastIndexOf agree only when the text occurs at most once, and both are -1
        // when it is absent. Together with the contains check below, this means the text must
        // occur exactly once; a second occurrence would make replace change both.
        assertEquals(text.indexOf(from), text.lastIndexOf(from));
        assertTrue(from, text.contains(from));
        return text.replace(from, to).getBytes("ISO-8859-1");
    }

    private static KeyPair ecKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            // secp256r1 is the NIST P-256 curve.
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (Exception e) {
            // Checked exceptions are wrapped so that the method can be called from a field
            // initialiser.
            throw new IllegalStateException(e);
        }
    }

    private static String randomBase64(int numberOfBytes) {
        byte[] bytes = new byte[numberOfBytes];
        new SecureRandom().nextBytes(bytes);
        // URL-safe Base64 of fresh random bytes; the same helper gives the 32-byte device secret
        // and the 16-byte device id.
        return Base64URL.encode(bytes).toString();
    }
}
