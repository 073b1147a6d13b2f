package se.prineza.x2ab.mtb.util;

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

import se.prineza.x2ab.mtb.domain.exception.MTBSignatureException;
import se.prineza.x2ab.mtb.domain.security.IssuerSignatureAlgorithm;

/**
 * Utility class for issuer signatures.
 * 
 */
public class IssuerSignatureUtil {

  
  private IssuerSignatureUtil() {
      // Prevent instantiation
  }

  
  /**
   * Calculates the issuer signature.
   * 
   * @param data        the data to be signed.
   * @param privateKey  the private key used to sign the data.
   * @param algorithm   the algorithm used to sign the data.
   * @return            the signature.
   */
  public static byte[] createSignature(byte[] data, PrivateKey privateKey, IssuerSignatureAlgorithm algorithm) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
    Signature signature = Signature.getInstance(algorithm.getSignatureAlgorithm());
    signature.initSign(privateKey);
    signature.update(data);
    
    return signature.sign();
  }
  
  
  /**
   * Verifies the issuer signature.
   * 
   * @param expected    the expected signature.
   * @param data        the data to be verified.
   * @param publicKey   the public key used to verify the data.
   * @param algorithm   the algorithm used to verify the data.
   */
  public static boolean verifySignature(byte[] expected, byte[] data, PublicKey publicKey, IssuerSignatureAlgorithm algorithm) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
    Signature signature = Signature.getInstance(algorithm.getSignatureAlgorithm());
    signature.initVerify(publicKey);
    signature.update(data);
    
    return signature.verify(expected);
  }
  
  
  /**
   * Calculates the issuer signature using the JSON Web Signature (JWS) specification.
   * 
   * @param data         the data to be signed.
   * @param privateKey   the private key used to sign the data.
   * @param algorithm    the algorithm used to sign the data.
   * @return             the JWS signature.
   * @throws MTBSignatureException  if the algorithm is unsupported or signing fails.
   * @throws InvalidKeyException    if the key does not match the algorithm.
   */
  public static byte[] createJWSSignature(byte[] data, PrivateKey privateKey, IssuerSignatureAlgorithm algorithm) throws MTBSignatureException, InvalidKeyException {
    try {
      JWSAlgorithm jwsAlgorithm = getJWSAlgorithm(algorithm);
      JWSSigner jwsSigner = getJWSSigner(algorithm, privateKey);
  
      return jwsSigner.sign(new JWSHeader(jwsAlgorithm), data).decode();
    }
    catch(JOSEException e) {
      throw new MTBSignatureException("Failed to create JWS issuer signature", e);
    }
  }
  
  
  /**
   * Verifies the issuer signature using the JSON Web Signature (JWS) specification.
   * 
   * @param expected     the expected signature.
   * @param data         the data to be verified.
   * @param publicKey    the public key used to verify the data.
   * @param algorithm    the algorithm used to verify the data.
   * @return             true if the signature is valid, false otherwise.
   * @throws MTBSignatureException  if the algorithm is unsupported or verification fails.
   * @throws InvalidKeyException    if the key does not match the algorithm.
   */
  public static boolean verifyJWSSignature(byte[] expected, byte[] data, PublicKey publicKey, IssuerSignatureAlgorithm algorithm) throws MTBSignatureException, InvalidKeyException {
    try {
      JWSAlgorithm jwsAlgorithm = getJWSAlgorithm(algorithm);
      JWSVerifier jwsVerifier = getJWSVerifier(algorithm, publicKey);
      Base64URL signature = Base64URL.encode(expected);
  
      return jwsVerifier.verify(new JWSHeader(jwsAlgorithm), data, signature);
    }
    catch(JOSEException e) {
      throw new MTBSignatureException("Failed to verify JWS issuer signature", e);
    }
  }
  
  
  private static JWSAlgorithm getJWSAlgorithm(IssuerSignatureAlgorithm algorithm) throws MTBSignatureException {
    JWSAlgorithm jwsAlgorithm;
    if(algorithm == IssuerSignatureAlgorithm.ELLIPTIC_CURVE) {
      jwsAlgorithm = JWSAlgorithm.ES256;
    }
    else if(algorithm == IssuerSignatureAlgorithm.RSA) {
        jwsAlgorithm = JWSAlgorithm.RS256;      
    }
    else {
      throw new MTBSignatureException(String.format("Unsupported algorithm '%s'.", algorithm.getJwaAlgorithm()));
    }
    
    return jwsAlgorithm;
  }
  
  
  
  private static JWSSigner getJWSSigner(IssuerSignatureAlgorithm algorithm, PrivateKey privateKey) throws JOSEException, InvalidKeyException, MTBSignatureException {
    JWSSigner jwsSigner;
    if(algorithm == IssuerSignatureAlgorithm.ELLIPTIC_CURVE) {
      verifyInstanceOf(privateKey, ECPrivateKey.class);
      jwsSigner = new ECDSASigner((ECPrivateKey) privateKey);
    }
    else if(algorithm == IssuerSignatureAlgorithm.RSA) {
      verifyInstanceOf(privateKey, RSAPrivateKey.class);
      jwsSigner = new RSASSASigner((RSAPrivateKey) privateKey);
    }
    else {
      throw new MTBSignatureException(String.format("Unsupported algorithm '%s'.", algorithm.getJwaAlgorithm()));
    }
    
    return jwsSigner;
  }
  
  
  
  private static JWSVerifier getJWSVerifier(IssuerSignatureAlgorithm algorithm, PublicKey publicKey) throws JOSEException, InvalidKeyException, MTBSignatureException {
    JWSVerifier jwsVerifier;
    if(algorithm == IssuerSignatureAlgorithm.ELLIPTIC_CURVE) {
      verifyInstanceOf(publicKey, ECPublicKey.class);
      jwsVerifier = new ECDSAVerifier((ECPublicKey) publicKey);
    }
    else if(algorithm == IssuerSignatureAlgorithm.RSA) {
      verifyInstanceOf(publicKey, RSAPublicKey.class);
      jwsVerifier = new RSASSAVerifier((RSAPublicKey) publicKey);
    } 
    else {
      throw new MTBSignatureException(String.format("Unsupported algorithm '%s'.", algorithm.getJwaAlgorithm()));
    }
    
    return jwsVerifier;
  }
  
  
  
  private static void verifyInstanceOf(Key key, Class<?> clazz) throws InvalidKeyException {
    if(!clazz.isInstance(key)) {
      throw new InvalidKeyException(String.format("Invalid key. Expected %s but was %s.", clazz.getSimpleName(), key.getClass().getSimpleName()));
    }
  }
  
  
  /**
   * Creates a public key from its X.509 encoding.
   * 
   * @param x509EncodedPublicKey  the x509 encoded public key.
   * @param algorithm             the algorithm used for the public-key.
   * @return                      the public-key.
   */
  public static PublicKey createPublicKey(byte[] x509EncodedPublicKey, IssuerSignatureAlgorithm algorithm) throws NoSuchAlgorithmException, InvalidKeySpecException {
    X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(x509EncodedPublicKey);
    KeyFactory keyFactory = KeyFactory.getInstance(algorithm.getKeyAlgorithm());
    PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
    
    return publicKey;
  }
}
