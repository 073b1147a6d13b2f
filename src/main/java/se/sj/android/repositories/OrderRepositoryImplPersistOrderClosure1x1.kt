/*
 * Transaction body used by persistOrder. It runs persistAsOrder on the order data with the
 * repository in scope, so all its statements share one transaction.
 */
package se.sj.android.repositories

import app.cash.sqldelight.TransactionWithoutReturn

internal class OrderRepositoryImplPersistOrderClosure1x1(
    val repository: OrderRepositoryImpl,
    val orderData: OrderData
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        with(repository) { orderData.persistAsOrder() }
    }
}
