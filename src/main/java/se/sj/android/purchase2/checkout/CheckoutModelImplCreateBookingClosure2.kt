package se.sj.android.purchase2.checkout

import io.reactivex.Single
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to createBookingResult on the given receiver; the receiver must be a
 * CheckoutModelImpl or the cast in invoke fails.
 */
internal class CheckoutModelImplCreateBookingClosure2(outer: Any?) :
        FunctionReferenceImpl(1, outer, CheckoutModelImpl::class.java, "createBookingResult", "createBookingResult(Ljava/util/List;)Lio/reactivex/Single;", 0),
        Function1<List<CheckoutModelImpl.PriceInfoWithToken>, Single<CheckoutModelImpl.BookingResult>> {
    override fun invoke(priceInfo: List<CheckoutModelImpl.PriceInfoWithToken>): Single<CheckoutModelImpl.BookingResult> {
        return (receiver as CheckoutModelImpl).createBookingResult(priceInfo)
    }
}
