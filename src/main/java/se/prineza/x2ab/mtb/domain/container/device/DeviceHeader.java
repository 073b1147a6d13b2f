/*
 * Holds the values for a device signature: an algorithm, a device id and a key id, which the
 * constructor checks, plus four optional values. A header is made either by fromJSON, which parses
 * a JSON fragment and keeps the received text, or by Builder, which keeps no text. toJSON writes
 * the values back under the same short keys and leaves out optional values that are null. Parsing
 * and writing share one set of key constants, so a header built from JSON and then written again
 * keeps the same keys.
 */
package se.prineza.x2ab.mtb.domain.container.device;

import lombok.SneakyThrows;

import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.DeviceId;
import se.prineza.x2ab.mtb.domain.common.KeyId;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.exception.MTBException;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.domain.security.DeviceSignatureAlgorithm;
import se.prineza.x2ab.mtb.util.ObjectHelper;

/**
 * A DeviceHeader object contains the configuration data 
 * necessary for creating a device signature.<p>
 * 
 * '#getOriginalDeviceHeaderJSON()' returns the JSON Device Header fragment
 * in its original form as it was received and parsed.
 *
 */
public class DeviceHeader {
    /**
     * These short keys are the JSON names used by both toJSON and fromJSON, so renaming one
     * changes what is written and what is expected when reading.
     */
    private static final String APPLICATION_PROVIDER_ID_FIELD = "app";
    private static final String CURRENT_TIMESTAMP_FIELD = "t";
    private static final String DEVICE_ALGORITHM_FIELD = "alg";
    public static final String DEVICE_ID_FIELD = "did";
    private static final String GEOGRAPHICAL_LOCATION_FIELD = "loc";
    private static final String KEY_ID_FIELD = "kid";
    private static final String PROXIMITY_DATA_FIELD = "prx";
    
    private DeviceSignatureAlgorithm deviceSignatureAlgorithm;
    private DeviceId deviceId;
    private KeyId keyId;
    private ParticipantId applicationProviderId;
    private String currentTimestamp;
    private String proximityData;
    private String geographicalLocation;
    
    /**
     * Holds the exact string given to fromJSON. It stays null for headers made through Builder.
     */
    private String originalDeviceHeaderJSON; 
    
    private DeviceHeader(DeviceSignatureAlgorithm deviceSignatureAlgorithm, DeviceId deviceId, KeyId keyId
                , ParticipantId applicationProviderId, String currentTimestamp
                , String proximityData, String geographicalLocation, String originalDeviceHeaderJSON) {
        
        // All values are stored first and then checked. Only the algorithm, device id and key id
        // are checked; the four optional values and the original JSON may be null.
        this.deviceSignatureAlgorithm = deviceSignatureAlgorithm;
        this.deviceId = deviceId;
        this.keyId = keyId;
        this.applicationProviderId = applicationProviderId;
        this.currentTimestamp = currentTimestamp;
        this.proximityData = proximityData;
        this.geographicalLocation = geographicalLocation;
        this.originalDeviceHeaderJSON = originalDeviceHeaderJSON;
        
        ObjectHelper.checkParameter(deviceSignatureAlgorithm, "deviceSignatureAlgorithm");
        ObjectHelper.checkParameter(deviceId, "deviceId");
        ObjectHelper.checkParameter(keyId, "keyId");
    }
    
    public DeviceSignatureAlgorithm getDeviceSignatureAlgorithm() {
        return deviceSignatureAlgorithm;
    }
    
    public DeviceId getDeviceId() {
        return deviceId;
    }
    
    public KeyId getKeyId() {
        return keyId;
    }
    
    public ParticipantId getApplicationProviderId() {
        return applicationProviderId;
    }
    
    public String getCurrentTimestamp() {
        return currentTimestamp;
    }
    
    public String getProximityData() {
        return proximityData;
    }

    public String getGeographicalLocation() {
        return geographicalLocation;
    }

    public String getOriginalDeviceHeaderJSON() {
        return originalDeviceHeaderJSON;
    }
    
    /**
     * Converts this DeviceHeader to a compact JSON object.
     * 
     * @return this DeviceHeader in JSON format
     * @throws MTBException if the JSON object cannot be created
     */
    @SneakyThrows
    public String toJSON() throws MTBException {
        
        // A new JSONObject is built from the getters on every call, so the result reflects the
        // current values and never the received text. For example, a header with only alg, did and
        // kid set gives a JSON object with exactly those three keys.
        JSONObject jsonObject = new JSONObject();
        
        // Mandatory data
        jsonObject.put(DEVICE_ALGORITHM_FIELD, getDeviceSignatureAlgorithm().getJwaAlgorithm());
        jsonObject.put(DEVICE_ID_FIELD, getDeviceId().getId());
        jsonObject.put(KEY_ID_FIELD, getKeyId().getId());
        
        // Optional data
        if (getApplicationProviderId() != null) {
            // Each optional value is written only when it is non-null, so an absent value becomes
            // a missing key rather than a JSON null.
            jsonObject.put(APPLICATION_PROVIDER_ID_FIELD, getApplicationProviderId().getId());
        }
        
        if (getCurrentTimestamp() != null) {
            jsonObject.put(CURRENT_TIMESTAMP_FIELD, getCurrentTimestamp());
        }
        
        if (getProximityData() != null) {
            jsonObject.put(PROXIMITY_DATA_FIELD, getProximityData());
        }
        
        if (getGeographicalLocation() != null) {
            jsonObject.put(GEOGRAPHICAL_LOCATION_FIELD, getGeographicalLocation());
        }
        
        return jsonObject.toString();
    }
    
    /**
     * Creates a DeviceHeader object from the given JSON.
     * 
     * @param deviceHeaderJSON the JSON DeviceHeader fragment from which the object is created
     * @return a DeviceHeader object containing the configuration data from the given JSON
     * @throws ParseMTBException if the object cannot be created from the given JSON
     */
    public static DeviceHeader fromJSON(String deviceHeaderJSON) throws ParseMTBException {
        
        try {
        
            // A null or malformed input string makes this constructor throw. The catch block below
            // turns that into a ParseMTBException.
            JSONObject deviceHeaderObject = new JSONObject(deviceHeaderJSON);
            
            // Mandatory fields
            DeviceSignatureAlgorithm dsa = DeviceSignatureAlgorithm.fromJwaAlgorithm(
                            deviceHeaderObject.getString(DEVICE_ALGORITHM_FIELD));
            // If the "did" or "kid" key is missing, getString throws, so both are required in the
            // input.
            DeviceId deviceId = new DeviceId(deviceHeaderObject.getString(DEVICE_ID_FIELD));
            KeyId keyId = new KeyId(deviceHeaderObject.getString(KEY_ID_FIELD));
            
            // Optional fields
            String applicationProvider = getOptionalField(APPLICATION_PROVIDER_ID_FIELD, deviceHeaderObject);
            // A ParticipantId is made only when the "app" key is present; otherwise the header
            // gets null.
            ParticipantId appId = applicationProvider != null ? new ParticipantId(applicationProvider) : null;
            
            String current = getOptionalField(CURRENT_TIMESTAMP_FIELD, deviceHeaderObject);
            String proximity = getOptionalField(PROXIMITY_DATA_FIELD, deviceHeaderObject);
            String location = getOptionalField(GEOGRAPHICAL_LOCATION_FIELD, deviceHeaderObject);
            
            // Passing the input string keeps it available through getOriginalDeviceHeaderJSON
            // exactly as it was received.
            return new DeviceHeader(dsa, deviceId, keyId, appId, current, proximity, location, deviceHeaderJSON);        
        }
        catch (Exception exc) {
            // Every exception from the try block is reported here, including ones from the
            // constructor checks and the algorithm lookup. The message includes the whole input
            // JSON and the cause's message.
            String msg = String.format(
                    "Failed to create Device Header object from JSON '%s'. Error message: %s"
                    , deviceHeaderJSON, exc.getMessage());
            throw new ParseMTBException(msg, exc);
        }
    }
    
    
    @SneakyThrows
    private static String getOptionalField(String fieldName, JSONObject jsonObject) {
        // Presence is tested through keySet before reading. An absent key gives null, which toJSON
        // later leaves out. A present key is read with getString, and any exception that raises
        // goes on to the catch in fromJSON.
        return jsonObject.keySet().contains(fieldName) ? jsonObject.getString(fieldName) : null;
    }
    
    
    /**
     * A mutable builder with no defaults. Setters can be called in any order, and the builder can
     * be reused, since each build reads the values it holds at that moment.
     */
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

        /**
         * Passes null as the original JSON. An unset algorithm, device id or key id reaches the
         * constructor checks as null.
         */
        public DeviceHeader build() {
            return new DeviceHeader(deviceSignatureAlgorithm, deviceId, keyId, applicationProviderId
                            , currentTimestamp, proximityData, geographicalLocation, null);
        }

    }
}
