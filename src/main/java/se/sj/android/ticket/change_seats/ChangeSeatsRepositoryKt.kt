/*
 * Converts an API seat-option segment into the `SeatOptions` model used by seat picking.
 */
@file:JvmName("ChangeSeatsRepositoryKt")

package se.sj.android.ticket.change_seats

import se.sj.android.fagus.api.journey_search.ApiSeatOptionSegment
import se.sj.android.fagus.mapping.shared.asSeatProperty
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.pick_seat.model.SeatOptions

/**
 * `valueOf` throws `IllegalArgumentException` when `direction` does not exactly match a
 * `SearchJourneyDirection` constant name. Placement and preference codes become seat properties,
 * and each carriage is reduced to its number.
 */
internal fun ApiSeatOptionSegment.asSeatOptions() = SeatOptions(
    serviceIdentifier = serviceIdentifier,
    direction = SearchJourneyDirection.valueOf(direction),
    canSpecifySeat = canSpecifySeat,
    canSpecifyCarriage = canSpecifyCarriage,
    canSpecifyCloseTo = canSpecifyCloseTo,
    seatPlacementCodes = seatPlacementCodes.map { placementCode -> placementCode.asSeatProperty() },
    seatPreferenceCodes = seatPreferenceCodes.map { preferenceCode -> preferenceCode.asSeatProperty() },
    seatStrategy = seatStrategy,
    carriageNumbers = carriages.map { it.carriageNumber },
)
