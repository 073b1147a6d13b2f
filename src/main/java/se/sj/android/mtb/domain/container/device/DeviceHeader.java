package se.sj.android.mtb.domain.container.device;

import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.DeviceId;
import se.sj.android.mtb.domain.common.KeyId;
import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.exception.MTBException;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.domain.security.DeviceSignatureAlgorithm;
import se.sj.android.mtb.util.ObjectHelper;

/**
 * Represents device specific information of a MTB.
 *
 * The DeviceHeader is used in a Device Signed Ticket Bundle.
 */
public class DeviceHeader {

    private static final String APPLICATION_PROVIDER_ID_FIELD = "app";
    private static final String CURRENT_TIMESTAMP_FIELD = "t";
    private static final String DEVICE_ALGORITHM_FIELD = "alg";
    public static final String DEVICE_ID_FIELD = "did";
    private static final String GEOGRAPHICAL_LOCATION_FIELD = "loc";
    private static final String KEY_ID_FIELD = "kid";
    private static final String PROXIMITY_DATA_FIELD = "prx";

    /**
     * Represents the signature algorithm used for the signature over the Device Data as mandated by the MTS specification.
     */
    private DeviceSignatureAlgorithm deviceSignatureAlgorithm;

    /**
     * Represents the unique device id (this is linked to the Device Key used to sign the MTB).
     * The Device Id is used to determine what Device Key is used to verify the Device Signature in the MTB.
     */
    private DeviceId deviceId;

    /**
     * The key id separates multiple keys for a specific deviceId.
     * This field should always be set.
     */
    private KeyId keyId;

    /**
     * The id of the application provider, this is an optional field with string-format.
     */
    private ParticipantId applicationProviderId;

    /**
     * Represents the current timestamp in ISO8601 format. Format: YYYY-MM-DD-hh-mm-ss.
     * This is an optional field. It may for example be used as entropy to avoid Replay Attacks.
     */
    private String currentTimestamp;

    /**
     * Specifies location through range of beacons.
     * Zera or more beacons may be specified.
     * Optional field.
     */
    private String proximityData;

    /**
     * A geographical location represented by ISO 6709.
     * This is an experimental feature.
     * Optional field.
     */
    private String geographicalLocation;

    /**
     * Represents the Device Header of the MTB in original, unprocessed JSON string (used for convenience).
     * This field is not part of the DeviceHeader CDDL Structure.
     */
    private String originalDeviceHeaderJSON;

    private DeviceHeader(DeviceSignatureAlgorithm deviceSignatureAlgorithm, DeviceId deviceId,
                         KeyId keyId, ParticipantId applicationProviderId, String currentTimestamp,
                         String proximityData, String geographicalLocation, String originalDeviceHeaderJSON) {
        this.deviceSignatureAlgorithm = deviceSignatureAlgorithm;
        this.deviceId = deviceId;
        this.keyId = keyId;
        this.applicationProviderId = applicationProviderId;
        this.currentTimestamp = currentTimestamp;
        this.proximityData = proximityData;
        this.geographicalLocation = geographicalLocation;
        this.originalDeviceHeaderJSON = originalDeviceHeaderJSON;

        // The fields are assigned before these checks, but a failed check still throws from the
        // constructor, so no object without algorithm, device id or key id is returned.
        ObjectHelper.checkParameter(deviceSignatureAlgorithm, "deviceSignatureAlgorithm");
        ObjectHelper.checkParameter(deviceId, "deviceId");
        ObjectHelper.checkParameter(keyId, "keyId");
    }

    /**
     * @return The Signature Algorithm used by the devicies signature in the MTB.
     */
    public DeviceSignatureAlgorithm getDeviceSignatureAlgorithm() {
        return deviceSignatureAlgorithm;
    }

    /**
     * @return The device id. This is used to link the signature used in the MTB with a Device Key.
     * This is part of the Device Signature.
     */
    public DeviceId getDeviceId() {
        return deviceId;
    }

    /**
     * @return The Key Id. This is used to support multiple keys for a single device id (Key Id is typically a number).
     * For example, if the Device Signature Algorithm uses RFC 8152 a Key Id can be used to support different types of keys.
     * For example, a certain currency on a specific device may use specific keys.
     * This is part of the Device Signature.
     */
    public KeyId getKeyId() {
        return keyId;
    }

    /**
     * @return The application provider id, this is an optional field.
     * This is part of the Device Signature.
     */
    public ParticipantId getApplicationProviderId() {
        return applicationProviderId;
    }

    /**
     * @return The current timestamp in ISO8601 format. Format: YYYY-MM-DD-hh-mm-ss.
     * This is an optional field. It may for example be used as entropy to avoid Replay Attacks.
     */
    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    /**
     * @return Proximity Data for the device, this is an optional field.
     * This is part of the Device Signature.
     */
    public String getProximityData() {
        return proximityData;
    }

    /**
     * @return Geographical Location Data such as ISO 6709 for the device, this is an optional field.
     * This is part of the Device Signature.
     */
    public String getGeographicalLocation() {
        return geographicalLocation;
    }

    /**
     * @return The original JSON String with the device header CBOR data extracted from the MTB, this is stored in case the MTB
     * is corrupted or tampered with.
     * The signature in the MTB is computed over the CBOR data, not the JSON.
     */
    public String getOriginalDeviceHeaderJSON() {
        return originalDeviceHeaderJSON;
    }

    /**
     * Mandatory fields are always written; each optional field is written only when non-null, so
     * absent fields are left out rather than written as JSON null.
     */
    public String toJSON() throws MTBException, JSONException {
        JSONObject deviceHeaderJson = new JSONObject();
        // Throws NullPointerException if the algorithm is null, which the constructor checks
        // already rule out.
        deviceHeaderJson.put(DEVICE_ALGORITHM_FIELD, getDeviceSignatureAlgorithm().getJwaAlgorithm());
        deviceHeaderJson.put(DEVICE_ID_FIELD, getDeviceId().getId());
        deviceHeaderJson.put(KEY_ID_FIELD, getKeyId().getId());
        if (getApplicationProviderId() != null) {
            deviceHeaderJson.put(APPLICATION_PROVIDER_ID_FIELD, getApplicationProviderId().getId());
        }
        if (getCurrentTimestamp() != null) {
            deviceHeaderJson.put(CURRENT_TIMESTAMP_FIELD, getCurrentTimestamp());
        }
        if (getProximityData() != null) {
            deviceHeaderJson.put(PROXIMITY_DATA_FIELD, getProximityData());
        }
        if (getGeographicalLocation() != null) {
            deviceHeaderJson.put(GEOGRAPHICAL_LOCATION_FIELD, getGeographicalLocation());
        }
        return deviceHeaderJson.toString();
    }

    /**
     * Creates a DeviceHeader object given a JSON String matching the CDDL structure of DeviceHeader.
     * @param jsonString JSON String matching the CDDL structure of DeviceHeader
     * @return DeviceHeader
     * @throws ParseMTBException
     */
    public static DeviceHeader fromJSON(String jsonString) throws ParseMTBException {
        try {
            // Every failure from here on, including a missing mandatory field or an unknown
            // algorithm, is caught below and rethrown as ParseMTBException.
            JSONObject deviceHeaderJson = new JSONObject(jsonString);

            // getString throws when "alg", "did" or "kid" is missing, so these three fields are
            // required in the JSON.
            DeviceSignatureAlgorithm deviceSignatureAlgorithm = DeviceSignatureAlgorithm.fromJwaAlgorithm(deviceHeaderJson.getString(DEVICE_ALGORITHM_FIELD));
            DeviceId deviceId = new DeviceId(deviceHeaderJson.getString(DEVICE_ID_FIELD));
            KeyId keyId = new KeyId(deviceHeaderJson.getString(KEY_ID_FIELD));

            String applicationProviderId = getOptionalField(APPLICATION_PROVIDER_ID_FIELD, deviceHeaderJson);
            ParticipantId participantId = applicationProviderId != null ? new ParticipantId(applicationProviderId) : null;

            String currentTimeStamp = getOptionalField(CURRENT_TIMESTAMP_FIELD, deviceHeaderJson);
            String proximityData = getOptionalField(PROXIMITY_DATA_FIELD, deviceHeaderJson);
            String geoLocation = getOptionalField(GEOGRAPHICAL_LOCATION_FIELD, deviceHeaderJson);

            // The untouched input string is kept as the original JSON so the header can be
            // inspected later exactly as received.
            return new DeviceHeader(deviceSignatureAlgorithm, deviceId, keyId, participantId, currentTimeStamp, proximityData, geoLocation, jsonString);

        } catch (Exception e) {
            // The full input JSON is put into the error message so the failing header can be seen
            // in the exception text.
            String errorMessage = String.format("Failed to create Device Header object from JSON '%s'. Error message: %s", jsonString, e.getMessage());
            throw new ParseMTBException(errorMessage, e);
        }
    }

    private static String getOptionalField(String fieldName, JSONObject deviceHeaderJSON) throws JSONException {
        // A missing field gives null, while a field that is present but explicitly JSON null makes
        // getString throw, so it fails the parse.
        return deviceHeaderJSON.has(fieldName) ? deviceHeaderJSON.getString(fieldName) : null;
    }

    public static class Builder {

        private DeviceSignatureAlgorithm deviceSignatureAlgorithm;
        private DeviceId deviceId;
        private KeyId keyId;
        private ParticipantId applicationProviderId;
        private String currentTimestamp;
        private String proximityData;
        private String geographicalLocation;

        public Builder deviceSignatureAlgorithm(DeviceSignatureAlgorithm deviceSignatureAlgorithm) {
            this.deviceSignatureAlgorithm = deviceSignatureAlgorithm;
            return this;
        }

        public Builder deviceId(DeviceId deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder keyId(KeyId keyId) {
            this.keyId = keyId;
            return this;
        }

        public Builder applicationProviderId(ParticipantId applicationProviderId) {
            this.applicationProviderId = applicationProviderId;
            return this;
        }

        public Builder currentTimestamp(String currentTimestamp) {
            this.currentTimestamp = currentTimestamp;
            return this;
        }

        public Builder proximityData(String proximityData) {
            this.proximityData = proximityData;
            return this;
        }

        public Builder geographicalLocation(String geographicalLocation) {
            this.geographicalLocation = geographicalLocation;
            return this;
        }

        public DeviceHeader build() {
            // Built headers have no original JSON, so getOriginalDeviceHeaderJSON returns null
            // unless the header came from fromJSON.
            return new DeviceHeader(deviceSignatureAlgorithm, deviceId, keyId, applicationProviderId, currentTimestamp, proximityData, geographicalLocation, null);
        }

    }
}
