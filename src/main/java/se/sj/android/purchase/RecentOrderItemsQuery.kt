/*
 * Wraps the SQLDelight selectRecent query as an Rx stream of stored order rows, passing the given
 * Instant as its since argument.
 */
package se.sj.android.purchase

import com.squareup.sqldelight.runtime.rx.mapToList
import com.squareup.sqldelight.runtime.rx.asObservable
import io.reactivex.ObservableSource
import org.threeten.bp.Instant
import se.sj.android.persistence.model.StoredTravelOrderItem

internal class RecentOrderItemsQuery(
        private val repository: OrderItemsRepositoryImpl
) : (Instant) -> ObservableSource<out List<StoredTravelOrderItem>> {

    override fun invoke(since: Instant): ObservableSource<out List<StoredTravelOrderItem>> = repository.database
            .storedTravelOrderItemQueries
            .selectRecent(since)
            .asObservable()
            .mapToList()
}
