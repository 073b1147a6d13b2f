/*
 * Presents one local-traffic journey as a list item: init copies the departure date, formatted
 * times, duration in minutes and legs onto the view and keeps it, and handleClick later asks that
 * same view to open details for this journey. init must run before handleClick, because the view
 * field is lateinit. Diff identity comes from the origin's name and time.
 */
package se.sj.android.intravelmode.mvp.connections

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.R
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsParameter
import se.sj.android.intravelmode.ui.ConnectionsListItem
import se.sj.android.intravelmode.ui.connections.ConnectionsJourneyItemView
import se.sj.android.util.DiffUtilItem

class ConnectionsJourneyItemPresenter(
  private val localTrafficJourney: LocalTrafficJourney,
  private val journeyId: String,
  private val orderId: String,
  private val isLocalTrafficZone: Boolean
) : ConnectionsListItem() {

  companion object {
    private val hourMinutePattern = DateTimeFormatter.ofPattern("HH:mm")
  }

  /**
   * A null origin gives "null_null", so every journey without an origin shares one id.
   */
  override val id: String = "${localTrafficJourney.origin?.name}_${localTrafficJourney.origin?.time}"
  override val viewType: Int = R.layout.itm_connections_journey_item

  private lateinit var view: ConnectionsJourneyItemView

  override fun isSameItem(other: DiffUtilItem): Boolean {
    return other is ConnectionsJourneyItemPresenter && other.id == id
  }

  fun init(view: ConnectionsJourneyItemView) {
    // Falls back to the current time when the origin time is missing, while the departure text
    // below falls back to an empty string instead.
    val departureDate = localTrafficJourney.origin?.time ?: LocalDateTime.now()
    view.departureDate = departureDate

    val departureTime = localTrafficJourney.origin?.time?.format(hourMinutePattern) ?: ""
    view.departureTime = departureTime

    val arrivalTime = localTrafficJourney.destination?.time?.format(hourMinutePattern) ?: ""
    view.arrivalTime = arrivalTime

    view.duration = localTrafficJourney.duration?.toMinutes()
    view.legs = localTrafficJourney.legs

    this.view = view
  }

  fun handleClick() {
    view.viewDetails(ConnectionsTravelDetailsParameter(
        orderId = orderId,
        journeyId = journeyId,
        trip = localTrafficJourney,
        direction = ConnectionDirection.TO,
        isLocalTrafficZone = isLocalTrafficZone
    ))
  }

}
