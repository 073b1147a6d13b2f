package se.prineza.x2ab.mtb.domain.common;

/**
 * Used as return value when encoding a mtb container or aztec code.
 */
public class EncodedMTBAztecCode {
    private byte[] mtbData;
    private byte[] mtbAztecCode;

    /**
     * Both arrays are stored as given, not copied.
     */
    public EncodedMTBAztecCode(byte[] mtbData, byte[] mtbAztecCode) {
        this.mtbData = mtbData;
        this.mtbAztecCode = mtbAztecCode;
    }

    public byte[] getMtbData() {
        return mtbData;
    }

    public byte[] getMtbAztecCode() {
        return mtbAztecCode;
    }
}
