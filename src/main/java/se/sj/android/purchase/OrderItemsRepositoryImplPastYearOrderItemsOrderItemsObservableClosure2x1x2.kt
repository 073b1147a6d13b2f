/*
 * Maps a reference Instant to a live query stream of the stored order items in the 365 days before
 * it. The stream re-emits the full list whenever the table changes.
 */
package se.sj.android.purchase

import com.squareup.sqldelight.runtime.rx.asObservable
import com.squareup.sqldelight.runtime.rx.mapToList
import io.reactivex.ObservableSource
import org.threeten.bp.Instant
import se.sj.android.persistence.model.StoredTravelOrderItem
import java.util.concurrent.TimeUnit

internal class OrderItemsRepositoryImplPastYearOrderItemsOrderItemsObservableClosure2x1x2 (
    private val repository: OrderItemsRepositoryImpl
) : (Instant) -> ObservableSource<out List<StoredTravelOrderItem>> {
    override fun invoke(
        millis: Instant
    ): ObservableSource<out List<StoredTravelOrderItem>> {
        return repository.database.storedTravelOrderItemQueries
            .selectBetween(
                millis.minusMillis(TimeUnit.MILLISECONDS.convert(365, TimeUnit.DAYS)),
                millis
            )
            .asObservable()
            .mapToList()
    }
}
