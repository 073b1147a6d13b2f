/*
 * Maps a service type string to a Movingo travel class.
 */
package se.sj.android.repositories

enum class MultirideClass {
    UNKNOWN,
    MOVINGO_SECOND_CLASS,
    MOVINGO_FIRST_CLASS,
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, and any other string, including an empty one,
         * gives UNKNOWN.
         */
        fun fromServiceType(serviceType: String): MultirideClass = when (serviceType) {
            "MULTIRIDE_MOVINGO" -> MOVINGO_SECOND_CLASS
            "MULTIRIDE_MOVINGO_PREMIUM" -> MOVINGO_FIRST_CLASS
            else -> UNKNOWN
        }
    }
}
