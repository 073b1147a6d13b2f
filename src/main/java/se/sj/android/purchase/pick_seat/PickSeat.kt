/*
 * A serializable data object with no properties, so only its type matters.
 */
package se.sj.android.purchase.pick_seat

import kotlinx.serialization.Serializable

@Serializable
data object PickSeat
