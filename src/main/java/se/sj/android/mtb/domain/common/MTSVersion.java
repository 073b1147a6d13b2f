package se.sj.android.mtb.domain.common;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Represents a version of the Mobile Ticket Specification containing a major and minor number. For example Version 1.2 should be represented by MTSVersion(1, 2).
 * This class also contains utility methods to make it easier to extract the version of a MTB by parsing the current Signed Ticket Bundle Payload (this is done by the TicketBundle class).
 */
public class MTSVersion {

    public static final MTSVersion MTS_VERSION_1_2 = new MTSVersion(1, 2);
    public static final MTSVersion MTS_VERSION_1_3 = new MTSVersion(1, 3);
    public static final MTSVersion MTS_VERSION_1_4 = new MTSVersion(1, 4);

    /**
     * The list containing the supported versions.
     * Update this every time a new MTS version is released and supported.
     */
    private static final List<MTSVersion> supportedVersions = Arrays.asList(MTS_VERSION_1_2, MTS_VERSION_1_3, MTS_VERSION_1_4);

    private int majorVersion;

    private int minorVersion;

    /**
     * Creates an instance of MTSVersion.
     * @param majorVersion the major version number (e.g. "1" for Version 1.2).
     * @param minorVersion the minor version number (e.g. "2" for Version 1.2).
     */
    public MTSVersion(int majorVersion, int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    @Override
    public String toString() {
        return String.format("MTS version %s.%s", majorVersion, minorVersion);
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // The instanceof test is already false for null, so the null check adds nothing to the
        // result.
        if (obj != null && obj instanceof MTSVersion) {
            isEqual = this.equalsHelper((MTSVersion)obj);
        }
        return isEqual;
    }

    private boolean equalsHelper(MTSVersion mtsVersion) {
        return this.getMajorVersion() == mtsVersion.getMajorVersion() &&
                this.getMinorVersion() == mtsVersion.getMinorVersion();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal versions land in the same hash
        // bucket as contains and sets require.
        return Objects.hash(majorVersion, minorVersion);
    }

    /**
     * Gets a list of supported MTSVersion's.
     * This list should be updated every time a new MTS version is released and supported.
     */
    static public List<MTSVersion> getSupportedVersions() {
        return supportedVersions;
    }

    /**
     * Checks if a specific version is supported.
     */
    public static boolean isVersionSupported(MTSVersion mtsVersion) {
        // Relies on equals by value, so a freshly built MTSVersion(1, 3) matches the constant;
        // null gives false.
        return supportedVersions.contains(mtsVersion);
    }

    /**
     * Checks if a specific major version is supported.
     * Use this method to check if, for example, version 1.3 is supported given the fact that version 1.2, 1.3, 1.4 are supported.
     */
    public static boolean isMajorVersionSupported(int majorVersion) {
        // Only the major number is compared, so 1 returns true here even for a minor such as 9
        // that isVersionSupported would reject.
        boolean isSupported = false;
        for (MTSVersion mtsVersion : getSupportedVersions()) {
            if (mtsVersion.getMajorVersion() == majorVersion) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }
}
