/*
 * Describes which seat choices one service and direction allow: three capability flags plus lists
 * of allowed codes, strategies and carriages.
 */
package se.sj.android.purchase.pick_seat.model

import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.SeatProperty

/**
 * seatStrategy holds plain strings here, unlike the PickSeatStrategy value in SelectedSeatOptions.
 */
data class SeatOptions(
    val serviceIdentifier: String,
    val direction: SearchJourneyDirection,
    val canSpecifySeat: Boolean,
    val canSpecifyCarriage: Boolean,
    val canSpecifyCloseTo: Boolean,
    val seatPlacementCodes: List<SeatProperty>,
    val seatPreferenceCodes: List<SeatProperty>,
    val seatStrategy: List<String>,
    val carriageNumbers: List<String>
)
