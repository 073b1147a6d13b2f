/*
 * Decodes a Mobile Ticket Binary container, a CBOR map whose "v" and "p" entries are byte strings
 * that each wrap further CBOR. The payload is a three-element array made of a header, a signed
 * body and a signature. When the header carries "did", the payload is device-signed: its body is
 * itself an issuer-signed payload, which is unwrapped once more. Both layouts then share the same
 * issuer steps. The issuer header supplies the minor version, and the ticket bundle map is turned
 * into JSON and parsed ticket by ticket for that version. Along the way the decoder rebuilds the
 * exact CBOR bytes each signature covers, so callers can verify them later.
 */
package se.prineza.x2ab.mtb;

import com.upokecenter.cbor.CBORObject;
import com.upokecenter.cbor.CBORType;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.CBOREncodedMTBContainer;
import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.MTBContainer;
import se.prineza.x2ab.mtb.domain.container.device.DeviceHeader;
import se.prineza.x2ab.mtb.domain.container.issuer.IssuerHeader;
import se.prineza.x2ab.mtb.domain.container.ticket.SJMonthlyTicket;
import se.prineza.x2ab.mtb.domain.container.ticket.SJMoreTicket;
import se.prineza.x2ab.mtb.domain.container.ticket.SJYearlyTicket;
import se.prineza.x2ab.mtb.domain.container.ticket.Ticket;
import se.prineza.x2ab.mtb.domain.container.ticket.TicketBundle;
import se.prineza.x2ab.mtb.domain.container.ticket.UnknownTicket;
import se.prineza.x2ab.mtb.domain.exception.DecodeMTBContainerException;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketEntitlementParser;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketJSONKey;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketParser;

/**
 * A decoder of Mobile Ticket Binary format.
 */
public class MTBDecoder {

    /**
     * Creates an MTBDecoder
     */
    public MTBDecoder() {
    }

    /**
     * Decodes the data according to the specifications of the Mobile Ticket Binary (MTB) data format.
     * @param data The data to decode.
     * @return An MTBContainer representing the decoded MTB data.
     * @throws DecodeMTBContainerException Failed to decode MTB container.
     */
    public MTBContainer decodeMTBData(byte[] data) throws DecodeMTBContainerException, ParseMTBException {
        // Every failure, including the DecodeMTBContainerException thrown by the checks below, is
        // wrapped in a new DecodeMTBContainerException whose message ends with the cause's
        // message.
        try {
            return decodeTheMTBData(data);
        } catch (Exception e) {
            throw new DecodeMTBContainerException("Failed to decode MTB container. " + e.getMessage(), e);
        }
    }

    private MTBContainer decodeTheMTBData(byte[] data) throws DecodeMTBContainerException, ParseMTBException {
        CBORObject mtbContainer = getMTBContainer(data);

        // The version is CBOR encoded inside a byte string and is decoded a second time here;
        // either an integer or a digit string is accepted, so integer 1 and text "1" both give
        // major version 1.
        CBORObject versionCBOR = getObjectWithKey(mtbContainer, "v");
        verifyCBORType(versionCBOR, CBORType.ByteString, "Version");
        int majorVersionNumber = getMtsMajorVersionNumber(CBORObject.DecodeFromBytes(versionCBOR.GetByteString()));
        // Only the major version can be checked this early, because the minor version comes from
        // the issuer header further down.
        verifyMTSMajorVersion(majorVersionNumber);

        CBORObject payload = decodePayload(getObjectWithKey(mtbContainer, "p"));

        // The first element decides the layout: with an issuer header the payload is [issuer
        // header, ticket bundle, issuer signature]; with a device header it is [device header,
        // issuer-signed payload, device signature].
        CBORObject headerBytes = payload.get(0);
        verifyHeader(headerBytes);

        MTBContainer.Builder builder = new MTBContainer.Builder();

        if (isDeviceSignedTicketBundle(headerBytes)) {
            DeviceHeader decodedDeviceHeader = decodeDeviceHeader(headerBytes);
            CBORObject deviceSignedBytes = payload.get(1);
            CBORObject deviceSignedPayload = decodePayload(deviceSignedBytes);

            byte[] deviceSignature = payload.get(2).GetByteString();

            // The device signature covers a CBOR array of the two raw byte strings, header first
            // and body second, re-encoded here in the same shape the encoder signs, so the bytes
            // match.
            byte[] cborToBeVerified = CBORObject.NewArray()
                    .Add(CBORObject.FromObject(headerBytes.GetByteString()))
                    .Add(CBORObject.FromObject(deviceSignedBytes.GetByteString()))
                    .EncodeToBytes();

            builder = builder
                    .deviceHeader(decodedDeviceHeader)
                    .deviceSignature(deviceSignature)
                    .cborDataUsedForDeviceSignature(cborToBeVerified);

            // Swapping in the inner issuer-signed array lets the issuer steps below run unchanged
            // for both layouts.
            payload = deviceSignedPayload;
        }

        CBORObject issuerHeaderBytes = payload.get(0);
        IssuerHeader issuerHeader = decodeIssuerHeader(issuerHeaderBytes, majorVersionNumber);

        // The full version combines the major number from "v" with the minor number from the
        // issuer header; only then can the complete version be checked.
        MTSVersion version = new MTSVersion(majorVersionNumber, issuerHeader.getMobileTicketSpecificationMinorVersion());
        verifyMTSVersion(version);

        CBORObject ticketBundleBytes = payload.get(1);
        CBORObject ticketBundleCBOR = CBORObject.DecodeFromBytes(ticketBundleBytes.GetByteString());
        // The ticket bundle must be a map; in its JSON form the keys are participant ids and each
        // value is an array of ticket objects.
        verifyCBORType(ticketBundleCBOR, CBORType.Map, "Ticket bundle");
        String ticketBundleJSON = ticketBundleCBOR.ToJSONString();
        TicketBundle ticketBundle = parseTicketBundleJSON(ticketBundleJSON, version);

        byte[] issuerSignature = payload.get(2).GetByteString();
        // Built in the same way as the device-signed data: an array of the issuer header bytes and
        // the ticket bundle bytes, in that order.
        byte[] issuerCBOR = CBORObject.NewArray()
                .Add(CBORObject.FromObject(issuerHeaderBytes.GetByteString()))
                .Add(CBORObject.FromObject(ticketBundleBytes.GetByteString()))
                .EncodeToBytes();

        return builder
                .version(version)
                .issuerHeader(issuerHeader)
                .ticketBundle(ticketBundle)
                .ticketBundleJSON(ticketBundleJSON)
                .issuerSignature(issuerSignature)
                .cborDataUsedForIssuerSignature(issuerCBOR)
                .build();
    }

    /**
     * Returns the outer parts of the MTB container without verifying the signature or
     * decoding the ticket bundle.
     * This method could be used when multiple signatures are needed. Start by saving the MTB container
     * signed by the issuer into an encoded format. Later, add additional signatures to the container.
     * @param data The MTB container data with the issuer signature
     * @return A CBOREncodedMTBContainer
     * @throws DecodeMTBContainerException Failed to decode the outer MTB container.
     */
    protected CBOREncodedMTBContainer decodeOuterIssuerSignedMTBContainer(byte[] data) throws DecodeMTBContainerException {
        // Only the outer layers are checked and the payload array is returned still undecoded, so
        // it can later be embedded unchanged under a device signature.
        try {
            CBORObject mtbContainer = getMTBContainer(data);

            CBORObject versionCBOR = getObjectWithKey(mtbContainer, "v");
            verifyCBORType(versionCBOR, CBORType.ByteString, "Version");
            CBORObject version = CBORObject.DecodeFromBytes(versionCBOR.GetByteString());
            // Unlike decodeMTBData, this path accepts only a text-string version, so a container
            // whose version is written as an integer fails here.
            verifyCBORType(version, CBORType.TextString, "Decoded version");

            CBORObject payload = decodePayload(getObjectWithKey(mtbContainer, "p"));
            CBORObject headerBytes = payload.get(0);
            verifyHeader(headerBytes);

            CBORObject header = CBORObject.DecodeFromBytes(headerBytes.GetByteString());
            // verifyHeader accepts either header kind, but this check requires "iid", so a
            // device-signed container is rejected.
            verifyIssuerHeader(header);

            return new CBOREncodedMTBContainer.Builder()
                    .version(version)
                    .issuerSignedTicketBundle(payload)
                    .build();
        } catch (DecodeMTBContainerException e) {
            // Already-descriptive decode errors pass through unchanged; any other exception is
            // wrapped with its message.
            throw e;
        } catch (Exception e) {
            throw new DecodeMTBContainerException("Failed to decode outer MTB container. " + e.getMessage(), e);
        }
    }

    private CBORObject getMTBContainer(byte[] data) throws DecodeMTBContainerException {
        // Reads a single CBOR data item from the start of the byte array.
        CBORObject mtbContainer = CBORObject.Read(new ByteArrayInputStream(data));
        verifyCBORType(mtbContainer, CBORType.Map, "MTB container");

        int numberOfItemsInContainer = 2;
        // Together with getObjectWithKey requiring "v" and "p", a size of exactly 2 means the map
        // holds those two keys and nothing else.
        verifySize(mtbContainer, numberOfItemsInContainer, "MTB container");
        return mtbContainer;
    }

    private int getMtsMajorVersionNumber(CBORObject versionCBOR) throws DecodeMTBContainerException {
        int majorVersionNumber;
        if (versionCBOR.isNumber()) {
            majorVersionNumber = versionCBOR.AsInt32();
        } else if (versionCBOR.getType() == CBORType.TextString) {
            // Integer.parseInt throws NumberFormatException on non-digit text such as "1.2", and
            // decodeMTBData wraps that failure.
            majorVersionNumber = Integer.parseInt(versionCBOR.AsString());
        } else {
            throw new DecodeMTBContainerException(String.format("Decoded version must be of type %s or %s, but it was a %s.",
                    CBORType.Number, CBORType.TextString, versionCBOR.getType()));
        }
        return majorVersionNumber;
    }

    private CBORObject decodePayload(CBORObject cborPayload) throws DecodeMTBContainerException {
        verifyCBORType(cborPayload, CBORType.ByteString, "Payload");

        CBORObject payload = CBORObject.DecodeFromBytes(cborPayload.GetByteString());
        verifyCBORType(payload, CBORType.Array, "Decoded payload");

        int numberOfItemsInPayload = 3;
        // Each payload needs exactly three elements, header, body and signature, which callers
        // read by index 0, 1 and 2.
        verifySize(payload, numberOfItemsInPayload, "Decoded payload");
        return payload;
    }

    private IssuerHeader decodeIssuerHeader(CBORObject issuerHeader, int mtsMajorVersion) throws DecodeMTBContainerException {
        CBORObject issuerHeaderCBOR = CBORObject.DecodeFromBytes(issuerHeader.GetByteString());
        verifyIssuerHeader(issuerHeaderCBOR);

        return IssuerHeader.fromJSON(toSimpleJSON(issuerHeaderCBOR), mtsMajorVersion);
    }

    private DeviceHeader decodeDeviceHeader(CBORObject deviceHeader) throws DecodeMTBContainerException {
        CBORObject deviceHeaderCBOR = CBORObject.DecodeFromBytes(deviceHeader.GetByteString());
        verifyDeviceHeader(deviceHeaderCBOR);

        return DeviceHeader.fromJSON(toSimpleJSON(deviceHeaderCBOR));
    }

    private void verifyCBORType(CBORObject cbor, CBORType expectedType, String whatItIs) throws DecodeMTBContainerException {
        if (cbor.getType() != expectedType) {
            throw new DecodeMTBContainerException(String.format("%s must be of type %s, but it was a %s.",
                    whatItIs, expectedType, cbor.getType()));
        }
    }

    private void verifySize(CBORObject cbor, int size, String whatItIs) throws DecodeMTBContainerException {
        if (cbor.size() != size) {
            throw new DecodeMTBContainerException(String.format("%s must contain %s items, but it contains %s.",
                    whatItIs, size, cbor.size()));
        }
    }

    private void verifyIssuerHeader(CBORObject issuerHeader) throws DecodeMTBContainerException {
        verifyCBORType(issuerHeader, CBORType.Map, "Issuer header");
        if (!containsKey(issuerHeader, "iid")) {
            throw new DecodeMTBContainerException("Unsupported header in payload. Expected Issuer Header.");
        }
    }

    private void verifyDeviceHeader(CBORObject deviceHeader) throws DecodeMTBContainerException {
        verifyCBORType(deviceHeader, CBORType.Map, "Device header");
        if (!containsKey(deviceHeader, "did")) {
            throw new DecodeMTBContainerException("Unsupported header in payload. Expected Device Header.");
        }
    }

    private void verifyHeader(CBORObject header) throws DecodeMTBContainerException {
        verifyCBORType(header, CBORType.ByteString, "Header");
        CBORObject headerBytes = CBORObject.DecodeFromBytes(header.GetByteString());
        verifyCBORType(headerBytes, CBORType.Map, "Header");

        // A header passes if it has either key; because isDeviceSignedTicketBundle tests "did", a
        // header carrying both keys is handled as a device header.
        if (!containsKey(headerBytes, "did") &&
                !containsKey(headerBytes, "iid")) {
            throw new DecodeMTBContainerException("Unsupported header in payload. Expected Device Header or Issuer Header.");
        }
    }

    private boolean isDeviceSignedTicketBundle(CBORObject headerCBOR) {
        boolean isDeviceSignedTicketBundle = false;

        CBORObject headerBytes = CBORObject.DecodeFromBytes(headerCBOR.GetByteString());
        // The type check guards the key scan, so a non-map header simply counts as not
        // device-signed instead of failing here.
        if (headerBytes.getType() == CBORType.Map && containsKey(headerBytes, "did")) {
            isDeviceSignedTicketBundle = true;
        }

        return isDeviceSignedTicketBundle;
    }

    private boolean containsKey(CBORObject cbor, String key) {
        boolean found = false;
        // Only text-string keys are compared, so an integer key equal to the name is not a match;
        // the loop stops at the first hit.
        Iterator<CBORObject> iterator = cbor.getKeys().iterator();
        while (!found && iterator.hasNext()) {
            CBORObject k = iterator.next();
            if (k.getType() == CBORType.TextString && k.AsString().equals(key)) {
                found = true;
            }
        }
        return found;
    }

    private CBORObject getObjectWithKey(CBORObject mtbContent, String key) throws DecodeMTBContainerException {
        CBORObject returnValue = null;
        // The scan visits every key and keeps the last match; when no text key matches, the result
        // stays null and an exception reports the missing key.
        for (CBORObject cborKey : mtbContent.getKeys()) {
            if (isStringType(cborKey) && getStringValue(cborKey).equals(key)) {
                returnValue = mtbContent.get(cborKey);
            }
        }

        if (returnValue == null) {
            throw new DecodeMTBContainerException(String.format("Failed to find CBOR object with key '%s'.", key));
        }

        return returnValue;
    }

    private boolean isStringType(CBORObject cborKey) {
        return cborKey.getType() == CBORType.TextString;
    }

    private String getStringValue(CBORObject cborKey) throws DecodeMTBContainerException {
        return cborKey.AsString();
    }

    private String toSimpleJSON(CBORObject cbor) throws DecodeMTBContainerException {
        // Only flat maps pass: every key must be text and every value text or a number, so a
        // nested map, array or byte string throws ParseMTBException.
        if (!isClearTextJSON(cbor)) {
            throw new ParseMTBException("Can not create JSON from CBOR object.");
        }

        return cbor.ToJSONString();
    }

    private boolean isClearTextJSON(CBORObject cbor) {
        // Starts as true, so an empty map counts as valid and converts to an empty JSON object.
        boolean isJSON = true;
        Iterator<CBORObject> iterator = cbor.getKeys().iterator();
        while (isJSON && iterator.hasNext()) {
            CBORObject key = iterator.next();
            CBORObject value = cbor.get(key);
            if (!key.getType().equals(CBORType.TextString) ||
                    !(value.getType().equals(CBORType.TextString) || value.isNumber())) {
                isJSON = false;
            }
        }
        return isJSON;
    }

    private void verifyMTSMajorVersion(int majorVersion) throws DecodeMTBContainerException{
        if (!MTSVersion.isMajorVersionSupported(majorVersion)) {
            throw new DecodeMTBContainerException(String.format("Unsupported MTS major version %s found.", majorVersion));
        }
    }

    private void verifyMTSVersion(MTSVersion version) throws DecodeMTBContainerException{
        if (!MTSVersion.isVersionSupported(version)) {
            throw new DecodeMTBContainerException(String.format(
                    "Unsupported MTS version %s.%s found.",
                    version.getMajorVersion(),
                    version.getMinorVersion()));
        }
    }

    @SneakyThrows
    private TicketBundle parseTicketBundleJSON(String ticketBundleJSON, MTSVersion version) throws ParseMTBException, DecodeMTBContainerException {
        TicketBundle ticketBundle = new TicketBundle();

        JSONObject jsonObject = new JSONObject(ticketBundleJSON);

        // Tickets are added in the order the JSONObject iterates its keys, and within each
        // participant in array order.
        Iterator<String> participantIdKeys = jsonObject.keys();
        while (participantIdKeys.hasNext()) {
            String participantIdKey = participantIdKeys.next();
            ParticipantId participantId = new ParticipantId(participantIdKey);
            // Each value must be an array of JSON objects; otherwise org.json throws
            // JSONException, which decodeMTBData wraps.
            JSONArray ticketsJSON = jsonObject.getJSONArray(participantIdKey);
            for (int index = 0; index < ticketsJSON.length(); index++) {
                JSONObject ticketJSON = ticketsJSON.getJSONObject(index);
                Ticket ticket = parseTicket(ticketJSON, participantId, version);
                ticketBundle.addTicket(ticket);
            }
        }
        return ticketBundle;
    }

    private Ticket parseTicket(JSONObject ticketJSON, ParticipantId participantId, MTSVersion version) throws ParseMTBException {
        Ticket ticket;
        // Parsing depends on the version: 1.2 is strict and throws on unknown tickets; 1.3 keeps
        // every ticket as raw JSON; 1.4 tries the SJ format only for the SJ participant and falls
        // back to raw JSON.
        if (version.equals(MTSVersion.MTS_VERSION_1_2)) {
            ticket = parseTicketVersion1_2(ticketJSON, participantId);
        } else if (version.equals(MTSVersion.MTS_VERSION_1_3)) {
            ticket = parseTicketVersion1_3(ticketJSON, participantId);
        } else if (version.equals(MTSVersion.MTS_VERSION_1_4)) {
            ticket = parseTicketVersion1_4(ticketJSON, participantId);
        } else {
            throw new ParseMTBException(String.format("Unsupported MTS version %s.%s",
                    version.getMajorVersion(), version.getMinorVersion()));
        }
        return ticket;
    }

    private Ticket parseTicketVersion1_3(JSONObject ticketJSON, ParticipantId participantId) {
        return new UnknownTicket(participantId, ticketJSON.toString());
    }

    private Ticket parseTicketVersion1_4(JSONObject ticketJSON, ParticipantId participantId) throws ParseMTBException {
        Ticket ticket;
        if (participantId.equals(ParticipantId.SJ)) {
            try {
                // A ticket from SJ that fails to parse as SJMoreTicket is kept as an UnknownTicket
                // with its JSON, so decoding does not fail.
                ticket = SJMoreTicket.fromJSON(ticketJSON, participantId);
            } catch (ParseMTBException e) {
                ticket = new UnknownTicket(participantId, ticketJSON.toString());
            }
        } else {
            ticket = new UnknownTicket(participantId, ticketJSON.toString());
        }
        return ticket;
    }

    private Ticket parseTicketVersion1_2(JSONObject ticketJSON, ParticipantId participantId) throws ParseMTBException {
        Ticket ticket;
        // The ticket type comes from the suffix of its single time element: a value ending in
        // "/P1Y" is yearly and one ending in "/P30D" is monthly; a monthly ticket therefore runs
        // getTicketDate twice.
        if (isYearlyTicket(ticketJSON)) {
            ticket = SJYearlyTicket.fromJSON(ticketJSON, participantId);
        }
        else if (isMonthlyTicket(ticketJSON)) {
            ticket = SJMonthlyTicket.fromJSON(ticketJSON, participantId);
        } else {
            throw new ParseMTBException(String.format("Unsupported format for ticket bundle '%s'.",
                    ticketJSON.toString()));
        }
        return ticket;
    }


    private boolean isYearlyTicket(JSONObject ticketJSON) throws ParseMTBException {
        String endDate = getTicketDate(ticketJSON);
        return endDate.endsWith("/P1Y");
    }

    private boolean isMonthlyTicket(JSONObject ticketJSON) throws ParseMTBException {
        String endDate = getTicketDate(ticketJSON);
        return endDate.endsWith("/P30D");
    }

    /**
     * Looks up keys by short names chosen by the namespace encoding serial number and returns the
     * first entitlement item whose time-elements array holds exactly one string; items with no
     * such array or several elements are skipped.
     */
    private String getTicketDate(JSONObject ticketJSON) throws ParseMTBException {
        String ticketDate = null;
        try {
            TicketParser ticketParser = new TicketParser(ticketJSON);
            int namespaceEncodingSerialNumber = ticketParser.getNamespaceEncodingSerialNumber(ticketJSON);
            JSONArray ticketEntitlement = ticketParser.getTicketEntitlement(ticketJSON);

            TicketEntitlementParser ticketEntitlementParser = new TicketEntitlementParser(
                    ticketEntitlement, namespaceEncodingSerialNumber);
            JSONArray ticketEntitlementItems = ticketEntitlementParser.getTicketEntitlementItems();

            boolean returnValue = false;
            for (int i = 0; i < ticketEntitlementItems.length(); i++) {
                JSONObject ticketEntitlementItem = ticketEntitlementItems.getJSONObject(i);
                // getJSONObject throws when an item lacks the type key, which ends the whole
                // search instead of skipping that item.
                JSONObject entitlementItemType = ticketEntitlementItem.getJSONObject(
                        TicketJSONKey.ENTITLEMENT_ITEM_TYPE.getShortName(namespaceEncodingSerialNumber));

                JSONArray timeElements = entitlementItemType.optJSONArray(
                        TicketJSONKey.TIME_ELEMENTS.getShortName(namespaceEncodingSerialNumber));

                if (timeElements != null && timeElements.length() == 1) {
                    ticketDate = timeElements.getString(0);
                    returnValue = true;
                    break;
                }
            }
            if (!returnValue) {
                // When no item qualifies, this exception is caught just below and rethrown with
                // the ticket JSON in its message.
                throw new ParseMTBException("Failed to find ticket date.");
            }
        } catch (ParseMTBException e) {
            throw new ParseMTBException(String.format(
                    "Failed to parse ticket JSON '%s' and find ticket date.", ticketJSON.toString()), e);
        } catch (Exception e) {
            throw new ParseMTBException(String.format(
                    "Failed to parse JSON '%s' and find ticket date.", ticketJSON.toString()), e);
        }
        return ticketDate;
    }
}
