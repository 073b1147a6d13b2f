/*
 * Lists refund payment methods and maps incoming names onto the constants.
 */
package se.sj.android.fagus.model.booking

enum class RefundPaymentMethod {
    SWISH,
    COMP_INVOICE,
    PRIVATE_INVOICE,
    TRAVEL_ACCOUNT,
    TEST,
    VOUCHER,
    SJ_PRIO_POINTS,
    HOSTED_CARD_APP,
    UNKNOWN,
    ;

    companion object {
        /**
         * Matching is by exact, case-sensitive constant name; any other string, e.g. "swish",
         * yields UNKNOWN instead of throwing.
         */
        fun of(method: String): RefundPaymentMethod =
            try {
                valueOf(method)
            } catch (@Suppress("SwallowedException") e: IllegalArgumentException) {
                UNKNOWN
            }
    }
}
