/*
 * Describes the booking API's URL tree as Ktor type-safe resources, so requests are built from
 * objects instead of string paths. Each nested class appends its @Resource segment to the path of
 * its parent property, and a {name} segment is filled from the property of that name. Classes with
 * a default parent can be created alone, while deeper ones need their parent chain passed in.
 */
package se.sj.android.fagus.api.booking

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/public/sales/booking/v3/bookings")
object Bookings {
    @Serializable
    @Resource("provisional")
    class Provisional(val parent: Bookings = Bookings) {
        @Serializable
        @Resource("{id}")
        class Booking(val id: String, val parent: Provisional = Provisional()) {
            @Serializable
            @Resource("passengers")
            class Passengers(val parent: Booking)
            @Serializable
            @Resource("customer")
            class Customer(val parent: Booking)
            @Serializable
            @Resource("seats")
            class Seats(val parent: Booking)
            @Serializable
            @Resource("cancel")
            class Cancel(val parent: Booking)
        }
    }

    @Serializable
    @Resource("{id}")
    class Booking(val id: String, val parent: Bookings = Bookings) {
        @Serializable
        @Resource("passengers")
        class Passengers(val parent: Booking)
        @Serializable
        @Resource("customer")
        class Customer(val parent: Booking)
        @Serializable
        @Resource("seats")
        class Seats(val parent: Booking)
        @Serializable
        @Resource("addons")
        class Addons(val parent: Booking) {
            @Serializable
            @Resource("{addonSearchId}")
            class AddonSearch(val addonSearchId: String, val parent: Addons) {
                @Serializable
                @Resource("offers")
                class Offers(val parent: AddonSearch)
            }
        }
        @Serializable
        @Resource("cancelvouchers")
        class CancelVouchers(val parent: Booking)
        @Serializable
        @Resource("paymentVoucher")
        class PaymentVoucher(val parent: Booking)
        @Serializable
        @Resource("enabledpaymentmethods")
        class EnabledPaymentMethods(val parent: Booking)
        @Serializable
        @Resource("checkout")
        class Checkout(val parent: Booking) {
            @Serializable
            @Resource("pending")
            class PendingTransactions(val parent: Checkout)
            /**
             * Refunds(Checkout(Booking("7"))) resolves to .../bookings/7/checkout/refunds.
             */
            @Serializable
            @Resource("refunds")
            class Refunds(val parent: Checkout)
        }
        @Serializable
        @Resource("revert")
        class Revert(val parent: Booking)
        @Serializable
        @Resource("rebook")
        class Rebook(val parent: Booking) {
            @Serializable
            @Resource("{offerId}")
            class Offer(val offerId: String, val parent: Rebook)
        }
        @Serializable
        @Resource("cancel")
        class Cancel(val parent: Booking)
        @Serializable
        @Resource("confirm")
        class Confirm(val parent: Booking)
        @Serializable
        @Resource("seatmap")
        class SeatMap(val parent: Booking) {
            @Serializable
            @Resource("{seatMapSearchId}")
            class SearchId(val seatMapSearchId: String, val parent: SeatMap)
            /**
             * Produces the same path shape as SearchId, .../seatmap/{value}, and differs only in
             * the property name that fills the segment.
             */
            @Serializable
            @Resource("{seatMapInstanceId}")
            class InstanceId(val seatMapInstanceId: String, val parent: SeatMap)
        }
    }

    @Serializable
    @Resource("search")
    class Search(val parent: Bookings = Bookings)
}
