/*
 * Kinds of overflow action that copyOf may attach to a multiride item.
 */
package se.sj.android.ticket

enum class MultirideOverflowAction {
    ABOUT_MOVINGO,
    TICKET_NUMBER,
    REBUY,
    REMOVE
}
