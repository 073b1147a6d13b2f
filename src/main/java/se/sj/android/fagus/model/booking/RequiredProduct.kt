/*
 * Models one passenger's product on a segment as a Parcelable, so it can be passed in a Bundle.
 * The derived properties only read fields: classAndFlexibilityName returns productName and price
 * returns priceToPay, never pricePaid. discounts tests five sources independently, so each kind
 * appears at most once: non-empty promo or family lists, a travel pass list that is neither null
 * nor empty, and the InterRail and last-minute flags. sortedByDescending is stable, so kinds of
 * equal priority keep the listed order. With promo discounts present and hasLastMinute true, the
 * list holds Promotion and LastMinute, ordered by their priority.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.fagus.model.shared.TravelPassDiscount

/**
 * The ticket product one passenger holds on a segment (the seat or bed and its ticket), with what
 * may still be done with it.
 */
@Parcelize
data class RequiredProduct(
    val id: String,
    val passengerId: String,
    val ticketNumber: String?,
    val seat: Seat?,
    val seatProperties: List<SeatProperty>,
    val cancelled: Boolean,
    val priceToPay: TotalPrice,
    val pricePaid: TotalPrice,
    val provisional: Boolean,
    val canBeCancelled: Boolean,
    val canBeRebooked: Boolean,
    val canBeRefunded: Boolean,
    val canBeUpgraded: Boolean,
    val canChangeSeat: Boolean,
    val hasRebookFee: Boolean,
    val hasRefundFee: Boolean,
    val inventoryClass: String?,
    val productName: String,
    val productType: String,
    val bucketCode: String?,
    val confirmationTimestamp: String?,
    val travelPassDiscounts: List<TravelPassDiscount>?,
    val promoDiscounts: List<PromoDiscount>,
    val familyDiscounts: List<FamilyDiscount>,
    val hasInterRail: Boolean,
    val hasLastMinute: Boolean,
    val externalItem: RemoteItemDetail?,
) : Parcelable {
    /** The booked product's name, which names its class and flexibility (e.g. "2 klass"). */
    val classAndFlexibilityName: String
        get() = productName

    /** What this product costs its passenger. */
    val price: TotalPrice
        get() = priceToPay

    /** The kinds of discount given on this product, the highest [Discount.priority] first. */
    val discounts: List<Discount>
        get() = listOfNotNull(
            Discount.Promotion.takeIf { promoDiscounts.isNotEmpty() },
            Discount.TravelPass.takeIf { !travelPassDiscounts.isNullOrEmpty() },
            Discount.InterRail.takeIf { hasInterRail },
            Discount.Family.takeIf { familyDiscounts.isNotEmpty() },
            Discount.LastMinute.takeIf { hasLastMinute },
        ).sortedByDescending { it.priority }

    /**
     * Holds sample data for previews.
     */
    companion object {
        /**
         * Builds a sample uncancelled seat product whose ids derive from referenceId: with the
         * default, id is product_passenger_1 and passengerId is passenger_1. Payable and paid are
         * both 495.0, and with no discount lists or flags set, discounts comes out empty;
         * Seat.preview() supplies the seat.
         */
        fun preview(referenceId: String = "passenger_1") = RequiredProduct(
            id = "product_$referenceId",
            passengerId = referenceId,
            ticketNumber = "ABC123",
            seat = Seat.preview(),
            seatProperties = emptyList(),
            cancelled = false,
            priceToPay = TotalPrice(Price(price = 495.0), null),
            pricePaid = TotalPrice(Price(price = 495.0), null),
            provisional = false,
            canBeCancelled = true,
            canBeRebooked = true,
            canBeRefunded = true,
            canBeUpgraded = false,
            canChangeSeat = true,
            hasRebookFee = false,
            hasRefundFee = false,
            inventoryClass = null,
            productName = "2 klass",
            productType = "SEAT",
            bucketCode = null,
            confirmationTimestamp = null,
            travelPassDiscounts = null,
            promoDiscounts = emptyList(),
            familyDiscounts = emptyList(),
            hasInterRail = false,
            hasLastMinute = false,
            externalItem = null,
        )
    }
}
