/*
 * Converts between the Passenger model and its stored form, and declares the DataStore file the
 * store uses. On write, a Passenger becomes a protobuf wrapper that holds its id and a JSON
 * encoding of a StoredPassenger. On read, that JSON is parsed back and rebuilt into a Passenger.
 */
@file:JvmName("PassengerStoreKt")

package se.sj.android.purchase.pick_passenger.passenger_store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import se.sj.android.fagus.mapping.shared.asPassengerCategoryType
import se.sj.android.fagus.mapping.shared.asSpecialNeed
import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory

/**
 * The delegate is declared at top level so each process opens stored_passengers.pb through a
 * single DataStore instance.
 */
internal val Context.passengerDataStore: DataStore<StoredPassengers> by dataStore(
  fileName = "stored_passengers.pb",
  serializer = StoredPassengersSerializer
)

/**
 * The id is kept on the wrapper, outside the JSON, so the store can match and remove entries
 * without decoding their data.
 */
internal fun Passenger.asStoredPassengerJson(
  json: Json
): StoredPassengerJson =
  StoredPassengerJson.newBuilder()
    .setId(id)
    .setData(json.encodeToString(asStoredPassenger()))
    .build()

/**
 * Only the category's type and age are kept, and a null special need or loyalty card stays null.
 */
private fun Passenger.asStoredPassenger(): StoredPassenger =
  StoredPassenger(
    category = passengerCategory.categoryType.type,
    age = passengerCategory.age,
    specialNeed = specialNeed?.type,
    firstName = firstName,
    lastName = lastName,
    loyaltyCard = loyaltyCard?.asStoredLoyaltyCard(),
    loyaltyCardId = loyaltyCardId
  )

private fun LoyaltyCard.asStoredLoyaltyCard(): StoredLoyaltyCard =
  StoredLoyaltyCard(
    cardNumber = cardNumber,
    level = level
  )

/**
 * Malformed stored JSON throws here, inside the passengers flow's map, so the error reaches that
 * flow's collectors.
 */
internal fun StoredPassengerJson.asPassenger(
  json: Json
): Passenger =
  json.decodeFromJsonElement<StoredPassenger>(json.parseToJsonElement(data))
    .asPassenger(id)

/**
 * The id comes from the wrapper, not the JSON, and the second argument is always null on read, so
 * that field is never persisted. isSaved is always true here.
 */
internal fun StoredPassenger.asPassenger(id: String): Passenger =
  Passenger(
    id,
    null,
    passengerCategory = PassengerCategory(
      categoryType = category.asPassengerCategoryType(),
      age = age
    ),
    specialNeed = specialNeed?.asSpecialNeed(),
    firstName = firstName,
    lastName = lastName,
    loyaltyCard = loyaltyCard?.asLoyaltyCard(),
    loyaltyCardId = loyaltyCardId,
    isSaved = true
  )

/**
 * Copies the two stored fields straight back.
 */
internal fun StoredLoyaltyCard.asLoyaltyCard(): LoyaltyCard =
  LoyaltyCard(
    cardNumber = cardNumber,
    level = level
  )
