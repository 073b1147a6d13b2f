/*
 * Extends the booking model with the data a discount payment screen needs: streams of the
 * discount, customer and consumer category, plus calls to price, persist or cancel a booking.
 */
package se.sj.android.purchase.discounts.payment.mvp

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.Single

import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.DiscountConsumerCategory
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.journey.book.AbsBookModel
import se.sj.android.repositories.FetchedOrder

interface PayDiscountModel : AbsBookModel {

    val discount: Observable<BookableDiscount>

    val customer: Observable<LoggedInCustomer>

    val selectedConsumerCategory: Observable<DiscountConsumerCategory>

    fun getPaymentInfo(discount: BookableDiscount): Single<PaymentInfo>

    fun persistDiscount(order: FetchedOrder)

    fun cancelBooking(cartToken: String)

    /**
     * The Optional lets the result be absent as well as true or false.
     */
    val userTokenIsSecure: Single<Optional<Boolean>>
}
