/*
 * Turns one journey booking response into a BookingResult for the journey that infoWithToken
 * names. Each call first advances a counter held in an AtomicReference shared with its creator. It
 * then returns a BookingResult whose deviations map is built from the captured map plus this
 * journey's deviations, along with the captured error map and the response's cart token.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import java.util.concurrent.atomic.AtomicReference
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.api.objects.ServiceGroupElementKey

internal class CheckoutModelImplCreateBookingClosure3(
        private val index: AtomicReference<Int?>,
        private val deviations: ImmutableMap<String, ImmutableList<BasicObject>>,
        private val infoWithToken: CheckoutModelImpl.PriceInfoWithToken,
        private val throwables: ImmutableMap<ServiceGroupElementKey, CheckoutModelImpl.ErrorInformation>) : (SJAPIJourneyBooking) -> CheckoutModelImpl.BookingResult {

    /**
     * index must already hold a non-null Int, because the !! on its current value throws
     * NullPointerException otherwise.
     */
    override fun invoke(bookingResponse: SJAPIJourneyBooking): CheckoutModelImpl.BookingResult {
        // Shared counter of handled bookings
        index.set(index.get()!! + 1)
        // A response with null deviations stores an empty list, so the journey token still gets an
        // entry.
        val journeyDeviations = bookingResponse.deviations ?: ImmutableList.of()
        // The new map starts from the captured deviations and adds this journey's list under
        // infoWithToken.journeyToken.
        return CheckoutModelImpl.BookingResult(
                deviations.toBuilder().put(infoWithToken.journeyToken, journeyDeviations).build(),
                throwables,
                bookingResponse.cartToken)
    }
}
