/*
 * Names the legacy tabs with string tags; fromTag turns a stored or parsed string back into its
 * constant.
 */
package se.sj.android.navigation

@Deprecated("Legacy, migrate to BottomNavigationView")
enum class TabTag(val tag: String) {
    PURCHASE("purchase"),
    TICKETS("tickets"),
    ACCOUNT("account"),
    TRAFFIC("traffic"),
    HELP("help");

    companion object {
        /**
         * The match is exact and case-sensitive, so "Tickets" or an empty string throws
         * IllegalArgumentException.
         */
        fun fromTag(tag: String): TabTag {
            return when (tag) {
                "purchase" -> PURCHASE
                "tickets" -> TICKETS
                "account" -> ACCOUNT
                "traffic" -> TRAFFIC
                "help" -> HELP
                else -> throw IllegalArgumentException("Unknown tag")
            }
        }
    }
}
