/*
 * Names the two seat-picking strategies, EXACT and CLOSE_TO, with no data or behaviour.
 */
package se.sj.android.purchase.pick_seat

enum class PickSeatStrategy {
    EXACT,
    CLOSE_TO,
}
