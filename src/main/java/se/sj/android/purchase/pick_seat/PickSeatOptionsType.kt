package se.sj.android.purchase.pick_seat

/**
 * Selects which list of seat options is offered to the user.
 */
enum class PickSeatOptionsType {
  /**
   * Show a list with a single option for the current seat, just so that the user knows what method is currently set.
   */
  CURRENT,

  /**
   * Show a list all options for the regular seat type (i.e. open seating or reserved seat). Will not include the other
   * type, e.g. specific seats.
   */
  BY_TYPE,

  /**
   * Show a list with a single option for entering the carriage and seat numbers of a reserved seat. If the user has
   * entered a seat before, pre-fill the values.
   */
  CARRIAGE_AND_SEAT,
}
