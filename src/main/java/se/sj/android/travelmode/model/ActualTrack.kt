/*
 * Models a scheduled track with an optional update, treating a blank update as no update.
 */
package se.sj.android.travelmode.model

data class ActualTrack(
  val scheduledTrack: String?,
  val updatedTrack: String?,
) {
  /**
   * A blank update such as a single space falls back to the scheduled track.
   */
  val actual = updatedTrack?.takeIf { it.isNotBlank() } ?: scheduledTrack
  val isUpdated = updatedTrack?.isNotBlank() == true
  val isMissing = scheduledTrack.isNullOrBlank() && updatedTrack.isNullOrBlank()

  companion object {
    fun preview(): ActualTrack = ActualTrack(scheduledTrack = "13a", updatedTrack = null)
  }
}
