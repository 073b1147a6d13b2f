/*
 * Holds the shared state for picking food: the current booking, which is replaced through
 * setBooking, and parcelable parameters that name the passengers, the service and the add-on type.
 */
package se.sj.android.purchase.pick_food.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.AddonType

interface PickFoodState {
  val booking: Booking
  fun setBooking(booking: Booking)
  var pickFoodParameters: PickFoodParameters

  /**
   * The defaults mean an empty selection: no passengers, an empty service identifier and no add-on
   * type.
   */
  @Parcelize
  data class PickFoodParameters(
    val passengerIds: List<String> = emptyList(),
    val serviceIdentifier: String = "",
    val addonType: AddonType? = null,
  ) : Parcelable
}
