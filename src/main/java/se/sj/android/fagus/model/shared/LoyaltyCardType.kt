/*
 * Represents a loyalty card type by its code string: the fixed SjPrio object, or Unknown wrapping
 * an arbitrary code.
 */
package se.sj.android.fagus.model.shared

sealed class LoyaltyCardType {
    abstract val type: String

    object SjPrio : LoyaltyCardType() {
        override val type: String
            get() = "SJ_PRIO"
    }

    data class Unknown(override val type: String) : LoyaltyCardType()
}
