/*
 * Lists station kinds, with AIRPORT as its single constant.
 */
package se.sj.android.movingo.tickets

enum class StationType {
    AIRPORT,
}
