/*
 * Runs with the subscription's Disposable, which it ignores: if the order's total is a points
 * price, it asks the presenter's model, cast to AbsBookModel, to reload the loyalty card.
 */
package se.sj.android.purchase.journey.book

import io.reactivex.disposables.Disposable

import se.sj.android.repositories.PersistableOrder

internal class AbsBookPresenterImplHandlePaidOrderClosure(private val order: PersistableOrder, private val presenter: AbsBookPresenterImpl<*, *, *>) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        if (order.order.totalPrice.isPointsPrice) (presenter.model as AbsBookModel).reloadLoyaltyCard()
    }
}
