/*
 * Packs every PlacementCard argument into one object, so the card can be drawn again later by
 * calling it with a Composer without the caller keeping the values.
 */
package se.sj.android.travelmode.cards

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.travelmode.model.TravelModeJourney

/**
 * All fields are fixed at construction, so a changed value such as isExpanded or a new placements
 * list only shows up through a new instance.
 */
class PlacementCardLambda5(
  private val modifier: Modifier,
  private val numberOfPassengers: Int,
  private val placements: List<TravelModeJourney.Placement>,
  private val journeyIdentifier: JourneyIdentifier,
  private val ticketSegmentIdentifier: TicketSegmentIdentifier,
  private val isExpanded: Boolean,
  private val onShowSeatMap: () -> Unit,
  private val onShowValidateTicket: (JourneyIdentifier) -> Unit,
  private val isSjPrio: Boolean,
  private val onShowSJPrio: () -> Unit,
  private val changedFlags: Int,
  private val defaultFlags: Int,
): (Composer, Int) -> Unit {
  /**
   * composer and changedFlags are ignored; each call rebuilds PlacementCard from the captured
   * values only.
   */
  override fun invoke(composer: Composer, changedFlags: Int) {
    // Arguments are passed by name, so their order here does not have to match PlacementCard's
    // parameter order.
    PlacementCard(
      modifier = modifier,
      numberOfPassengers = numberOfPassengers,
      placements = placements,
      journeyIdentifier = journeyIdentifier,
      ticketSegmentIdentifier = ticketSegmentIdentifier,
      isExpanded = isExpanded,
      onShowSeatMap = onShowSeatMap,
      onShowValidateTicket = onShowValidateTicket,
      isSjPrio = isSjPrio,
      onShowSJPrio = onShowSJPrio,
    )
  }
}
