/*
 * Lists four purchase modes as plain constants with no behaviour.
 */
package se.sj.android.purchase2

enum class PurchaseMode {
    PURCHASE,

    REBOOKING,

    DISRUPTION_REBOOKING,

    CHANGE
}
