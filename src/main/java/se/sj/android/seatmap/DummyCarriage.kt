package se.sj.android.seatmap

import kotlinx.parcelize.Parcelize

/**
 * A carriage that can't be booked (an engine); it is only drawn.
 */
@Parcelize
data class DummyCarriage(override val type: CarriageType) : DisplayableCarriage
