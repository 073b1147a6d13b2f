/*
 * Holds one journey's stored time at station, which may be null.
 */
package se.sj.android.persistence.model

data class TimeAtStationForJourney(
  val journeyId: String,
  val timeAtStation: Long?
) {
    override fun toString(): String = """
  |TimeAtStationForJourney [
  |  journeyId: $journeyId
  |  timeAtStation: $timeAtStation
  |]
  """.trimMargin()
}
