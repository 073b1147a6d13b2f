/*
 * Turns raw MTB bytes into an MTBContainer by peeling away nested CBOR layers. The outer layer is
 * a two-entry map holding "v" and "p" byte strings: "v" decodes to the MTS major version, and "p"
 * decodes to a three-item array of header bytes, result payload bytes and a signature. When the
 * first header carries "did", the array is device-signed and its middle item is another three-item
 * issuer-signed array; otherwise the array is issuer-signed directly. The issuer header supplies
 * the minor version. The issuer payload, a CBOR map, is converted to JSON and parsed ticket by
 * ticket according to the MTS version. Both entry points share the verify helpers, which throw
 * DecodeMTBContainerException on any mismatch.
 */
package se.sj.android.mtb;

import com.upokecenter.cbor.CBORObject;
import com.upokecenter.cbor.CBORType;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.CBOREncodedMTBContainer;
import se.sj.android.mtb.domain.common.MTSVersion;
import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.MTBContainer;
import se.sj.android.mtb.domain.container.device.DeviceHeader;
import se.sj.android.mtb.domain.container.issuer.IssuerHeader;
import se.sj.android.mtb.domain.container.ticket.SJMonthlyTicket;
import se.sj.android.mtb.domain.container.ticket.SJMoreTicket;
import se.sj.android.mtb.domain.container.ticket.SJYearlyTicket;
import se.sj.android.mtb.domain.container.ticket.Ticket;
import se.sj.android.mtb.domain.container.ticket.TicketBundle;
import se.sj.android.mtb.domain.container.ticket.UnknownTicket;
import se.sj.android.mtb.domain.exception.DecodeMTBContainerException;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.util.ticket.v1_2.TicketEntitlementParser;
import se.sj.android.mtb.util.ticket.v1_2.TicketJSONKey;
import se.sj.android.mtb.util.ticket.v1_2.TicketParser;

/**
 * Holds no fields, so one instance can decode any number of containers.
 */
public class MTBDecoder {

    /**
     * Every Exception raised while decoding, including ticket parse failures and JSON or number
     * format errors, is rethrown as a DecodeMTBContainerException whose message adds the cause's
     * message after a fixed prefix.
     */
    public MTBContainer decodeMTBData(byte[] mtbData) throws DecodeMTBContainerException, ParseMTBException {
        try {
            return decodeTheMTBData(mtbData);
        } catch (Exception e) {
            throw new DecodeMTBContainerException("Failed to decode MTB container. " + e.getMessage(), e);
        }
    }

    private MTBContainer decodeTheMTBData(byte[] mtbData) throws DecodeMTBContainerException, ParseMTBException, JSONException {
        CBORObject mtbContainerData = getMTBContainer(mtbData);
        // The "v" value must be a byte string that itself holds encoded CBOR; decoding it yields
        // the major version as a number or as text.
        CBORObject vEntryValue = getObjectWithKey(mtbContainerData, "v");
        verifyCBORType(vEntryValue, CBORType.ByteString, "Version");
        int mtsMajorVersion = getMtsMajorVersionNumber(CBORObject.DecodeFromBytes(vEntryValue.GetByteString()));
        // The major version is checked at once, before the payload is touched, because the minor
        // version is known only after the issuer header is decoded further down.
        verifyMTSMajorVersion(mtsMajorVersion);
        CBORObject pEntryValue = getObjectWithKey(mtbContainerData, "p");
        CBORObject payloadData = decodePayload(pEntryValue);
        // decodePayload guarantees exactly three items, so the indexes 0 to 2 used below are
        // always present.
        CBORObject headerBytes = payloadData.get(0);
        // verifyHeader accepts a header carrying either "did" or "iid"; the branch below chooses
        // the layout.
        verifyHeader(headerBytes);
        MTBContainer.Builder container = new MTBContainer.Builder();

        // The device-signed layout is [device header, issuer-signed payload bytes, device
        // signature]. The middle item is decoded as another three-item array and replaces
        // payloadData, so the issuer code after this block reads the inner layer. For an
        // issuer-signed container, payloadData stays the outer array.
        if (isDeviceSignedTicketBundle(headerBytes)) {
            DeviceHeader deviceHeader = decodeDeviceHeader(headerBytes);
            CBORObject deviceResultPayload = payloadData.get(1);
            CBORObject deviceTicketBundlePayload = decodePayload(deviceResultPayload);
            byte[] deviceSignature = payloadData.get(2).GetByteString();
            // The device-signed data is rebuilt as a two-element CBOR array of the header and
            // payload byte strings exactly as received, not of their decoded forms.
            byte[] cborDataUsedForDeviceSignature = CBORObject.NewArray().Add(CBORObject.FromObject(headerBytes.GetByteString())).Add(CBORObject.FromObject(deviceResultPayload.GetByteString())).EncodeToBytes();
            container = container.deviceHeader(deviceHeader).deviceSignature(deviceSignature).cborDataUsedForDeviceSignature(cborDataUsedForDeviceSignature);
            payloadData = deviceTicketBundlePayload;
        }

        // The inner header does not go through verifyHeader, but decodeIssuerHeader requires a map
        // with an "iid" key, so an inner header without it is rejected here.
        CBORObject issuerHeaderBytes = payloadData.get(0);
        IssuerHeader issuerHeader = decodeIssuerHeader(issuerHeaderBytes, mtsMajorVersion);
        // The full version is checked again because a supported major version does not imply a
        // supported minor one; for example, major 1 with a header minor of 4 gives 1.4.
        MTSVersion mtsVersion = new MTSVersion(mtsMajorVersion, issuerHeader.getMobileTicketSpecificationMinorVersion());
        verifyMTSVersion(mtsVersion);
        CBORObject issuerResultPayload = payloadData.get(1);
        // The ticket bundle is the CBOR map encoded inside the middle byte string. Its JSON text
        // is both parsed and stored in the container.
        CBORObject cborTicketBundle = CBORObject.DecodeFromBytes(issuerResultPayload.GetByteString());
        verifyCBORType(cborTicketBundle, CBORType.Map, "Ticket bundle");
        String ticketBundleJSON = cborTicketBundle.ToJSONString();
        TicketBundle ticketBundle = parseTicketBundleJSON(ticketBundleJSON, mtsVersion);
        byte[] issuerSignature = payloadData.get(2).GetByteString();
        // Built the same way as the device data: a two-element CBOR array of the issuer header
        // bytes and the ticket bundle bytes, stored next to the issuer signature.
        byte[] cborDataUsedForIssuerSignature = CBORObject.NewArray().Add(CBORObject.FromObject(issuerHeaderBytes.GetByteString())).Add(CBORObject.FromObject(issuerResultPayload.GetByteString())).EncodeToBytes();
        return container.version(mtsVersion).issuerHeader(issuerHeader).ticketBundle(ticketBundle).ticketBundleJSON(ticketBundleJSON).issuerSignature(issuerSignature).cborDataUsedForIssuerSignature(cborDataUsedForIssuerSignature).build();
    }

    /**
     * Decodes and returns a CBOR encoded MTB container, without doing any deep inspection of the
     * content of the containers inner issuer signed payload.
     */
    protected CBOREncodedMTBContainer decodeOuterIssuerSignedMTBContainer(byte[] mtbData) throws DecodeMTBContainerException {
        // Unlike decodeMTBData, this path requires the decoded "v" to be text and rejects numbers.
        // It also requires the first header to carry "iid", so a header with only "did" fails. Its
        // own DecodeMTBContainerException is rethrown unchanged, while any other exception is
        // wrapped with an outer-container prefix.
        try {
            CBORObject mtbContainerData = getMTBContainer(mtbData);
            CBORObject vEntryValue = getObjectWithKey(mtbContainerData, "v");
            verifyCBORType(vEntryValue, CBORType.ByteString, "Version");
            CBORObject decodedVEntryValue = CBORObject.DecodeFromBytes(vEntryValue.GetByteString());
            verifyCBORType(decodedVEntryValue, CBORType.TextString, "Decoded version");
            CBORObject pEntryValue = getObjectWithKey(mtbContainerData, "p");
            CBORObject payloadData = decodePayload(pEntryValue);
            CBORObject headerBytes = payloadData.get(0);
            verifyHeader(headerBytes);
            verifyIssuerHeader(CBORObject.DecodeFromBytes(headerBytes.GetByteString()));

            // The payload array is stored still encoded, with header, ticket bundle and signature
            // left as byte strings, and no version support check is made.
            return new CBOREncodedMTBContainer.Builder().version(decodedVEntryValue).issuerSignedTicketBundle(payloadData).build();
        } catch (DecodeMTBContainerException e) {
            throw e;
        } catch (Exception e) {
            throw new DecodeMTBContainerException("Failed to decode outer MTB container. " + e.getMessage(), e);
        }
    }

    /**
     * Reads one CBOR object and requires a map of exactly two entries. A third key is rejected
     * here, while a missing "v" or "p" is reported later by getObjectWithKey.
     */
    private CBORObject getMTBContainer(byte[] mtbData) throws DecodeMTBContainerException {
        ByteArrayInputStream mtbDataInputStream = new ByteArrayInputStream(mtbData);
        CBORObject mtbContainerData = CBORObject.Read(mtbDataInputStream);
        verifyCBORType(mtbContainerData, CBORType.Map, "MTB container");
        verifySize(mtbContainerData, 2, "MTB container");

        return mtbContainerData;
    }

    /**
     * A CBOR number is read with AsInt32 and a text string with Integer.parseInt, so both "1" and
     * 1 give 1. Text such as "1.2" throws NumberFormatException, which decodeMTBData wraps.
     */
    private int getMtsMajorVersionNumber(CBORObject cborMtsMajorVersion) throws DecodeMTBContainerException {
        int mtsMajorVersionNumber;

        if (cborMtsMajorVersion.isNumber()) {
            mtsMajorVersionNumber = cborMtsMajorVersion.AsInt32();
        } else if (cborMtsMajorVersion.getType() == CBORType.TextString) {
            mtsMajorVersionNumber = Integer.parseInt(cborMtsMajorVersion.AsString());
        } else {
            throw new DecodeMTBContainerException(String.format("Decoded version must be of type %s or %s, but it was a %s.", CBORType.Number, CBORType.TextString, cborMtsMajorVersion.getType()));
        }

        return mtsMajorVersionNumber;
    }

    /**
     * Used for both layers: the value must be a byte string whose contents decode to an array of
     * exactly three items, and the exception message names which check failed.
     */
    private CBORObject decodePayload(CBORObject pEntryValueObject) throws DecodeMTBContainerException {
        verifyCBORType(pEntryValueObject, CBORType.ByteString, "Payload");
        CBORObject decodedPEntryValue = CBORObject.DecodeFromBytes(pEntryValueObject.GetByteString());
        verifyCBORType(decodedPEntryValue, CBORType.Array, "Decoded payload");
        final int expectedPayloadSize = 3;
        verifySize(decodedPEntryValue, expectedPayloadSize, "Decoded payload");
        return decodedPEntryValue;
    }

    /**
     * The header map is turned into flat JSON, so a nested map, array or byte-string value makes
     * toSimpleJSON throw ParseMTBException before IssuerHeader.fromJSON sees it.
     */
    private IssuerHeader decodeIssuerHeader(CBORObject issuerHeaderBytes, int mtsMajorVersion) throws DecodeMTBContainerException {
        CBORObject cborIssuerHeader = CBORObject.DecodeFromBytes(issuerHeaderBytes.GetByteString());
        verifyIssuerHeader(cborIssuerHeader);
        String issuerHeaderJSON = toSimpleJSON(cborIssuerHeader);
        return IssuerHeader.fromJSON(issuerHeaderJSON, mtsMajorVersion);
    }

    /**
     * Follows the same steps as decodeIssuerHeader, but checks for a "did" key and builds a
     * DeviceHeader.
     */
    private DeviceHeader decodeDeviceHeader(CBORObject deviceHeaderBytes) throws DecodeMTBContainerException {
        CBORObject cborDeviceHeader = CBORObject.DecodeFromBytes(deviceHeaderBytes.GetByteString());
        verifyDeviceHeader(cborDeviceHeader);
        String deviceHeaderJSON = toSimpleJSON(cborDeviceHeader);
        return DeviceHeader.fromJSON(deviceHeaderJSON);
    }

    /**
     * Compares only the CBOR type. The message names the object, e.g. "Payload must be of type
     * ByteString, but it was a TextString."
     */
    private void verifyCBORType(CBORObject encodedObject, CBORType expectedType, String objectName) throws DecodeMTBContainerException {
        boolean isExpectedType = encodedObject.getType() == expectedType;
        if (!isExpectedType) {
            throw new DecodeMTBContainerException(String.format("%s must be of type %s, but it was a %s.", objectName, expectedType, encodedObject.getType()));
        }
    }

    /**
     * size() counts map entries or array items, so this one check serves both the two-entry
     * container map and the three-item payload array.
     */
    private void verifySize(CBORObject encodedObject, int expectedSize, String objectName) throws DecodeMTBContainerException {
        int actualSize = encodedObject.size();
        boolean isExpectedSize = actualSize == expectedSize;
        if (!isExpectedSize) {
            throw new DecodeMTBContainerException(String.format("%s must contain %s items, but it contains %s.", objectName, expectedSize, actualSize));
        }
    }

    /**
     * Checks only that a text key "iid" is present; the header's other fields are left to
     * IssuerHeader.fromJSON.
     */
    private void verifyIssuerHeader(CBORObject cborIssuerHeader) throws DecodeMTBContainerException {
        verifyCBORType(cborIssuerHeader, CBORType.Map, "Issuer header");
        if (!containsKey(cborIssuerHeader, "iid")) {
            throw new DecodeMTBContainerException("Unsupported header in payload. Expected Issuer Header.");
        }
    }

    private void verifyDeviceHeader(CBORObject cborDeviceHeader) throws DecodeMTBContainerException {
        verifyCBORType(cborDeviceHeader, CBORType.Map, "Device header");
        if (!containsKey(cborDeviceHeader, "did")) {
            throw new DecodeMTBContainerException("Unsupported header in payload. Expected Device Header.");
        }
    }

    /**
     * Accepts a map carrying "did", "iid" or both; which path is taken is decided separately by
     * isDeviceSignedTicketBundle.
     */
    private void verifyHeader(CBORObject headerBytes) throws DecodeMTBContainerException {
        verifyCBORType(headerBytes, CBORType.ByteString, "Header");
        CBORObject cborHeader = CBORObject.DecodeFromBytes(headerBytes.GetByteString());
        verifyCBORType(cborHeader, CBORType.Map, "Header");
        boolean isDeviceHeader = containsKey(cborHeader, "did");
        boolean isIssuerHeader = containsKey(cborHeader, "iid");
        if (!isDeviceHeader && !isIssuerHeader) {
            throw new DecodeMTBContainerException("Unsupported header in payload. Expected Device Header or Issuer Header.");
        }
    }

    /**
     * Decodes the header bytes again. Any map with a "did" key selects the device-signed path,
     * even when it also has "iid".
     */
    private boolean isDeviceSignedTicketBundle(CBORObject headerBytes) {
        CBORObject cborHeader = CBORObject.DecodeFromBytes(headerBytes.GetByteString());
        return cborHeader.getType() == CBORType.Map && containsKey(cborHeader, "did");
    }

    /**
     * Non-text keys are skipped and the loop stops at the first match, so an empty map gives
     * false.
     */
    private boolean containsKey(CBORObject encodedObject, String key) {
        boolean containsKey = false;
        Iterator<CBORObject> allKeysIterator = encodedObject.getKeys().iterator();
        while (!containsKey && allKeysIterator.hasNext()) {
            CBORObject currentKey = allKeysIterator.next();
            if (currentKey.getType() == CBORType.TextString) {
                containsKey = currentKey.AsString().equals(key);
            }
        }

        return containsKey;
    }

    /**
     * Only text-string keys are compared. When none equals keyName, the result stays null and
     * DecodeMTBContainerException names the key, e.g. "Failed to find CBOR object with key 'p'."
     */
    private CBORObject getObjectWithKey(CBORObject encodedObject, String keyName) throws DecodeMTBContainerException {
        Iterator<CBORObject> allKeysIterator = encodedObject.getKeys().iterator();
        CBORObject objectWithKey = null;
        while (allKeysIterator.hasNext()) {
            CBORObject currentKey = allKeysIterator.next();
            if (isStringType(currentKey) && getStringValue(currentKey).equals(keyName)) {
                objectWithKey = encodedObject.get(currentKey);
            }
        }

        if (objectWithKey == null) {
            throw new DecodeMTBContainerException(String.format("Failed to find CBOR object with key '%s'.", keyName));
        }

        return objectWithKey;
    }

    private boolean isStringType(CBORObject object) {
        return object.getType() == CBORType.TextString;
    }

    private String getStringValue(CBORObject object) throws DecodeMTBContainerException {
        return object.AsString();
    }

    /**
     * A map that is not flat text-and-number data is refused with ParseMTBException rather than a
     * container decode error.
     */
    private String toSimpleJSON(CBORObject cborObject) throws DecodeMTBContainerException {
        if (isClearTextJSON(cborObject)) {
            return cborObject.ToJSONString();
        } else {
            throw new ParseMTBException("Can not create JSON from CBOR object.");
        }
    }

    /**
     * Stops at the first key that is not text, or whose value is neither text nor a number, so
     * nested maps, arrays, byte strings or booleans fail. An empty map counts as clear text.
     */
    private boolean isClearTextJSON(CBORObject encodedObject) {
        boolean isClearTextJSON = true;
        Iterator<CBORObject> allKeysIterator = encodedObject.getKeys().iterator();
        while (isClearTextJSON && allKeysIterator.hasNext()) {
            CBORObject currentKey = allKeysIterator.next();
            CBORObject valueForCurrentKey = encodedObject.get(currentKey);
            isClearTextJSON = currentKey.getType().equals(CBORType.TextString) && (valueForCurrentKey.getType().equals(CBORType.TextString) || valueForCurrentKey.isNumber());
        }

        return isClearTextJSON;
    }

    /**
     * Delegates to MTSVersion; this check sees only the major number, before the issuer header is
     * read.
     */
    private void verifyMTSMajorVersion(int majorVersion) throws DecodeMTBContainerException {
        if (!MTSVersion.isMajorVersionSupported(majorVersion)) {
            throw new DecodeMTBContainerException(String.format("Unsupported MTS major version %s found.", majorVersion));
        }
    }

    private void verifyMTSVersion(MTSVersion mtsVersion) throws DecodeMTBContainerException {
        if (!MTSVersion.isVersionSupported(mtsVersion)) {
            throw new DecodeMTBContainerException(String.format("Unsupported MTS version %s.%s found.", mtsVersion.getMajorVersion(), mtsVersion.getMinorVersion()));
        }
    }

    /**
     * The JSON is an object whose keys are participant names and whose values are arrays of ticket
     * objects. Every ticket of every participant goes into one bundle. A value that is not an
     * array makes getJSONArray throw JSONException.
     */
    private TicketBundle parseTicketBundleJSON(String ticketBundleJSON, MTSVersion mtsVersion) throws ParseMTBException, DecodeMTBContainerException, JSONException {

        TicketBundle ticketBundle = new TicketBundle();
        JSONObject participantTickets = new JSONObject(ticketBundleJSON);

        Iterator<String> participantEntityNames = participantTickets.keys();
        while (participantEntityNames.hasNext()) {
            String currentName = participantEntityNames.next();
            ParticipantId participantId = new ParticipantId(currentName);
            JSONArray ticketsForEntity = participantTickets.getJSONArray(currentName);
            for (int ticketIndex = 0; ticketIndex < ticketsForEntity.length(); ticketIndex++) {
                JSONObject ticketJSONObject = ticketsForEntity.getJSONObject(ticketIndex);
                Ticket ticket = parseTicket(ticketJSONObject, participantId, mtsVersion);
                ticketBundle.addTicket(ticket);
            }
        }
        return ticketBundle;
    }

    /**
     * Dispatches on the full version: 1.2, 1.3 and 1.4 each have their own parser, and any other
     * version throws ParseMTBException. A version that MTSVersion accepts but that has no branch
     * here therefore fails at ticket parsing.
     */
    private Ticket parseTicket(JSONObject ticketJSONObject, ParticipantId participantId, MTSVersion mtsVersion) throws ParseMTBException {
        Ticket ticket;

        if (mtsVersion.equals(MTSVersion.MTS_VERSION_1_2)) {
            ticket = parseTicketVersion1_2(ticketJSONObject, participantId);
        } else if (mtsVersion.equals(MTSVersion.MTS_VERSION_1_3)) {
            ticket = parseTicketVersion1_3(ticketJSONObject, participantId);
        } else if (mtsVersion.equals(MTSVersion.MTS_VERSION_1_4)) {
            ticket = parseTicketVersion1_4(ticketJSONObject, participantId);
        } else {
            throw new ParseMTBException(String.format("Unsupported MTS version %s.%s", mtsVersion.getMajorVersion(), mtsVersion.getMinorVersion()));
        }
        return ticket;
    }

    /**
     * Each 1.3 ticket is kept only as an UnknownTicket holding its raw JSON text.
     */
    private Ticket parseTicketVersion1_3(JSONObject ticketJSONObject, ParticipantId participantId) {
        return new UnknownTicket(participantId, ticketJSONObject.toString());
    }

    /**
     * Only tickets under ParticipantId.SJ are tried as SJMoreTicket. A ParseMTBException there, or
     * any other participant, gives an UnknownTicket, so a 1.4 ticket never fails the bundle
     * through ParseMTBException.
     */
    private Ticket parseTicketVersion1_4(JSONObject ticketJSONObject, ParticipantId participantId) throws ParseMTBException {
        if (participantId.equals(ParticipantId.SJ)) {
            try {
                return SJMoreTicket.fromJSON(ticketJSONObject, participantId);
            } catch (ParseMTBException e) {
                return new UnknownTicket(participantId, ticketJSONObject.toString());
            }
        }
        return new UnknownTicket(participantId, ticketJSONObject.toString());
    }

    /**
     * Unlike 1.3 and 1.4, a 1.2 ticket must be yearly or monthly. Any other period, or no date at
     * all, throws ParseMTBException and fails the whole container.
     */
    private Ticket parseTicketVersion1_2(JSONObject ticketJSONObject, ParticipantId participantId) throws ParseMTBException {

        Ticket ticket;
        // isYearlyTicket and isMonthlyTicket each extract the ticket date afresh, so a monthly
        // ticket is parsed twice. A ticket with no date throws from the first call.
        if (isYearlyTicket(ticketJSONObject)) {
            ticket = SJYearlyTicket.fromJSON(ticketJSONObject, participantId);
        } else if (isMonthlyTicket(ticketJSONObject)) {
            ticket = SJMonthlyTicket.fromJSON(ticketJSONObject, participantId);
        } else {
            throw new ParseMTBException(String.format("Unsupported format for ticket bundle '%s'.", ticketJSONObject.toString()));
        }
        return ticket;
    }

    private boolean isYearlyTicket(JSONObject ticketJSONObject) throws ParseMTBException {
        String ticketDate = getTicketDate(ticketJSONObject);
        // A time element ending in "/P1Y" matches, and one ending in "/P30D" falls through to the
        // monthly check; other periods such as "/P1M" match neither.
        boolean isYearlyTicket = ticketDate.endsWith("/P1Y");
        return isYearlyTicket;
    }

    private boolean isMonthlyTicket(JSONObject ticketJSONObject) throws ParseMTBException {
        String ticketDate = getTicketDate(ticketJSONObject);
        boolean isMonthlyTicket = ticketDate.endsWith("/P30D");
        return isMonthlyTicket;
    }

    /**
     * The ticket's namespace encoding serial number chooses the short JSON key names used to look
     * up each entitlement item's type and time elements. The first item whose time elements hold
     * exactly one entry supplies the date; items with none or several are skipped.
     */
    private String getTicketDate(JSONObject ticketJSONObject) throws ParseMTBException {
        try {
            TicketParser ticketParser = new TicketParser(ticketJSONObject);
            int namespaceEncodingSerialNumber = ticketParser.getNamespaceEncodingSerialNumber(ticketJSONObject);
            JSONArray ticketEntitlement = ticketParser.getTicketEntitlement(ticketJSONObject);
            TicketEntitlementParser ticketEntitlementParser = new TicketEntitlementParser(ticketEntitlement, namespaceEncodingSerialNumber);
            JSONArray ticketEntitlementItems = ticketEntitlementParser.getTicketEntitlementItems();

            for (int i = 0; i < ticketEntitlementItems.length(); ++i) {
                JSONObject ticketEntitlementItem = ticketEntitlementItems.getJSONObject(i);
                JSONObject entitlementItemType = ticketEntitlementItem.getJSONObject(TicketJSONKey.ENTITLEMENT_ITEM_TYPE.getShortName(namespaceEncodingSerialNumber));
                JSONArray timeElements = entitlementItemType.optJSONArray(TicketJSONKey.TIME_ELEMENTS.getShortName(namespaceEncodingSerialNumber));
                if (timeElements != null && timeElements.length() == 1) {
                    return timeElements.getString(0);
                }
            }
            // This throw is caught just below and rethrown with the ticket's JSON in the message,
            // so callers always see the wrapping ParseMTBException.
            throw new ParseMTBException("Failed to find ticket date.");
        } catch (ParseMTBException e) {
            throw new ParseMTBException(String.format("Failed to parse ticket JSON '%s' and find ticket date.", ticketJSONObject.toString()), e);
        } catch (Exception e) {
            throw new ParseMTBException(String.format("Failed to parse JSON '%s' and find ticket date.", ticketJSONObject.toString()), e);
        }
    }
}
