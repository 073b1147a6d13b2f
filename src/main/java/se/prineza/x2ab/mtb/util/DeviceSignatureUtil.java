package se.prineza.x2ab.mtb.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import se.prineza.x2ab.mtb.domain.common.DeviceId;
import se.prineza.x2ab.mtb.domain.common.DeviceKey;
import se.prineza.x2ab.mtb.domain.common.KeyId;
import se.prineza.x2ab.mtb.domain.security.DeviceSignatureAlgorithm;

/**
 * Utility class for the device signature.
 * 
 */
public abstract class DeviceSignatureUtil {
  
  
  private DeviceSignatureUtil() {
      // Prevent instantiation
  }
  
  
  /**
   * Calculates the device key.
   * 
   * @param deviceId     the device id.
   * @param keyId        the key id.
   * @param systemSecret the Base64 encoded system secret.
   * @return             the device key.
   */
  public static DeviceKey getDeviceKey(DeviceId deviceId, KeyId keyId, String systemSecret) throws InvalidKeyException, NoSuchAlgorithmException, IOException {
    byte[] payload = concatenateByteArrays(Base64Util.decodeBase64(deviceId.getId()), keyId.getId().getBytes());
    byte[] secret = Base64Util.decodeBase64(systemSecret);
    byte[] deviceSignature = createSignature(payload, secret, DeviceSignatureAlgorithm.HMAC_SHA_256);
    byte[] deviceKeyBytes = Arrays.copyOfRange(deviceSignature, 0, 16); // 16 byte = 128 bits
   
    return new DeviceKey(deviceKeyBytes);
  }
  
  
  private static byte[] concatenateByteArrays(byte[] array1, byte[] array2) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    baos.write(array1);
    baos.write(array2);
    
    return baos.toByteArray();
  }
  
  
  /**
   * Calculates the device signature.
   * 
   * @param data       the data to be signed.
   * @param deviceKey  the key used to sign the data.
   * @param algorithm  the algorithm used to sign the data.
   * @return           the signature.
   */
  public static byte[] createSignature(byte[] data, DeviceKey deviceKey, DeviceSignatureAlgorithm algorithm) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
    return createSignature(data, deviceKey.getValue(), algorithm);
  }
  
  
  protected static byte[] createSignature(byte[] data, byte[] deviceKey, DeviceSignatureAlgorithm algorithm) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
    SecretKeySpec secretKeySpec = new SecretKeySpec(deviceKey, algorithm.getSignatureAlgorithm());
    Mac mac = Mac.getInstance(algorithm.getSignatureAlgorithm());
    mac.init(secretKeySpec);
    byte[] digest = mac.doFinal(data);
    if(algorithm == DeviceSignatureAlgorithm.HMAC_SHA_256_TRUNCATED_128) {
      digest = Arrays.copyOfRange(digest, 0, 16);
    }
    
    return digest;
  }
  
  
  /**
   * Verifies the device signature.
   * 
   * @param expected     the expected signature.
   * @param data         the data to be verified.
   * @param deviceKey    the key used to verify the data.
   * @param algorithm    the algorithm used to verify the data.
   */
  public static boolean verifySignature(byte[] expected, byte[] data, DeviceKey deviceKey, DeviceSignatureAlgorithm algorithm) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException {
    return verifySignature(expected, data, deviceKey.getValue(), algorithm);
  }
  
  
  protected static boolean verifySignature(byte[] expected, byte[] data, byte[] deviceKey, DeviceSignatureAlgorithm algorithm) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException {
    byte[] signature = createSignature(data, deviceKey, algorithm);
    
    return MessageDigest.isEqual(expected, signature);
  }
}
