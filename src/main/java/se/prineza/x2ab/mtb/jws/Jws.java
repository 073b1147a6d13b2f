/*
 * Parses, verifies and creates compact JSON Web Signatures (header.payload.signature) on top of
 * Nimbus JOSE, with Jwk supplying keys. Parsing wraps the three Base64URL parts without checking
 * the signature, so getKeyId and the JSON getters work before verify, for example to pick the Jwk
 * by key ID. Signing, verifying and algorithm choice all dispatch on the Jwk key type: EC gives
 * ES256, RSA gives RS256. Failures surface as JwsException.
 */
package se.prineza.x2ab.mtb.jws;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.JSONObjectUtils;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.jwk.Jwk;
import se.prineza.x2ab.mtb.jwk.JwkException;
import se.prineza.x2ab.mtb.jwk.JwkKeyType;

public class Jws {

    private JWSObject jwsObject;

    private Jws(JWSObject jwsObject) {
        this.jwsObject = jwsObject;
    }

    public static Jws parseCompactSerializationJWS(String compactSerialization) throws JwsException {
        // String.split drops trailing empty strings, so "a.b." gives 2 parts and "a.b.c.d" gives
        // 4; both are rejected.
        String [] parts = compactSerialization.split("\\.");
        if (parts.length != 3) {
            String message = String.format(
                    "Incorrect format of compact serialization JWS. Expected 3 elements (header.payload.signature)," +
                            " but found %s.", parts.length);
            throw new JwsException(message);
        }
        try {
            // The JWSObject constructor decodes and parses the header, so a header that is not
            // valid JSON fails here with ParseException.
            JWSObject jwsObject = new JWSObject(new Base64URL(parts[0]), new Base64URL(parts[1]), new Base64URL(parts[2]));
            return new Jws(jwsObject);
        } catch (ParseException e) {
            // The full input goes into the message, unlike Jwk.fromJSON, which leaves its input
            // out.
            throw new JwsException(String.format("Failed to parse JWS '%s'.", compactSerialization), e);
        }
    }

    /**
     * Read from the unverified header; treat it as a lookup hint until verify returns true.
     */
    public String getKeyId() {
        return jwsObject.getHeader().getKeyID();
    }

    public String getHeaderJSON() {
        return JSONObjectUtils.toJSONString(jwsObject.getHeader().toJSONObject());
    }

    public String getPayloadJSON() {
        return JSONObjectUtils.toJSONString(jwsObject.getPayload().toJSONObject());
    }

    /**
     * A mismatched signature returns false; exceptions come only when a verifier cannot be built
     * or run, e.g. an EC Jwk given for an RS256 token.
     */
    public boolean verify(Jwk jwk) throws JwsException {
        try {
            JWSVerifier verifier = getJWSVerifier(jwk);
            return jwsObject.verify(verifier);
        } catch (JOSEException | JwsException | JwkException | InvalidKeyException e) {
            throw new JwsException("Failed to verify JWS.", e);
        }
    }

    public static String createCompactSerializationJWS(Jwk jwk, String payloadJSON) throws JwsException {
        try {
            // Runs before any key is read; its JwsException is wrapped again by the catch below,
            // so the caller sees "Failed to create JWS." with the JSON reason as cause.
            verifyJsonPayload(payloadJSON);
            JWSSigner jwsSigner = getJWSSigner(jwk);
            // The algorithm follows the key type alone, so an EC Jwk always signs ES256.
            JWSAlgorithm jwsAlgorithm = getJWSAlgorithm(jwk.getKeyType());
            JWSObject jwsObject = new JWSObject(new JWSHeader.Builder(jwsAlgorithm)
                    .keyID(jwk.getKeyId())
                    .build(), new Payload(payloadJSON));
            jwsObject.sign(jwsSigner);
            return jwsObject.serialize();
        } catch (Exception e) {
            throw new JwsException("Failed to create JWS.", e);
        }
    }

    /**
     * org.json JSONObject accepts only a JSON object, so "[1]" or a bare string is rejected; the
     * JSONException cause is not kept.
     */
    private static void verifyJsonPayload(String payloadJSON) throws JwsException {
        try {
            new JSONObject(payloadJSON);
        } catch (JSONException e) {
            throw new JwsException("Only JSON payload is supported.");
        }
    }

    /**
     * The public key is fetched before the type check, so a conversion failure surfaces first;
     * each cast assumes the subclass returns the key class of its own type.
     */
    private JWSVerifier getJWSVerifier(Jwk jwk) throws JwsException, JOSEException, JwkException, InvalidKeyException {
        JWSVerifier verifier;
        PublicKey publicKey = jwk.getPublicKey();
        if (jwk.getKeyType() == JwkKeyType.EC) {
            verifier = new ECDSAVerifier((ECPublicKey) publicKey);
        } else if (jwk.getKeyType() == JwkKeyType.RSA) {
            verifier = new RSASSAVerifier((RSAPublicKey) publicKey);
        } else {
            String message = String.format("Unsupported key type '%s'.", jwk.getKeyType().name());
            throw new JwsException(message);
        }
        return verifier;
    }

    /**
     * Mirrors getJWSVerifier for private keys; any exception here, checked or runtime, is wrapped
     * by the caller's catch of Exception.
     */
    private static JWSSigner getJWSSigner(Jwk jwk) throws JOSEException, InvalidKeyException, JwsException, JwkException {
        JWSSigner signer;
        PrivateKey privateKey = jwk.getPrivateKey();
        if (jwk.getKeyType() == JwkKeyType.EC) {
            signer = new ECDSASigner((ECPrivateKey) privateKey);
        } else if (jwk.getKeyType() == JwkKeyType.RSA) {
            signer = new RSASSASigner((RSAPrivateKey) privateKey);
        } else {
            String message = String.format("Unsupported key type '%s'.", jwk.getKeyType().name());
            throw new JwsException(message);
        }
        return signer;
    }

    /**
     * EC maps to ES256 and RS256 to RSA, the same JWA names IssuerSignatureAlgorithm uses.
     */
    private static JWSAlgorithm getJWSAlgorithm(JwkKeyType keyType) throws JwsException {
        JWSAlgorithm jwsAlgorithm;
        if (keyType == JwkKeyType.EC) {
            jwsAlgorithm = JWSAlgorithm.ES256;
        } else if (keyType == JwkKeyType.RSA) {
            jwsAlgorithm = JWSAlgorithm.RS256;
        } else {
            String message = String.format("Unsupported key type '%s'.", keyType.name());
            throw new JwsException(message);
        }
        return jwsAlgorithm;
    }
}
