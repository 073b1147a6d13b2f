package se.sj.android.mtb.domain.common;

/**
 * DeviceKey is used to represent both cryptographic device public keys and symmetric device keys.
 */
public class DeviceKey {

    /**
     * For public keys, the value must contain a DER-encoded COSE_Key structure according to RFC 9052 (appendix C) and RFC 9053 (appendix C).
     */
    private byte[] value;

    /**
     * The array is kept by reference, so later changes to the caller's array are seen through
     * getValue.
     */
    public DeviceKey(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
