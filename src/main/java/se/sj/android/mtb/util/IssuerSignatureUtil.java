package se.sj.android.mtb.util;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.util.Base64URL;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import se.sj.android.mtb.domain.exception.MTBSignatureException;
import se.sj.android.mtb.domain.security.IssuerSignatureAlgorithm;

/**
 * <p>
 * Utility class for creating and verifying issuer signatures
 * </p>
 */
public class IssuerSignatureUtil {

    private IssuerSignatureUtil() {
    }

    /**
     * Creates an issuer signature from the input bytes
     *
     * @param bytes     the byte array to be signed
     * @param key       the private key used for creating the signature
     * @param algorithm the signature algorithm to be used for creating the signature
     * @return a byte array containing a signature
     * @throws NoSuchAlgorithmException if the signing algorithm isn't available in the runtime environment
     * @throws InvalidKeyException      if the key used for signing is invalid
     * @throws SignatureException       if anything prevents the signature to be created
     */
    public static byte[] createSignature(byte[] bytes, PrivateKey key, IssuerSignatureAlgorithm algorithm)
            throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // Plain JCA signing, so ECDSA output here is DER-encoded, unlike the fixed-length JWS form
        // from createJWSSignature.
        Signature sig = Signature.getInstance(algorithm.getSignatureAlgorithm());
        sig.initSign(key);
        sig.update(bytes);
        return sig.sign();
    }

    /**
     * Verifies an issuer signature from the input bytes
     *
     * @param signature the issuer signature to be verified
     * @param bytes     the byte array to be verified
     * @param key       the public key used to verify the signature
     * @param algorithm the signature algorithm used to verify the signature
     * @return true if the signature is valid
     * @throws NoSuchAlgorithmException if the signing algorithm isn't available in the runtime environment
     * @throws InvalidKeyException      if the key used for verifying is invalid
     * @throws SignatureException       if anything prevents the signature to be verified
     */
    public static boolean verifySignature(byte[] signature, byte[] bytes, PublicKey key, IssuerSignatureAlgorithm algorithm)
            throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // Expects the signature in the JCA format for the algorithm, DER for ECDSA.
        Signature sig = Signature.getInstance(algorithm.getSignatureAlgorithm());
        sig.initVerify(key);
        sig.update(bytes);
        return sig.verify(signature);
    }

    /**
     * Creates an issuer signature using a JWS signer with a header containing only the algorithm.
     *
     * @param bytes     the byte array to be signed
     * @param key       the private key used for creating the signature
     * @param algorithm the signature algorithm to be used for creating the signature
     * @return a byte array containing the decoded JWS signature
     * @throws MTBSignatureException if the signing algorithm isn't available in the runtime environment or
     *                               anything prevents the signature to be created
     * @throws InvalidKeyException   if the key used for signing is invalid
     */
    public static byte[] createJWSSignature(byte[] bytes, PrivateKey key, IssuerSignatureAlgorithm algorithm)
            throws MTBSignatureException, InvalidKeyException {
        // The Nimbus JWS signer returns base64url text, which is decoded to raw bytes. ES256 gives
        // the 64-byte R||S concatenation instead of DER.
        try {
            JWSAlgorithm jwsAlgorithm = getJWSAlgorithm(algorithm);
            JWSHeader header = new JWSHeader(jwsAlgorithm);
            JWSSigner signer = getJWSSigner(algorithm, key);
            // Only the payload bytes are signed, not a JWS signing input that includes the header.
            Base64URL base64URL = signer.sign(header, bytes);
            return base64URL.decode();
        } catch (JOSEException e) {
            throw new MTBSignatureException("Failed to create JWS issuer signature", e);
        }
    }

    /**
     * Verifies an issuer signature using a JWS verifier with a header containing only the algorithm.
     *
     * @param signature the issuer signature to be verified
     * @param bytes     the byte array to be verified
     * @param key       the public key used to verify the signature
     * @param algorithm the signature algorithm used to verify the signature
     * @return true if the signature is valid
     * @throws MTBSignatureException if the signing algorithm isn't available in the runtime environment or
     *                               anything prevents the signature to be verified
     * @throws InvalidKeyException   if the key used for verifying is invalid
     */
    public static boolean verifyJWSSignature(byte[] signature, byte[] bytes, PublicKey key, IssuerSignatureAlgorithm algorithm)
            throws MTBSignatureException, InvalidKeyException {
        try {
            JWSAlgorithm jwsAlgorithm = getJWSAlgorithm(algorithm);
            JWSHeader header = new JWSHeader(jwsAlgorithm);
            JWSVerifier verifier = getJWSVerifier(algorithm, key);
            // Raw bytes are re-encoded to base64url because the Nimbus verifier takes the
            // signature in that form. For ES256 it must be the 64-byte R||S form.
            Base64URL base64URL = Base64URL.encode(signature);
            return verifier.verify(header, bytes, base64URL);
        } catch (JOSEException e) {
            throw new MTBSignatureException("Failed to verify JWS issuer signature", e);
        }
    }

    /**
     * The enum has only these two constants, so the else branch is reached only if constants are
     * added.
     */
    private static JWSAlgorithm getJWSAlgorithm(IssuerSignatureAlgorithm algorithm) throws MTBSignatureException {
        JWSAlgorithm jwsAlgorithm;

        if (algorithm == IssuerSignatureAlgorithm.ELLIPTIC_CURVE) {
            jwsAlgorithm = JWSAlgorithm.ES256;
        } else if (algorithm == IssuerSignatureAlgorithm.RSA) {
            jwsAlgorithm = JWSAlgorithm.RS256;
        } else {
            throw new MTBSignatureException(String.format("Unsupported algorithm '%s'.", algorithm.getJwaAlgorithm()));
        }

        return jwsAlgorithm;
    }

    private static JWSSigner getJWSSigner(IssuerSignatureAlgorithm algorithm, PrivateKey key)
            throws JOSEException, InvalidKeyException, MTBSignatureException {
        JWSSigner jwsSigner;

        if (algorithm == IssuerSignatureAlgorithm.ELLIPTIC_CURVE) {
            // Checks the key type before casting, so a wrong key raises InvalidKeyException
            // instead of ClassCastException.
            verifyInstanceOf(key, ECPrivateKey.class);
            jwsSigner = new ECDSASigner((ECPrivateKey) key);
        } else if (algorithm == IssuerSignatureAlgorithm.RSA) {
            verifyInstanceOf(key, RSAPrivateKey.class);
            jwsSigner = new RSASSASigner((RSAPrivateKey) key);
        } else {
            throw new MTBSignatureException(String.format("Unsupported algorithm '%s'.", algorithm.getJwaAlgorithm()));
        }

        return jwsSigner;
    }

    private static JWSVerifier getJWSVerifier(IssuerSignatureAlgorithm algorithm, PublicKey key)
            throws JOSEException, InvalidKeyException, MTBSignatureException {
        JWSVerifier jwsVerifier;

        if (algorithm == IssuerSignatureAlgorithm.ELLIPTIC_CURVE) {
            verifyInstanceOf(key, ECPublicKey.class);
            jwsVerifier = new ECDSAVerifier((ECPublicKey) key);
        } else if (algorithm == IssuerSignatureAlgorithm.RSA) {
            verifyInstanceOf(key, RSAPublicKey.class);
            jwsVerifier = new RSASSAVerifier((RSAPublicKey) key);
        } else {
            throw new MTBSignatureException(String.format("Unsupported algorithm '%s'.", algorithm.getJwaAlgorithm()));
        }

        return jwsVerifier;
    }

    /**
     * A null key fails isInstance and then throws NullPointerException on key.getClass() while
     * building the message.
     */
    private static void verifyInstanceOf(Key key, Class<?> clazz) throws InvalidKeyException {
        if (!clazz.isInstance(key)) {
            String errorMessage = String.format("Invalid key. Expected %s but was %s.", clazz.getSimpleName(),
                    key.getClass().getSimpleName());
            throw new InvalidKeyException(errorMessage);
        }
    }

    /**
     * Creates a public key from an X509 encoded key specification
     *
     * @param spec      X509 encoded key specification
     * @param algorithm encryption algorithm associated with the key
     * @return the public key
     * @throws NoSuchAlgorithmException if the algorithm can't be found
     * @throws InvalidKeySpecException  if the key specification is be wrong
     */
    public static PublicKey createPublicKey(byte[] spec, IssuerSignatureAlgorithm algorithm)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // spec must be DER-encoded X.509 SubjectPublicKeyInfo, and its key type must match
        // algorithm.getKeyAlgorithm().
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(spec);
        KeyFactory kf = KeyFactory.getInstance(algorithm.getKeyAlgorithm());
        return kf.generatePublic(keySpec);
    }
}
