package se.prineza.x2ab.mtb.util;

import com.nimbusds.jose.util.Base64URL;

/**
 * Utility class for handling Base64 and Base64URL (Base64 URL safe).<br>
 * The Base64 used in this class does not include padding. 
 * 
 */
public abstract class Base64Util {
  
  
  private Base64Util() {
      // Prevent instantiation
  }
  
  
  /**
   * Decodes base64 to a byte array.
   * 
   * @param base64  the base64 string to be decoded.
   * @return        the decoded byte array corresponding to the base64.
   */
  public static byte[] decodeBase64(String base64) {
    return new Base64URL(base64).decode();
  }

  
  /**
   * Encodes a string to a Base64 URL safe string.
   * 
   * @param bytes  the string to be encoded.
   * @return       the Base64 URL safe string corresponding to the string.
   */
  public static String encodeBase64UrlSafe(String bytes) {
    return Base64URL.encode(bytes).toString();
  }
}
