/*
 * Adapts handlePaidOrder to a function type: the receiver, held as Any, is cast to
 * AbsBookPresenterImpl on each call, so any other type throws ClassCastException.
 */
package se.sj.android.purchase.journey.book

import io.reactivex.Single

import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.PersistableOrder

internal class AbsBookPresenterImplCancelSwishPaymentClosure2(private val receiver: Any) : Function1<PersistableOrder, Single<FetchedOrder>> {
    override fun invoke(order: PersistableOrder): Single<FetchedOrder> = (receiver as AbsBookPresenterImpl<*, *, *>).handlePaidOrder(order)
}
