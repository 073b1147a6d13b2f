/*
 * Holds one product tied to a passenger in a booking, decoded from the API by
 * kotlinx.serialization, with its seat, money and point prices and their originals, confirmation
 * state, allowed changes and applied discounts.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPointPrice
import se.sj.android.fagus.api.shared.ApiPrice
import se.sj.android.fagus.api.shared.ApiSeatProperty

/**
 * No property has a default, so decoding fails when any key is absent unless the Json
 * configuration relaxes this. Nullable fields such as travelPassDiscounts accept null, while
 * promoDiscounts and familyDiscounts must be lists, possibly empty.
 */
@Serializable
data class ApiRequiredProduct(
    val id: String,
    val passengerId: String,
    val ticketNumber: String?,
    val seat: ApiSeat?,
    val seatProperties: List<ApiSeatProperty>,
    val cancelled: Boolean,
    val price: ApiPrice?,
    val originalPrice: ApiPrice?,
    val pointPrice: ApiPointPrice?,
    val originalPointPrice: ApiPointPrice?,
    val provisional: Boolean,
    val canBeCancelled: Boolean,
    val canBeRebooked: Boolean,
    val canBeRefunded: Boolean,
    val canBeUpgraded: Boolean,
    val canChangeSeat: Boolean,
    val hasRebookFee: Boolean,
    val hasRefundFee: Boolean,
    val inventoryClass: String?,
    val name: String,
    val type: String,
    val bucketCode: String?,
    val confirmedTimeStamp: String?,
    val travelPassDiscounts: List<ApiTravelPassDiscount>?,
    val promoDiscounts: List<ApiPromoDiscount>,
    val familyDiscounts: List<ApiFamilyDiscount>,
    val hasInterRail: Boolean,
    val hasLastMinute: Boolean,
    val remoteItemDetail: ApiRemoteItemDetail?,
)
