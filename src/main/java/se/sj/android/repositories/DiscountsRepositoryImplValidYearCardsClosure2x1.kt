/*
 * Turns a logged-in flag into a stream of the stored year cards still valid. When logged out it
 * emits one empty list. When logged in it queries the database again on each day tick and emits
 * the result as an immutable list.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.observeTimeUnit
import com.squareup.sqldelight.runtime.rx.asObservable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.threeten.bp.Instant
import se.sj.android.persistence.extensions.mapToImmutableList
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.util.DateUtils
import java.util.concurrent.TimeUnit

internal class DiscountsRepositoryImplValidYearCardsClosure2x1(
        private val repository: DiscountsRepositoryImpl) : (Boolean) -> ObservableSource<out ImmutableList<StoredYearCard>> {

    override fun invoke(isLoggedIn: Boolean): ObservableSource<out ImmutableList<StoredYearCard>> {
        return when {
            // A logged-out user gets a single empty list, and the database is not queried.
            !isLoggedIn -> Observable.just(ImmutableList.of())
            // Re-run the query on every day tick in the SJ time zone
            else -> observeTimeUnit(TimeUnit.DAYS, EnsureMainThreadScheduler, DateUtils.getSJTimeZone())
                    .switchMap {
                        val query = repository.database.storedYearCardQueries
                        // Instant.now() is read inside switchMap, so each day tick queries with a
                        // fresh time. switchMap drops the previous day's query stream, and
                        // asObservable emits again when the table changes.
                        query.selectValid(Instant.now()).asObservable().mapToImmutableList()
                    }
        }
    }
}
