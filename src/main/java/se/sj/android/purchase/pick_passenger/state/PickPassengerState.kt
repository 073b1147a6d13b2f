/*
 * Declares a passenger list with id-based lookup, which may return null, plus add, remove and
 * update operations.
 */
package se.sj.android.purchase.pick_passenger.state

import se.sj.android.fagus.model.shared.Passenger

interface PickPassengerState {
    val passengers: List<Passenger>

    fun getPassenger(passengerId: String): Passenger?

    fun addPassenger(passenger: Passenger)

    fun removePassenger(passengerId: String)

    fun updatePassenger(passenger: Passenger)
}
