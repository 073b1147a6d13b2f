package se.sj.android.mtb.util;

import com.nimbusds.jose.util.Base64URL;

/**
 * <p>
 * Convenience class for handling Base64 encoding of Strings
 * </p>
 */
public abstract class Base64Util {

    private Base64Util() {
    }

    /**
     * Decodes base64url input, as opposed to standard Base64 with '+' and '/'.
     */
    public static byte[] decodeBase64(String stringToDecode) {
        return new Base64URL(stringToDecode).decode();
    }

    /**
     * The text is turned into bytes before encoding, and the result uses the URL-safe alphabet.
     */
    public static String encodeBase64UrlSafe(String stringToEncode) {
        return Base64URL.encode(stringToEncode).toString();
    }
}
