/*
 * Classifies a multiride option by its component category string.
 */
package se.sj.android.repositories

enum class MultirideOptionType {
    STATION_FEE,
    ZONE,
    UNKNOWN;

    companion object {
        /**
         * The match is exact and case-sensitive, so any other string, such as "zone", yields
         * UNKNOWN.
         */
        fun from(componentCategory: String): MultirideOptionType {
            return when (componentCategory) {
                "ZONE" -> ZONE
                "STATION_FEE" -> STATION_FEE
                else -> UNKNOWN
            }
        }
    }
}
