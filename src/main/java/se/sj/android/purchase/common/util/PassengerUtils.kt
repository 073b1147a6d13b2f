/*
 * Works out which role a passenger takes on a travel pass, using the pass, the passenger and the
 * other passengers in the same purchase.
 */
package se.sj.android.purchase.common.util

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassRole

/**
 * The checks run in order and the first match wins: a non-personal pass gives NonPersonal; a pass
 * whose roles lack FellowTraveller makes the passenger Holder; a passenger with a customer id is
 * Holder only when the names match ignoring case.
 */
fun getTravelPassRole(
  passenger: Passenger,
  travelPass: TravelPassInstance,
  passengers: List<Passenger>,
): TravelPassRole {
  return when {
    !travelPass.isPersonal -> {
      TravelPassRole.NonPersonal
    }
    !travelPass.roles.contains(TravelPassRole.FellowTraveller) -> {
      TravelPassRole.Holder
    }
    passenger.customerId != null -> {
      // A null passenger name never equals the holder's name, so such a passenger becomes
      // FellowTraveller.
      val passengerName = passenger.fullName?.lowercase()
      val holderName = travelPass.holder.fullName.lowercase()
      if (passengerName == holderName) {
        TravelPassRole.Holder
      } else {
        TravelPassRole.FellowTraveller
      }
    }
    else -> {
      // Another passenger using the same travel pass makes this one a fellow traveller
      if (
        passengers.any {
          it.travelPass?.id == travelPass.id && it.id != passenger.id
        }
      ) {
        TravelPassRole.FellowTraveller
      } else {
        TravelPassRole.Holder
      }
    }
  }
}
