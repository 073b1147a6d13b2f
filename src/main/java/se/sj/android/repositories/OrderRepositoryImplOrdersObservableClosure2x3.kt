/*
 * Turns the rows of the stored-order query into FetchedOrder values for ordersObservable. Each row
 * is first rebuilt as a StoredOrder so that inflateOrder can decode its json with the repository's
 * Moshi. Rows that throw IOException are dropped through mapNotNull, unless throwIfDebug rethrows.
 */
package se.sj.android.repositories

import java.io.IOException
import se.sj.android.persistence.model.SelectAllWithData
import se.sj.android.persistence.model.StoredOrder
import se.sj.android.persistence.model.inflateOrder
import se.sj.android.util.CommonErrorUtils

internal class OrderRepositoryImplOrdersObservableClosure2x3(val repository: OrderRepositoryImpl) : (
    @JvmSuppressWildcards
    List<SelectAllWithData>,) -> List<FetchedOrder> {

    override fun invoke(storedOrders: List<SelectAllWithData>): List<FetchedOrder> =
        storedOrders.mapNotNull { data ->
            try {
                StoredOrder(
                        _id = data._id,
                        associatedCustomerId = data.associatedCustomerId,
                        cartToken = data.cartToken,
                        json = data.json,
                        orderId = data.orderId,
                        lastUpdatedAt = data.lastUpdatedAt
                ).let {
                    // A null inflated order or a null cart token throws NullPointerException. The
                    // IOException catch does not stop it, so it reaches ordersObservable, where
                    // retry(5) applies.
                    FetchedOrder(
                            it.inflateOrder(repository.moshi)!!,
                            it.cartToken!!,
                            it.associatedCustomerId,
                            it.lastUpdatedAt)
                }
            } catch (e: IOException) {
                CommonErrorUtils.throwIfDebug(e)
                null
            }
        }
}
