/*
 * Holds the issuer fields that go with a signature (algorithm, issuer id, key id, specification
 * version and an optional expiry) and converts them to and from a compact JSON object keyed by
 * short field names. toJSON writes the minor version as a number for version 1.2, and as a string
 * plus an optional UTC expiry timestamp for 1.4; any other version is rejected. fromJSON takes the
 * major version from the caller, because only the minor version is stored in the JSON, and accepts
 * the minor version in numeric or string form. Equality and hashing ignore the expiry date.
 */
package se.sj.android.mtb.domain.container.issuer;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.KeyId;
import se.sj.android.mtb.domain.common.MTSVersion;
import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.exception.MTBException;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.domain.security.IssuerSignatureAlgorithm;
import se.sj.android.mtb.util.DateUtil;
import se.sj.android.mtb.util.ObjectHelper;

/**
 * Issuer information concerning a specific signature and the issuer's public key to be used to verify the signature.
 *
 */
public class IssuerHeader {

	/**
	 * Short JSON keys used in the serialized form; toJSON and fromJSON must use the same keys for
	 * a header to read back.
	 */
	public static final String ISSUER_ID_FIELD = "iid";
	private static final String KEY_ID_FIELD = "kid";
	private static final String SIGNATURE_ALGORITHM_FIELD = "alg";
	private static final String MTS_MINOR_VERSION_FIELD = "miv";
	private static final String SIGNATURE_EXPIRY_FIELD = "exp";

	private IssuerSignatureAlgorithm signatureAlgorithm;
	private ParticipantId issuerId;
	private KeyId keyId;
	private MTSVersion mtsVersion;
	/**
	 * Null when the JSON had no expiry key; toJSON writes it only for version 1.4.
	 */
	private Date signatureExpiryDate;

	public IssuerHeader(IssuerSignatureAlgorithm signatureAlgorithm,
	                    ParticipantId issuerId,
	                    KeyId keyId,
	                    MTSVersion mtsVersion,
	                    Date signatureExpiryDate) {
		// The expiry date is the only argument left unchecked, because fromJSON passes null when
		// the key is absent.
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

	/**
	 * Derived from the stored version; the minor part is the only part written to JSON.
	 */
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
	 * Returns a JSON formatted string containing the information held by this {@link #IssuerHeader} object.
	 *
	 * @return the JSON formatted string.
	 * @throws MTBException
	 * @throws JSONException
	 */
	public String toJSON() throws MTBException, JSONException {
		JSONObject issuerHeaderJSON = new JSONObject();
		issuerHeaderJSON.put(SIGNATURE_ALGORITHM_FIELD, this.getSignatureAlgorithm()
				.getJwaAlgorithm());
		issuerHeaderJSON.put(ISSUER_ID_FIELD, this.getIssuerId()
				.getId());
		issuerHeaderJSON.put(KEY_ID_FIELD, this.getKeyId()
				.getId());

		// The same minor value is written as a JSON number for 1.2 and as its decimal string for
		// 1.4, so readers of each version see the type they expect.
		if (this.mtsVersion.equals(MTSVersion.MTS_VERSION_1_2)) {
			issuerHeaderJSON.put(MTS_MINOR_VERSION_FIELD, this.getMobileTicketSpecificationMinorVersion());
		} else if (this.mtsVersion.equals(MTSVersion.MTS_VERSION_1_4)) {
			issuerHeaderJSON.put(MTS_MINOR_VERSION_FIELD, String.valueOf(this.getMobileTicketSpecificationMinorVersion()));

			// Only 1.4 headers carry an expiry; a date set on a 1.2 header is silently left out of
			// the JSON.
			if (this.signatureExpiryDate != null) {
				issuerHeaderJSON.put(SIGNATURE_EXPIRY_FIELD, DateUtil.createTimestampInUTC(this.signatureExpiryDate));
			}
		} else {
			throw new MTBException(String.format("Unsupported MTS version %s.%s", this.mtsVersion.getMajorVersion(), this.mtsVersion.getMinorVersion()));
		}

		return issuerHeaderJSON.toString();
	}

	/**
	 * Retrieves the information held in the JSON formatted String, building an {@link #IssuerHeader} object from it.
	 *
	 * @param issuerHeaderString the JSON formatted String.
	 * @return the {@link #IssuerHeader} object.
	 * @throws ParseMTBException
	 */
	public static IssuerHeader fromJSON(String issuerHeaderString, int mtsMajorVersion) throws ParseMTBException {
		// Malformed JSON, a missing key, a bad minor version or a failed parameter check all end
		// up wrapped in a ParseMTBException that quotes the input text.
		try {
			JSONObject issuerHeaderJSON = new JSONObject(issuerHeaderString);

			IssuerSignatureAlgorithm signatureAlgorithm = IssuerSignatureAlgorithm.fromJwaAlgorithm(issuerHeaderJSON.getString(SIGNATURE_ALGORITHM_FIELD));
			ParticipantId issuerId = new ParticipantId(issuerHeaderJSON.getString(ISSUER_ID_FIELD));
			KeyId keyId = new KeyId(issuerHeaderJSON.getString(KEY_ID_FIELD));
			int mtsMinorVersion = parseMtsMinorVersion(issuerHeaderJSON);
			// The major version is not in the JSON, so the caller must supply it; a wrong value
			// yields a header with the wrong version.
			MTSVersion mtsVersion = new MTSVersion(mtsMajorVersion, mtsMinorVersion);

			Date signatureExpiryDate = null;
			// The expiry key is optional, so a header without it parses with a null date.
			if (issuerHeaderJSON.has(SIGNATURE_EXPIRY_FIELD)) {
				String signatureExpiryTimestamp = issuerHeaderJSON.getString(SIGNATURE_EXPIRY_FIELD);
				signatureExpiryDate = DateUtil.createDate(signatureExpiryTimestamp);
			}

			return new IssuerHeader(signatureAlgorithm, issuerId, keyId, mtsVersion, signatureExpiryDate);
		} catch (Exception e) {
			throw new ParseMTBException(String.format("Failed to create Issuer Header object from JSON '%s'. Error message: %s", issuerHeaderString, e.getMessage()), e);
		}
	}

	private static int parseMtsMinorVersion(JSONObject issuerHeaderJSON) throws ParseMTBException, JSONException {
		int mtsMinorVersion;
		// org.json's get throws JSONException if the key is missing, so the minor version is
		// required.
		Object mtsMinorVersionObject = issuerHeaderJSON.get(MTS_MINOR_VERSION_FIELD);

		// Numeric JSON arrives as Integer and a quoted value as String, covering both the 1.2 and
		// 1.4 forms. A non-numeric string fails in parseInt, and any other type, such as a
		// decimal, is rejected.
		if (mtsMinorVersionObject instanceof Integer) {
			mtsMinorVersion = (int) mtsMinorVersionObject;
		} else if (mtsMinorVersionObject instanceof String) {
			mtsMinorVersion = Integer.parseInt((String) mtsMinorVersionObject);
		} else {
			throw new ParseMTBException(String.format("Failed to get MTS minor version from '%s'. Incorrect data type.", mtsMinorVersionObject));
		}

		return mtsMinorVersion;
	}

	@Override
	public boolean equals(Object object) {
		return object != null && object instanceof IssuerHeader && equalsHelper((IssuerHeader) object);
	}

	/**
	 * The expiry date is not compared, matching hashCode, so headers that differ only in expiry
	 * are equal.
	 */
	private boolean equalsHelper(IssuerHeader issuerHeader) {
		return Objects.equals(this.getIssuerId(), issuerHeader.getIssuerId())
				&& Objects.equals(this.getKeyId(), issuerHeader.getKeyId())
				&& Objects.equals(this.getSignatureAlgorithm(), issuerHeader.getSignatureAlgorithm())
				&& Objects.equals(this.getMobileTicketSpecificationVersion(), issuerHeader.getMobileTicketSpecificationVersion());
	}

	@Override
	public int hashCode() {
		return Objects.hash(issuerId, keyId, signatureAlgorithm, mtsVersion);
	}

}
