/*
 * Four float edges that form a serializable rectangle.
 */
package se.sj.android.seatmap2.repository

import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
data class SeatFrame(
  val left: Float,
  val top: Float,
  val right: Float,
  val bottom: Float
) {
  /**
   * abs keeps the width positive when the edges are swapped: left 5 and right 2 give 3.
   */
  val width = abs(right - left)

  companion object {
    val Empty = SeatFrame(0f, 0f, 0f, 0f)
  }
}
