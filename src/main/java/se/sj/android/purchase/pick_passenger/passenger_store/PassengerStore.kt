/*
 * Keeps the user's saved passengers in a DataStore file, with each entry stored as an id plus a
 * JSON string. The passengers flow decodes the whole list again on every change. addPassenger and
 * deletePassenger each rewrite the full list inside one updateData transaction.
 */
package se.sj.android.purchase.pick_passenger.passenger_store

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import se.sj.android.fagus.model.shared.Passenger

@Singleton
class PassengerStore @Inject constructor(@ApplicationContext private val context: Context, private val json: Json) {
  val passengers: Flow<List<Passenger>> =
    context.passengerDataStore.data.map { passengers ->
      passengers.passengersList.map { passengerJson -> passengerJson.asPassenger(json) }
    }

  /**
   * Any entry with the same id is removed first, so saving a passenger twice updates it instead of
   * adding a duplicate, and the saved entry moves to the end of the list.
   */
  suspend fun addPassenger(passenger: Passenger) {
    context.passengerDataStore.updateData { passengers ->
      passengers.passengersList
        .toMutableList()
        .apply {
          removeIf { it.id == passenger.id }
          add(passenger.asStoredPassengerJson(json))
        }.run {
          // clearPassengers comes before addAllPassengers; without it the builder would keep the
          // old entries and append the edited list after them.
          passengers
            .toBuilder()
            .clearPassengers()
            .addAllPassengers(this)
            .build()
        }
    }
  }

  /**
   * An unknown id matches nothing, so the list contents stay the same.
   */
  suspend fun deletePassenger(id: String) {
    context.passengerDataStore.updateData { passengers ->
      passengers.passengersList
        .toMutableList()
        .apply {
          removeIf { it.id == id }
        }.run {
          passengers
            .toBuilder()
            .clearPassengers()
            .addAllPassengers(this)
            .build()
        }
    }
  }
}
