/*
 * Maps a rule's operation string to the traveller rule error it checks; CHILD_IN_LAP shares its
 * operation string with TravellerClaim.SIT_IN_LAP.
 */
package se.sj.android.purchase2.ui

enum class TravellerRuleError {
    YOUNG_CHILD_ALONE_PURCHASE {
        override val operation get() = "YOUNG_CHILD_ALONE_PURCHASE"
    },
    CHILD_IN_LAP {
        override val operation get() = "CHILD_IN_LAP_CLAIM"
    },
    ;

    abstract val operation: String

    companion object {
        fun get(operation: String) = TravellerRuleError.values().firstOrNull { it.operation == operation }
    }
}
