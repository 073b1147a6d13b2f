/*
 * Models a mobile ticketing specification version as a major/minor pair that is compared by value,
 * and keeps a fixed list of the supported versions 1.2, 1.3 and 1.4 that the static checks
 * consult. Because equals and hashCode use only the two numbers, a freshly created new
 * MTSVersion(1, 3) counts as supported just like the MTS_VERSION_1_3 constant.
 */
package se.prineza.x2ab.mtb.domain.common;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds supported MTB versions.
 *
 * @see #getSupportedVersions()
 */
public class MTSVersion {

    public static final MTSVersion MTS_VERSION_1_2 = new MTSVersion(1, 2);
    public static final MTSVersion MTS_VERSION_1_3 = new MTSVersion(1, 3);
    public static final MTSVersion MTS_VERSION_1_4 = new MTSVersion(1, 4);

    /**
     * Must stay below the three constants, because static fields initialize in textual order and
     * moving it above them would fill the list with nulls. Arrays.asList gives a fixed-size list,
     * so add or remove on it throws UnsupportedOperationException.
     */
    private static final List<MTSVersion> supportedVersions = Arrays.asList(
            MTSVersion.MTS_VERSION_1_2,
            MTSVersion.MTS_VERSION_1_3,
            MTSVersion.MTS_VERSION_1_4
    );

    private int majorVersion;
    private int minorVersion;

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
        // For major 1 and minor 4 this gives "MTS version 1.4".
        return String.format("MTS version %s.%s", majorVersion, minorVersion);
    }

    @Override
    public boolean equals(Object object) {

        return object != null &&
                object instanceof MTSVersion &&
                equalsHelper((MTSVersion) object);
    }

    private boolean equalsHelper(MTSVersion mtsVersion) {
        return this.getMajorVersion() == mtsVersion.getMajorVersion() &&
                this.getMinorVersion() == mtsVersion.getMinorVersion();
    }

    @Override
    public int hashCode() {
        return Objects.hash(majorVersion, minorVersion);
    }

    /**
     * Returns a list of all supported versions.
     * Lists {@link #MTS_VERSION_1_2}, {@link #MTS_VERSION_1_3}, {@link #MTS_VERSION_1_4}.
     *
     * @return all supported mobile ticketing service versions.
     */
    public static List<MTSVersion> getSupportedVersions() {
        return supportedVersions;
    }

    public static boolean isVersionSupported(MTSVersion version) {
        return supportedVersions.contains(version);
    }

    public static boolean isMajorVersionSupported(int majorVersion) {
        // Matches on the major number alone, so with the current list 1 returns true and 2 returns
        // false.
        for (MTSVersion version : getSupportedVersions()) {
            if (version.getMajorVersion() == majorVersion) {
                return true;
            }
        }

        return false;
    }

}
