package se.sj.android.mtb.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import se.sj.android.mtb.domain.common.DeviceId;
import se.sj.android.mtb.domain.common.DeviceKey;
import se.sj.android.mtb.domain.common.KeyId;
import se.sj.android.mtb.domain.security.DeviceSignatureAlgorithm;

/**
 * <p>
 * Utility class for performing various algorithms for device signatures,
 * used in different part of this API.
 * </p>
 */
public abstract class DeviceSignatureUtil {

    private DeviceSignatureUtil() {
    }

    /**
     * Create a device key as the first 16 bytes of an HMAC-SHA-256 over salt and info,
     * keyed with the initial key.
     *
     * @param salt        contains the device id
     * @param info        contains the key id
     * @param initialKey  the Base64 URL encoded initial key
     * @return the device key
     * @throws InvalidKeyException If the initialization fails as the key is invalid.
     * @throws IOException If the salt and info can't be concatenated.
     * @throws NoSuchAlgorithmException If the algorithm is not available in the environment.
     *
     */
    public static DeviceKey getDeviceKey(final DeviceId salt, final KeyId info, final String initialKey)
            throws InvalidKeyException, NoSuchAlgorithmException, IOException {
        byte[] saltInBytes = Base64Util.decodeBase64(salt.getId());
        // getBytes() without a charset uses the platform default, so a non-ASCII key id can give
        // different bytes on different platforms.
        byte[] infoInBytes = info.getId().getBytes();
        byte[] saltAndInfo = DeviceSignatureUtil.concatenateByteArrays(saltInBytes, infoInBytes);
        byte[] keyInBytes = Base64Util.decodeBase64(initialKey);

        // The untruncated algorithm is used here, and the truncation happens below.
        byte[] keyInBytesOfDeviceSignatureAlgorithm =
                DeviceSignatureUtil.createSignature(saltAndInfo, keyInBytes, DeviceSignatureAlgorithm.HMAC_SHA_256);
        byte[] firstSixteenBytes =
                Arrays.copyOfRange(keyInBytesOfDeviceSignatureAlgorithm, 0, 16);

        return new DeviceKey(firstSixteenBytes);
    }

    /**
     * Appends the second array after the first; the IOException is declared only because
     * ByteArrayOutputStream.write(byte[]) is inherited from OutputStream.
     */
    private static byte[] concatenateByteArrays(final byte[] inputBytes, final byte[] pepperBytes) throws IOException {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        outputStream.write(inputBytes);
        outputStream.write(pepperBytes);

        return outputStream.toByteArray();
    }


    /**
     * Create an HMAC signature out of the content.
     *
     * @param content   the content to create a signature from.
     * @param key       the key
     * @param algorithm The algorithm which should be used.
     *
     * @return Returns a signature out of the data.
     *
     * @throws UnsupportedEncodingException If there is a encoding problem.
     * @throws NoSuchAlgorithmException     If the algorithm is not available in the environment.
     * @throws InvalidKeyException          If the mac is initialized with a invalid key.
     */
    public static byte[] createSignature(final byte[] content, final DeviceKey key, final DeviceSignatureAlgorithm algorithm)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
        return createSignature(content, key.getValue(), algorithm);
    }

    /**
     * Returns 32 bytes for HMAC_SHA_256 and 16 for HMAC_SHA_256_TRUNCATED_128.
     */
    protected static byte[] createSignature(byte[] content, byte[] key, DeviceSignatureAlgorithm algorithm)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signingKey = new SecretKeySpec(key, algorithm.getSignatureAlgorithm());
        Mac hmac = Mac.getInstance(algorithm.getSignatureAlgorithm());
        hmac.init(signingKey);

        byte[] bytes = hmac.doFinal(content);

        // The truncated variant keeps the leading 16 bytes, so a 32-byte MAC becomes its first
        // half.
        if (algorithm == DeviceSignatureAlgorithm.HMAC_SHA_256_TRUNCATED_128) {
            return Arrays.copyOfRange(bytes, 0, 16);
        }

        return bytes;
    }

    /**
     * Verifies a HMAC in various ways
     *
     * @param expected  The expected hmac bytes, i.e an hmac signature as bytes
     * @param content   The content to be used to generate a signature
     * @param key       the key
     * @param algorithm The algorithm that should be used
     *
     * @return true if the expected hmac equals an hmac created from content and key
     *
     * @throws InvalidKeyException          If the mac is initialized with a invalid key.
     * @throws UnsupportedEncodingException If there was a problem regarding encoding of the hmac
     * @throws NoSuchAlgorithmException     If the algorithm is not available in the environment.
     */
    public static boolean verifySignature(final byte[] expected, final byte[] content, final DeviceKey key,
                                          final DeviceSignatureAlgorithm algorithm)
            throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException {
        return verifySignature(expected, content, key.getValue(), algorithm);
    }

    protected static boolean verifySignature(final byte[] expected, final byte[] content, final byte[] key,
                                             final DeviceSignatureAlgorithm algorithm)
            throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException {
        // The signature is recomputed with the same algorithm, so the expected value must have the
        // same length, 16 or 32 bytes, or the check fails.
        byte[] signature = createSignature(content, key, algorithm);
        // MessageDigest.isEqual gives false on a length mismatch and true when both are null, and
        // takes the same time wherever the bytes differ.
        return MessageDigest.isEqual(expected, signature);
    }
}
