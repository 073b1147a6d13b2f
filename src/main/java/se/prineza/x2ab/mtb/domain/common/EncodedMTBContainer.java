package se.prineza.x2ab.mtb.domain.common;

/**
 * Used as return value when encoding a mtb container or aztec code.
 */
public class EncodedMTBContainer {
    private byte[] mtbData;
    private byte[] compressedMtbData;

    /**
     * Both arrays are stored as given, not copied.
     */
    public EncodedMTBContainer(byte[] mtbData, byte[] compressedMtbData) {
        this.mtbData = mtbData;
        this.compressedMtbData = compressedMtbData;
    }

    public byte[] getMtbData() {
        return mtbData;
    }

    public byte[] getCompressedMtbData() {
        return compressedMtbData;
    }
}
