/*
 * Display data for one currently assigned seat, with all fields kept as ready-made strings.
 */
package se.sj.android.purchase.pick_seat.ui

import kotlin.random.Random

data class CurrentSeatState(val number: String, val carriage: String, val seatProperties: String) {
  companion object {
    /**
     * Because Random.nextInt excludes its upper bound, the preview seat number falls in 1–99 and
     * the carriage in 1–9, and seatProperties stays empty.
     */
    fun preview(
      number: String = Random.nextInt(1, 100).toString(),
      carriage: String = Random.nextInt(1, 10).toString(),
    ) = CurrentSeatState(number = number, carriage = carriage, seatProperties = "")
  }
}
