/*
 * The pick seat methods, stored by name, so renaming a constant orphans saved values.
 */
package se.sj.android.purchase.pick_seat

enum class PickSeatMethod {
  SeatMap, Specific
}
