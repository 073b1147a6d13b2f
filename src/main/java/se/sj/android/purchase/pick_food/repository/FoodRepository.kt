/*
 * Wraps the booking API for food add-ons. One call patches ancillaries to add, item IDs to cancel
 * and promo codes onto a booking, then returns the mapped Booking. The other fetches add-on offers
 * for an add-on search and groups them into categories keyed by service identifier.
 */
package se.sj.android.purchase.pick_food.repository

import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.booking.asAddon
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.mapping.shared.asPointPrice
import se.sj.android.fagus.mapping.shared.asPrice
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.AddonCategory
import se.sj.android.fagus.model.shared.AddonType

/**
 * One shared instance per injection graph.
 */
@Singleton
class FoodRepository @Inject constructor(
  private val bookingApi: BookingApi,
  private val journeySearchApi: JourneySearchApi,
) {
  suspend fun updateBookingAncillaries(
    bookingId: String,
    ancillaries: List<BookingAncillary>?,
    itemIdsToCancel: List<String>?,
    promoCodes: List<String>?,
  ): Booking {
    // Null lists are sent as empty lists.
    val response = bookingApi.patchAncillariesOnBooking(
      bookingId,
      ancillaries?.map(BookingAncillary::asApiAdditionalItemToBook).orEmpty(),
      itemIdsToCancel.orEmpty(),
      promoCodes.orEmpty(),
    )
    // The booking returned reflects the state after the patch has been applied.
    return response.asBooking()
  }

  suspend fun getAddons(
    bookingId: String,
    addonSearchId: String,
  ): Map<String, List<AddonCategory>> {
    val response = bookingApi.getAddonOffers(bookingId, addonSearchId)

    // Keys are service identifiers, and if two entries share an identifier, associate keeps the
    // last one. Each destructured pair of type key and offers becomes one AddonCategory.
    return response.addons.associate { responseServiceAddon ->
      responseServiceAddon.serviceIdentifier to responseServiceAddon.addonTypes.map { (apiAddonType, responseAddonType) ->
        val addonType = AddonType.safeValueOf(apiAddonType)
        // Every offer is mapped with the promo codes applied to the whole response, and the point
        // price stays null when the API supplies none.
        AddonCategory(
          addonType = addonType,
          addons = responseAddonType.offers.map { responseAddon -> responseAddon.asAddon(response.appliedPromoCodes) },
          fromPrice = responseAddonType.priceFrom.asPrice(),
          fromPointPrice = responseAddonType.pointPriceFrom?.asPointPrice(),
        )
      }
    }
  }
}
