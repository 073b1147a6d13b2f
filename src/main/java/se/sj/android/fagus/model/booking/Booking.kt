/*
 * Carries a booking between Android components through a Parcel, written and read by hand in a
 * fixed field order. writeToParcel and Creator.createFromParcel must mirror each other step for
 * step. Lists go as a size followed by their elements, and some nullable nested objects go as a
 * 0/1 presence flag followed by the object. The status is stored by enum name, and dates and
 * currency are stored as Serializable. The companion exposes CREATOR for Android and a preview
 * factory with sample values, and discount() totals promo discounts over the journeys.
 */
package se.sj.android.fagus.model.booking

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import java.util.Currency
import se.sj.android.fagus.model.shared.FulfillmentMethod
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Payment
import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassProduct

/**
 * The nullable warnings list keeps "no warnings given" (null) apart from "no warnings" (empty),
 * and parcelling preserves that difference.
 */
data class Booking(
    val bookingId: String,
    val bookingStatus: BookingStatus,
    val bookingNumber: String,
    val priceToPay: TotalPrice,
    val expires: LocalDateTime?,
    val journeys: List<Journey>,
    val cancelledJourneys: List<Journey>,
    val passengers: List<Passenger>,
    val customer: Customer?,
    val priceToRefund: TotalPrice,
    val ticketUrl: String?,
    val travelPassProduct: TravelPassProduct?,
    val travelPass: TravelPassInstance?,
    val currency: Currency?,
    val corporateAgreement: CorporateAgreement?,
    val feeAmount: Price,
    val updatedAtTime: LocalDateTime?,
    val refunds: List<Refund>,
    val payments: List<Payment>,
    val selectedFulfillmentMethod: FulfillmentMethod?,
    val warnings: List<BookingWarning>?,
    val vouchers: List<PaymentVoucher>,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order of writes here is the wire format. Any field added, removed or moved must change
     * createFromParcel the same way, or every later read shifts onto the wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookingId)
        // Stored by name so the reader can use valueOf, which throws IllegalArgumentException if
        // the name matches no constant.
        dest.writeString(bookingStatus.name)
        dest.writeString(bookingNumber)
        dest.writeParcelable(priceToPay, flags)
        dest.writeSerializable(expires)
        // Journeys are written inline through their own writeToParcel, with no class name, so the
        // reader must call Journey.CREATOR directly. The size written first tells List(size)
        // exactly how many to read.
        dest.writeInt(journeys.size)
        journeys.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(cancelledJourneys.size)
        cancelledJourneys.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(passengers.size)
        passengers.forEach { dest.writeParcelable(it, flags) }
        // Presence flag: 0 means null and nothing follows, 1 means a Customer is written next.
        if (customer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            customer.writeToParcel(dest, flags)
        }
        dest.writeParcelable(priceToRefund, flags)
        dest.writeString(ticketUrl)
        dest.writeParcelable(travelPassProduct, flags)
        dest.writeParcelable(travelPass, flags)
        dest.writeSerializable(currency)
        if (corporateAgreement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            corporateAgreement.writeToParcel(dest, flags)
        }
        dest.writeParcelable(feeAmount, flags)
        dest.writeSerializable(updatedAtTime)
        dest.writeInt(refunds.size)
        refunds.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(payments.size)
        payments.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(selectedFulfillmentMethod, flags)
        // A present list writes two ints, flag 1 and then the size, so an empty list writes 1, 0
        // while null writes only 0.
        if (warnings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(warnings.size)
            warnings.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(vouchers.size)
        vouchers.forEach { dest.writeParcelable(it, flags) }
    }

    /**
     * Kotlin evaluates named arguments in the order they appear at the call site, so this argument
     * order is the read order. It must match writeToParcel field for field.
     */
    class Creator : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcel: Parcel): Booking =
            Booking(
                bookingId = parcel.readString()!!,
                bookingStatus = BookingStatus.valueOf(parcel.readString()!!),
                bookingNumber = parcel.readString()!!,
                priceToPay = parcel.readParcelable(Booking::class.java.classLoader)!!,
                expires = parcel.readSerializable() as LocalDateTime?,
                journeys = List(parcel.readInt()) { Journey.CREATOR.createFromParcel(parcel) },
                cancelledJourneys = List(parcel.readInt()) { Journey.CREATOR.createFromParcel(parcel) },
                passengers = List(parcel.readInt()) { parcel.readParcelable(Booking::class.java.classLoader)!! },
                customer = if (parcel.readInt() == 0) null else Customer.CREATOR.createFromParcel(parcel),
                priceToRefund = parcel.readParcelable(Booking::class.java.classLoader)!!,
                ticketUrl = parcel.readString(),
                travelPassProduct = parcel.readParcelable(Booking::class.java.classLoader),
                travelPass = parcel.readParcelable(Booking::class.java.classLoader),
                currency = parcel.readSerializable() as Currency?,
                corporateAgreement = if (parcel.readInt() == 0) null else parcelableCreator<CorporateAgreement>().createFromParcel(parcel),
                feeAmount = parcel.readParcelable(Booking::class.java.classLoader)!!,
                updatedAtTime = parcel.readSerializable() as LocalDateTime?,
                refunds = List(parcel.readInt()) { parcelableCreator<Refund>().createFromParcel(parcel) },
                payments = List(parcel.readInt()) { parcel.readParcelable(Booking::class.java.classLoader)!! },
                selectedFulfillmentMethod = parcel.readParcelable(Booking::class.java.classLoader),
                warnings =
                    if (parcel.readInt() == 0) null
                    else List(parcel.readInt()) { parcelableCreator<BookingWarning>().createFromParcel(parcel) },
                vouchers = List(parcel.readInt()) { parcel.readParcelable(Booking::class.java.classLoader)!! },
            )

        override fun newArray(size: Int) = arrayOfNulls<Booking>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Booking> = Creator()

        /**
         * Builds a sample Booking with fixed values. Only the two prices, the travel pass product
         * and the vouchers can be overridden through the parameters.
         */
        fun preview(
            priceToPay: TotalPrice = TotalPrice.preview(),
            refund: TotalPrice = TotalPrice.preview(),
            travelPassProduct: TravelPassProduct? = null,
            provisionalPaymentVouchers: List<PaymentVoucher> = listOf(PaymentVoucher.preview()),
        ) =
            Booking(
                bookingId = "",
                bookingStatus = BookingStatus.NEW,
                bookingNumber = "ABC1234D",
                priceToPay = priceToPay,
                expires = null,
                journeys = listOf(Journey.preview(), Journey.preview()),
                cancelledJourneys = listOf(Journey.preview()),
                passengers = listOf(Passenger.preview()),
                customer = null,
                priceToRefund = refund,
                ticketUrl = null,
                travelPassProduct = travelPassProduct,
                travelPass = null,
                currency = Currency.getInstance("SEK"),
                corporateAgreement = CorporateAgreement.preview(),
                feeAmount = Price.preview(),
                updatedAtTime = null,
                refunds = emptyList(),
                payments = emptyList(),
                selectedFulfillmentMethod = null,
                warnings = listOf(BookingWarning.preview()),
                vouchers = provisionalPaymentVouchers,
            )
    }
}

/**
 * Nested sums go from journeys to segments to required products to promo discount amounts. A total
 * that is not positive yields null instead of a zero Price. For example, amounts 10 and 5 give
 * Price(15), and no discounts at all give 0 and therefore null.
 */
fun Booking.discount(): Price? =
    journeys
        .sumOf { journey ->
            journey.segments.sumOf { segment ->
                segment.requiredProducts.sumOf { product ->
                    product.promoDiscounts.sumOf { discount -> discount.amount }
                }
            }
        }
        .takeIf { discount -> discount > 0 }
        ?.let {
            Price(price = it)
        }
