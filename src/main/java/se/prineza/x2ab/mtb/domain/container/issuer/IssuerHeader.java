package se.prineza.x2ab.mtb.domain.container.issuer;

import java.util.Date;
import java.util.Objects;

import lombok.SneakyThrows;

import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.KeyId;
import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.exception.MTBException;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.domain.security.IssuerSignatureAlgorithm;
import se.prineza.x2ab.mtb.util.DateUtil;
import se.prineza.x2ab.mtb.util.ObjectHelper;

/**
 * An IssuerHeader object contains the configuration data 
 * necessary for creating an issuer signature.
 *
 */
public class IssuerHeader {
    /**
     * Public, unlike the other keys, so other code can refer to the issuer id key by name.
     */
    public static final String ISSUER_ID_FIELD = "iid";
    
    private static final String KEY_ID_FIELD = "kid";
    private static final String MTS_MINOR_VERSION_FIELD = "miv";
    private static final String SIGNATURE_ALGORITHM_FIELD = "alg";
    private static final String SIGNATURE_EXPIRY_FIELD = "exp";
    
    private IssuerSignatureAlgorithm signatureAlgorithm;
    private ParticipantId issuerId;
    private KeyId keyId;
    private MTSVersion mtsVersion;
    private Date signatureExpiryDate;
    
    /**
     * The expiry date may be null; the other four arguments are checked and must be non-null.
     */
    public IssuerHeader(IssuerSignatureAlgorithm signatureAlgorithm, ParticipantId issuerId, KeyId keyId
                    , MTSVersion mtsVersion, Date signatureExpiryDate) {
    	
        this.signatureAlgorithm = signatureAlgorithm;
        this.issuerId = issuerId;
        this.keyId = keyId;
        this.mtsVersion = mtsVersion;
        this.signatureExpiryDate = signatureExpiryDate;
        
        ObjectHelper.checkParameter(signatureAlgorithm, "signatureAlgorithm");
        ObjectHelper.checkParameter(issuerId, "issuerId");
        ObjectHelper.checkParameter(keyId, "keyId");
        ObjectHelper.checkParameter(mtsVersion, "mtsVersion");
    }
    
    public IssuerSignatureAlgorithm getSignatureAlgorithm() {
        return signatureAlgorithm;
    }
    
    public ParticipantId getIssuerId() {
        return issuerId;
    }
    
    public KeyId getKeyId() {
        return keyId;
    }
    
    public int getMobileTicketSpecificationMinorVersion() {
        return mtsVersion.getMinorVersion();
    }
    
    public MTSVersion getMobileTicketSpecificationVersion() {
    	return mtsVersion;
    }

    public Date getSignatureExpiryDate() {
        return signatureExpiryDate;
    }

    /**
     * Converts this IssuerHeader to a compact JSON object.
     * 
     * @return this IssuerHeader in JSON format
     * @throws MTBException if the JSON object cannot be created
     */
    @SneakyThrows
    public String toJSON() throws MTBException {
        
        // The minor version type in the output depends on the MTS version: 1.2 writes an int and
        // 1.4 writes a string. The two forms are not interchangeable for readers of that version.
        JSONObject jsonObject = new JSONObject();
        
        // Add mandatory data
        jsonObject.put(SIGNATURE_ALGORITHM_FIELD, getSignatureAlgorithm().getJwaAlgorithm());
        jsonObject.put(ISSUER_ID_FIELD, getIssuerId().getId());
        jsonObject.put(KEY_ID_FIELD, getKeyId().getId());

        // Process MTS minor version and signature expiry date depending on MTS version
        if (mtsVersion.equals(MTSVersion.MTS_VERSION_1_2)) {
        	// MTS 1.2 uses int data type for mts minor version.
        	jsonObject.put(MTS_MINOR_VERSION_FIELD, getMobileTicketSpecificationMinorVersion());
        }
        else if (mtsVersion.equals(MTSVersion.MTS_VERSION_1_4)) {
        	// MTS 1.4 uses String data type for mts minor version.
        	jsonObject.put(MTS_MINOR_VERSION_FIELD, String.valueOf(getMobileTicketSpecificationMinorVersion()));
            
        	// Add signature expiry data (optional in MTS 1.4)
            if (signatureExpiryDate != null) {
                // Expiry is written only for 1.4; under 1.2 a set expiry date is dropped without
                // notice.
                jsonObject.put(SIGNATURE_EXPIRY_FIELD
                        , DateUtil.createTimestampInUTC(signatureExpiryDate));
            }
        }
        else {
        	// Any version other than 1.2 or 1.4 cannot be serialized, even though fromJSON accepts
        	// any major and minor pair.
        	throw new MTBException(String.format(
        			"Unsupported MTS version %s.%s", mtsVersion.getMajorVersion(), mtsVersion.getMinorVersion()));
        }
        
        return jsonObject.toString();
    }
    
    /**
     * Creates an IssuerHeader object from the given JSON.
     * 
     * @param issuerHeaderJSON the JSON IssuerHeader fragment from which the object is created
     * @param mtsMajorVersion the major version number of the MTS version used for creating the object
     * @return an IssuerHeader object containing the configuration data from the given JSON
     * @throws ParseMTBException if the object cannot be created from the given JSON
     */
    public static IssuerHeader fromJSON(String issuerHeaderJSON, int mtsMajorVersion) throws ParseMTBException {
    	
        try {
            // The major version is not in the JSON, so the caller supplies it and it is combined
            // with the parsed minor version.
            JSONObject issuerHeaderbject = new JSONObject(issuerHeaderJSON);
            
            // Mandatory fields
            IssuerSignatureAlgorithm alg = IssuerSignatureAlgorithm.fromJwaAlgorithm(
                            issuerHeaderbject.getString(SIGNATURE_ALGORITHM_FIELD));
            ParticipantId issuerId = new ParticipantId(issuerHeaderbject.getString(ISSUER_ID_FIELD));
            KeyId keyId = new KeyId(issuerHeaderbject.getString(KEY_ID_FIELD));
            
            // Parse MTS Minor Version
            int mtsMinVersion = parseMtsMinorVersion(issuerHeaderbject);
            
            // Create MTS Version object
            MTSVersion mtsVersion = new MTSVersion(mtsMajorVersion, mtsMinVersion);
            
            // Optional fields
            Date expiryDate = issuerHeaderbject.keySet().contains(SIGNATURE_EXPIRY_FIELD)
                                ? DateUtil.createDate(issuerHeaderbject.getString(SIGNATURE_EXPIRY_FIELD)) : null;
            
            return new IssuerHeader(alg, issuerId, keyId, mtsVersion, expiryDate);
        }
        catch (Exception exc) {
            String msg = String.format(
                    "Failed to create Issuer Header object from JSON '%s'. Error message: %s"
                    , issuerHeaderJSON, exc.getMessage());
            throw new ParseMTBException(msg, exc);
        }
    }
    
    /**
     * Accepts either 3 or "3" for miv. A missing key makes get throw, so miv is mandatory. Values
     * such as 3.0 or "x" fail, and the caller wraps the failure in ParseMTBException.
     */
    @SneakyThrows
    private static int parseMtsMinorVersion(JSONObject issuerHeaderbject) throws ParseMTBException {
    	
    	// MTS Minor Version may be given either as an int or as a string in the JSON ticket,
    	// so both data types are handled.
    	
    	Object minorVersionObject = issuerHeaderbject.get(MTS_MINOR_VERSION_FIELD);
    	
    	int mtsMinVersion;
    	if (minorVersionObject instanceof Integer) {
    		mtsMinVersion = (int) minorVersionObject;
    	}
    	else if (minorVersionObject instanceof String) {
    		mtsMinVersion = Integer.parseInt((String)minorVersionObject);
    	}
    	else {
    		throw new ParseMTBException(String.format(
    				"Failed to get MTS minor version from '%s'. Incorrect data type.", minorVersionObject));
    	}
    	
		return mtsMinVersion;
	}

	/**
	 * Equality covers issuer, key, algorithm and MTS version only; two headers with different
	 * expiry dates compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		// Note: DeviceHeader does NOT implement this method
		return obj != null && obj instanceof IssuerHeader && equalsHelper((IssuerHeader)obj);
	}
	
	private boolean equalsHelper(IssuerHeader other) {
		return Objects.equals(this.getIssuerId(), other.getIssuerId())
				&& Objects.equals(this.getKeyId(), other.getKeyId())
				&& Objects.equals(this.getSignatureAlgorithm(), other.getSignatureAlgorithm())
				&& Objects.equals(this.getMobileTicketSpecificationVersion(), other.getMobileTicketSpecificationVersion());
	}

	/**
	 * Uses the same four fields as equalsHelper, so equal objects have equal hashes. Keep the two
	 * methods in step when either changes.
	 */
	@Override
	public int hashCode() {
		// Note: DeviceHeader does NOT implement this method
		return Objects.hash(issuerId, keyId, signatureAlgorithm, mtsVersion); 
	}

}
