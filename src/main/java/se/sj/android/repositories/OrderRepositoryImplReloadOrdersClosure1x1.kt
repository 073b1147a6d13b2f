/*
 * Error hook for the reload. It clears ordersLoad so the next reloadOrders starts fresh, and
 * reports that loading has stopped.
 */
package se.sj.android.repositories

internal class OrderRepositoryImplReloadOrdersClosure1x1(
    val repository: OrderRepositoryImpl
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        repository.ordersLoad = null
        repository.isLoadingOrdersSubject.onNext(false)
    }
}
