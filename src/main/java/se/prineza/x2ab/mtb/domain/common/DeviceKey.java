package se.prineza.x2ab.mtb.domain.common;

/**
 * Represents a device key, used to extract keys to verify device signatures.
 */
public class DeviceKey {
    private byte[] value; // can be symmetric or public key

    /**
     * The array is stored as given, not copied.
     */
    public DeviceKey(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
