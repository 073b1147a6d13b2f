/*
 * Enumerates membership levels; safeValueOf maps a name string to its level, and any string
 * matching no level name yields UNKNOWN.
 */
package se.sj.android.profile.repository

enum class MembershipLevel {
    SJ_PRIO_WHITE,
    SJ_PRIO_GREY,
    SJ_PRIO_BLACK,
    UNKNOWN;

    companion object {
        fun safeValueOf(membershipLevel: String) = when (membershipLevel) {
            SJ_PRIO_BLACK.name -> SJ_PRIO_BLACK
            SJ_PRIO_WHITE.name -> SJ_PRIO_WHITE
            SJ_PRIO_GREY.name -> SJ_PRIO_GREY
            else -> UNKNOWN
        }
    }
}
