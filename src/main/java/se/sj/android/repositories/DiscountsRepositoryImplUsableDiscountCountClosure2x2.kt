/*
 * Queries the usable discount count at the given instant, passing it for both arguments, and
 * exposes the query as an observable that emits its single-row count each time it runs.
 */
package se.sj.android.repositories

import com.squareup.sqldelight.runtime.rx.asObservable
import com.squareup.sqldelight.runtime.rx.mapToOne
import io.reactivex.ObservableSource
import org.threeten.bp.Instant

internal class DiscountsRepositoryImplUsableDiscountCountClosure2x2(private val repository: DiscountsRepositoryImpl) : (Instant) -> ObservableSource<out Long> {
    override fun invoke(now: Instant): ObservableSource<out Long> {
        return repository.database.storedMultirideQueries
            .usableDiscountCount(now, now)
            .asObservable()
            .mapToOne()
    }
}
