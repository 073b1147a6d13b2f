/*
 * Given the current customer id, returns the live SQLDelight query of stored orders with their
 * data. ordersObservable switches to this query each time the customer changes, so the old
 * customer's query is dropped.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.rx.asObservable
import io.reactivex.ObservableSource
import se.sj.android.persistence.model.SelectAllWithData

internal class OrderRepositoryImplOrdersObservableClosure2x2(
    private val repository: OrderRepositoryImpl
) : (Optional<String>) -> ObservableSource<out Query<SelectAllWithData>> {

    override fun invoke(customerId: Optional<String>): ObservableSource<out Query<SelectAllWithData>> =
        repository
                .database.storedOrderQueries
                .selectAllWithData(customerId.value)
                .asObservable()
}
