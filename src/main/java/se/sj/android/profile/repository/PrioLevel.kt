/*
 * Enumerates Prio membership levels and maps membership-level strings to them, with Unknown for
 * any unrecognised string.
 */
package se.sj.android.profile.repository

enum class PrioLevel {
    White,
    Grey,
    Black,
    Unknown;

    companion object {
        fun safeValueOf(membershipLevel: String): PrioLevel = when (membershipLevel) {
            "SJ_PRIO_WHITE" -> White
            "SJ_PRIO_GREY" -> Grey
            "SJ_PRIO_BLACK" -> Black
            else -> Unknown
        }
    }
}
