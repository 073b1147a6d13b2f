/*
 * Maps an availability rule's operation string to a traveller claim and its claim constant; get
 * returns null for unknown operations.
 */
package se.sj.android.purchase2.ui

enum class TravellerClaim {
    SIT_IN_LAP {
        override val operation get() = "CHILD_IN_LAP_CLAIM"
        override val claimConstant get() = "CHILD_IN_LAP"
    },
    ;

    abstract val operation: String
    abstract val claimConstant: String

    companion object {
        fun get(operation: String) = TravellerClaim.values().firstOrNull { it.operation == operation }
    }
}
