/*
 * Bundles optional commute data, a multiride ticket and the ticket's stations, and chooses one
 * departure/arrival station pair from them; each source is used only when both of its stations are
 * present.
 */
package se.sj.android.ctm.commute.data

import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.Station
import se.sj.android.models.SimpleKeyValue
import se.sj.android.presentation.SJLocalTimeFactory
import se.sj.android.repositories.Multiride

data class CTMDataWrapper(
  val ctmData: CTMData? = null,
  val multiride: Multiride? = null,
  val ticketDepartureStation: Station? = null,
  val ticketArrivalStation: Station? = null
) {
  /**
   * Read once when the object is built, unlike validlocations, which maps the multiride location
   * ids on each access and yields an empty list when the multiride or its locations are null.
   */
  val consumerCategory: SimpleKeyValue? = multiride?.consumerCategory
  val validlocations get() = multiride?.locations?.map { it.id } ?: emptyList()

  // Prefers the active commute stations, then home/work, then the ticket's stations
  fun getPrioritisedDepartureArrivalStations(
    sjTime: LocalDateTime = SJLocalTimeFactory.getSJDateTime()
  ): Pair<Station, Station>? {
    val cachedHomeStation = ctmData?.homeStation
    val cachedWorkStation = ctmData?.workStation
    // Which stations are active depends on sjTime, which defaults to the current SJ time.
    val departureStation = ctmData?.activeDepartureStation(sjTime)
    val arrivalStation = ctmData?.activeArrivalStation(sjTime)
    return when {
      arrivalStation != null && departureStation != null -> departureStation to arrivalStation
      // If home is set but work is null, this case is skipped and the ticket's stations are tried
      // next.
      cachedWorkStation != null && cachedHomeStation != null ->
        cachedHomeStation to cachedWorkStation // Fall back to home -> work
      ticketArrivalStation != null && ticketDepartureStation != null ->
        ticketDepartureStation to ticketArrivalStation
      else -> null
    }
  }
}
