/*
 * Converts an API seat option segment into the app's SeatOptions model, which the repository's
 * getSeatOptions uses.
 */
@file:JvmName("PickSeatRepositoryKt")

package se.sj.android.purchase.pick_seat.repository

import se.sj.android.fagus.api.journey_search.ApiCarriage
import se.sj.android.fagus.api.journey_search.ApiSeatOptionSegment
import se.sj.android.fagus.api.shared.ApiSeatProperty
import se.sj.android.fagus.mapping.shared.asSeatProperty
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.pick_seat.model.SeatOptions

/**
 * Direction goes through SearchJourneyDirection.valueOf, which throws IllegalArgumentException if
 * the API string does not exactly match a constant name. Each carriage is reduced to its number,
 * and both code lists are mapped item by item in order.
 */
internal fun ApiSeatOptionSegment.asSeatOptions() = SeatOptions(
    serviceIdentifier = serviceIdentifier,
    direction = SearchJourneyDirection.valueOf(direction),
    canSpecifySeat = canSpecifySeat,
    canSpecifyCarriage = canSpecifyCarriage,
    canSpecifyCloseTo = canSpecifyCloseTo,
    seatPlacementCodes = seatPlacementCodes.map(ApiSeatProperty::asSeatProperty),
    seatPreferenceCodes = seatPreferenceCodes.map(ApiSeatProperty::asSeatProperty),
    seatStrategy = seatStrategy,
    carriageNumbers = carriages.map(ApiCarriage::carriageNumber),
)
