/*
 * Converts a BookingAncillary into the API's item-to-book model, passing its three fields by
 * position, so their order must match the API constructor.
 */
@file:JvmName("FoodRepositoryKt")

package se.sj.android.purchase.pick_food.repository

import se.sj.android.fagus.api.booking.ApiAdditionalItemToBook

internal fun BookingAncillary.asApiAdditionalItemToBook() = ApiAdditionalItemToBook(
  serviceIdentifier,
  tariffCode,
  passengerId,
)
