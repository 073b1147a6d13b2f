/*
 * A singleton function that accepts a fetched order, discards it and returns Unit.
 */
package se.sj.android.purchase.journey.book

import se.sj.android.repositories.FetchedOrder

internal object AbsBookPresenterImplCancelSwishPaymentClosure5 : Function1<FetchedOrder, Unit> {
    override fun invoke(order: FetchedOrder) = Unit
}
