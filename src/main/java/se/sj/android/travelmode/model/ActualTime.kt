/*
 * Models a scheduled time with an optional real-time update, exposing the effective time and
 * whether it changed.
 */
package se.sj.android.travelmode.model

import java.time.ZonedDateTime

data class ActualTime(
  val scheduledTime: ZonedDateTime,
  val updatedTime: ZonedDateTime?,
  val isUpdatedButTimeMissing: Boolean = false,
  val isMarkDelayed: Boolean = false,
) {
  val actual = updatedTime ?: scheduledTime
  /**
   * This is true even without a new time when isUpdatedButTimeMissing is set.
   */
  val isUpdated = updatedTime != null || isUpdatedButTimeMissing

  companion object {
    /**
     * Builds sample data relative to now. A delay of 15 sets the updated time 15 minutes from now
     * and marks it delayed, since 15 exceeds 10.
     */
    fun preview(
      plusMinutes: Long = 30,
      scheduledTime: ZonedDateTime = ZonedDateTime.now().plusMinutes(plusMinutes),
      delay: Long? = null,
      isTimeMissing: Boolean = false,
    ): ActualTime = ActualTime(
      scheduledTime = scheduledTime,
      updatedTime = delay?.let { ZonedDateTime.now().plusMinutes(it) },
      isUpdatedButTimeMissing = isTimeMissing,
      isMarkDelayed = delay?.let { it > 10 } == true,
    )
  }
}
